/*
 * Chooses between the error and success classes for a set-password enrollment response by passing
 * the raw JSON to EmailChangeValidator.isValid. The Gson context then builds the chosen class from
 * that JSON.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordSuccessResponse
import java.lang.reflect.Type

class SetPasswordDeserializer : JsonDeserializer<EnrollmentSetPasswordResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSetPasswordResponse {

        // True picks the error class and false the success class; each argument is followed by its
        // name as a string.
        val c = if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) {
            EnrollmentSetPasswordErrorResponse::class.java
        } else {
            EnrollmentSetPasswordSuccessResponse::class.java
        }
        return context.deserialize(json, c)
    }
}
