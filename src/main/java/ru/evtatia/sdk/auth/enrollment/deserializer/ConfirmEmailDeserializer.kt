/*
 * Turns a confirm-email enrollment response into either its error class or its success class. The
 * JSON tree is tested once by EmailChangeValidator.isValid, and Gson then binds that same tree
 * into the chosen class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailSuccessResponse
import java.lang.reflect.Type

class ConfirmEmailDeserializer : JsonDeserializer<EnrollmentConfirmEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmEmailResponse {

        // A true result picks the error class and false picks success; each argument is passed
        // next to its own name as a string.
        val c = if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) {
            EnrollmentConfirmEmailErrorResponse::class.java
        } else {
            EnrollmentConfirmEmailSuccessResponse::class.java
        }
        return context.deserialize(json, c)
    }
}
