/*
 * Chooses which concrete response class Gson builds for an acquire-authorization migration reply.
 * The raw JSON is first handed to EmailChangeValidator.isError, and its boolean result picks the
 * error class or the success class. The same deserialization context then fills that class from
 * the untouched JSON tree.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationSuccessResponse
import java.lang.reflect.Type

internal class AcquireAuthorizationResponseDeserializer : JsonDeserializer<MigrationAcquireAuthorizationResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationAcquireAuthorizationResponse {
        // Each argument is passed alongside its name string, and only the returned flag is used
        // here.
        val isError = EmailChangeValidator.isError(json, "json", typeOfT, "typeOfT", context, "context")
        val responseClass = if (isError) MigrationAcquireAuthorizationErrorResponse::class.java
        else MigrationAcquireAuthorizationSuccessResponse::class.java
        return context.deserialize<MigrationAcquireAuthorizationResponse>(json, responseClass)
    }
}
