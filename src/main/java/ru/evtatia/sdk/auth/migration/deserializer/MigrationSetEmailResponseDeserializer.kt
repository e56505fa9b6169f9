/*
 * Chooses between the error and success classes of the set-email migration reply using the flag
 * that EmailChangeValidator.isError returns for the raw JSON. The Gson context then reads the same
 * tree into the chosen class.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailSuccessResponse
import java.lang.reflect.Type

internal class MigrationSetEmailResponseDeserializer : JsonDeserializer<MigrationSetEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetEmailResponse {
        // Only this boolean decides the class; nothing else in the JSON is inspected here.
        val responseClass = if (EmailChangeValidator.isError(json, "json", typeOfT, "typeOfT", context, "context"))
            MigrationSetEmailErrorResponse::class.java
        else MigrationSetEmailSuccessResponse::class.java
        return context.deserialize<MigrationSetEmailResponse>(json, responseClass)
    }
}
