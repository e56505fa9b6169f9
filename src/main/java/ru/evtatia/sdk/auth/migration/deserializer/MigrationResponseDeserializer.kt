/*
 * Deserializes every MigrationResponse reply as MigrationSuccessResponse, with no error check on
 * the JSON.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import java.lang.reflect.Type

/**
 * [JsonDeserializer] for [MigrationResponse].
 */
internal class MigrationResponseDeserializer : JsonDeserializer<MigrationResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationResponse {
        // The concrete class is passed so that Gson selects that class's adapter instead of the
        // one for MigrationResponse.
        return context.deserialize<MigrationResponse>(json, MigrationSuccessResponse::class.java)
    }

}
