/*
 * Decides whether a set-phone migration reply is built as its error class or its success class
 * from EmailChangeValidator.isError on the raw JSON. The Gson context then deserializes the
 * unchanged element as that class.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneSuccessResponse
import java.lang.reflect.Type

internal class MigrationSetPhoneResponseDeserializer : JsonDeserializer<MigrationSetPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetPhoneResponse {
        // The name strings travel with json, typeOfT and context into the check, and only its
        // boolean result is used.
        val responseClass = if (EmailChangeValidator.isError(json, "json", typeOfT, "typeOfT", context, "context"))
            MigrationSetPhoneErrorResponse::class.java
        else MigrationSetPhoneSuccessResponse::class.java
        return context.deserialize<MigrationSetPhoneResponse>(json, responseClass)
    }
}
