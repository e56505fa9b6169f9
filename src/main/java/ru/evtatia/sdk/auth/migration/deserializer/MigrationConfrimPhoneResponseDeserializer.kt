/*
 * Deserializes a confirm-phone migration reply as its error or success class, chosen by the
 * boolean that EmailChangeValidator.isError gives for the raw JSON. The Gson context then reads
 * the chosen class from the same tree.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneSuccessResponse
import java.lang.reflect.Type

internal class MigrationConfrimPhoneResponseDeserializer : JsonDeserializer<MigrationConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmPhoneResponse {
        val responseClass = if (EmailChangeValidator.isError(json, "json", typeOfT, "typeOfT", context, "context"))
            MigrationConfirmPhoneErrorResponse::class.java
        else MigrationConfirmPhoneSuccessResponse::class.java
        // The concrete class is named directly, so Gson resolves its adapter for that class rather
        // than for MigrationConfirmPhoneResponse.
        return context.deserialize<MigrationConfirmPhoneResponse>(json, responseClass)
    }
}
