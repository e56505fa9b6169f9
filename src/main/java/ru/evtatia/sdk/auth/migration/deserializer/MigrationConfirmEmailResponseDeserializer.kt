/*
 * Picks the error or success subclass of the confirm-email migration reply from the flag that
 * EmailChangeValidator.isError returns for the raw JSON. The Gson context then reads the same tree
 * into that class.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailSuccessResponse
import java.lang.reflect.Type

internal class MigrationConfirmEmailResponseDeserializer : JsonDeserializer<MigrationConfirmEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmEmailResponse {
        // A true flag selects the error class and false selects the success class; no other shape
        // is tried.
        val responseClass = if (EmailChangeValidator.isError(json, "json", typeOfT, "typeOfT", context, "context"))
            MigrationConfirmEmailErrorResponse::class.java
        else MigrationConfirmEmailSuccessResponse::class.java
        return context.deserialize<MigrationConfirmEmailResponse>(json, responseClass)
    }
}
