/*
 * Maps a set-email enrollment response to its error or success class. EmailChangeValidator.isValid
 * is called once on the raw JSON, and the Gson context binds the same element into whichever class
 * it selects.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailSuccessResponse
import java.lang.reflect.Type

class SetEmailDeserializer : JsonDeserializer<EnrollmentSetEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSetEmailResponse {

        // A true result means the error class; any other result means success.
        val c = if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) {
            EnrollmentSetEmailErrorResponse::class.java
        } else {
            EnrollmentSetEmailSuccessResponse::class.java
        }
        return context.deserialize(json, c)
    }
}
