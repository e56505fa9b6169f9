/*
 * Decides whether an acquire-authorization enrollment response becomes its error class or its
 * success class. EmailChangeValidator.isValid inspects the JSON, and the Gson context then fills
 * the selected class from that same element.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationSuccessResponse
import java.lang.reflect.Type

class EnrollmentAcquireAuthorizationResponseDeserializer :
    JsonDeserializer<EnrollmentAcquireAuthorizationResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentAcquireAuthorizationResponse {
        // True selects the error class and false the success class; the JSON is not changed before
        // it is bound.
        val c = if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) {
            EnrollmentAcquireAuthorizationErrorResponse::class.java
        } else {
            EnrollmentAcquireAuthorizationSuccessResponse::class.java
        }
        return context.deserialize(json, c)
    }
}
