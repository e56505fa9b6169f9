/*
 * Turns a confirm-email-resend migration reply into either its error form or its success form.
 * EmailChangeValidator.isError on the raw JSON decides which, and the Gson context then reads the
 * whole tree into the picked class.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendSuccessResponse
import java.lang.reflect.Type

internal class MigrationConfirmEmailResendResponseDeserializer : JsonDeserializer<MigrationConfirmEmailResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmEmailResendResponse {
        val responseClass = if (EmailChangeValidator.isError(json, "json", typeOfT, "typeOfT", context, "context"))
            MigrationConfirmEmailResendErrorResponse::class.java
        else MigrationConfirmEmailResendSuccessResponse::class.java
        // The concrete class is passed here, not typeOfT; if this deserializer were also looked up
        // for that class, this call would recurse.
        return context.deserialize<MigrationConfirmEmailResendResponse>(json, responseClass)
    }
}
