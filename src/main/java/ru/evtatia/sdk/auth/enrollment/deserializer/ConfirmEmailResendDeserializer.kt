/*
 * Splits a resend-confirm-email enrollment response into its error or success class with one call
 * to EmailChangeValidator.isValid on the raw JSON. The Gson context then binds the unchanged tree
 * into that class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendSuccessResponse
import java.lang.reflect.Type

class ConfirmEmailResendDeserializer : JsonDeserializer<EnrollmentConfirmEmailResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmEmailResendResponse {

        // True maps to the error class and false to the success class; each string literal names
        // the argument it follows.
        val c = if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) {
            EnrollmentConfirmEmailResendErrorResponse::class.java
        } else {
            EnrollmentConfirmEmailResendSuccessResponse::class.java
        }
        return context.deserialize(json, c)
    }
}
