/*
 * Resolves a resend-confirm-phone enrollment response to its error or success class by asking
 * EmailChangeValidator.isValid about the raw JSON. Gson then binds that JSON into the chosen
 * class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendSuccessResponse
import java.lang.reflect.Type

class ConfirmPhoneResendDeserializer : JsonDeserializer<EnrollmentConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmPhoneResendResponse {

        // True yields the error class and false the success class; the validator gets each
        // argument paired with its name as a string.
        val c = if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) {
            EnrollmentConfirmPhoneResendErrorResponse::class.java
        } else {
            EnrollmentConfirmPhoneResendSuccessResponse::class.java
        }
        return context.deserialize(json, c)
    }
}
