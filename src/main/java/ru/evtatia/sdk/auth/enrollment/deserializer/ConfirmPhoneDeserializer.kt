/*
 * Picks the concrete class for a confirm-phone enrollment response. EmailChangeValidator.isValid
 * judges the incoming JSON, and the Gson context then builds the error or success object from the
 * same element.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneSuccessResponse
import java.lang.reflect.Type

class ConfirmPhoneDeserializer : JsonDeserializer<EnrollmentConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmPhoneResponse {

        // A true answer selects the error class; a false answer falls through to success.
        val c = if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) {
            EnrollmentConfirmPhoneErrorResponse::class.java
        } else {
            EnrollmentConfirmPhoneSuccessResponse::class.java
        }
        // The context receives the concrete class chosen above, not typeOfT, so binding follows
        // that class's own fields.
        return context.deserialize(json, c)
    }
}
