/*
 * Maps a set-password migration reply to its error or success class according to
 * EmailChangeValidator.isError on the raw JSON. The whole element is then deserialized as that
 * class through the Gson context.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordSuccessResponse
import java.lang.reflect.Type

internal class MigrationSetPasswordResponseDeserializer : JsonDeserializer<MigrationSetPasswordResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetPasswordResponse {
        val responseClass = if (EmailChangeValidator.isError(json, "json", typeOfT, "typeOfT", context, "context"))
            MigrationSetPasswordErrorResponse::class.java
        else MigrationSetPasswordSuccessResponse::class.java
        // typeOfT is used only for the check above; the concrete class passed here is the one Gson
        // builds.
        return context.deserialize<MigrationSetPasswordResponse>(json, responseClass)
    }
}
