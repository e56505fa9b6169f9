/*
 * Resolves a set-phone enrollment response to its error or success class. The raw JSON is judged
 * once by EmailChangeValidator.isValid, and Gson then binds the same element into the class it
 * picks.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneSuccessResponse
import java.lang.reflect.Type

class SetPhoneResponseDeserializer : JsonDeserializer<EnrollmentSetPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSetPhoneResponse {

        // A true answer selects the error class; a false one selects success.
        val c = if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) {
            EnrollmentSetPhoneErrorResponse::class.java
        } else {
            EnrollmentSetPhoneSuccessResponse::class.java
        }
        return context.deserialize(json, c)
    }
}
