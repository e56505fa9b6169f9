/*
 * Turns a set-Yandex-token migration reply into its error or success class.
 * EmailChangeValidator.isError inspects the raw JSON, and its answer decides which class the Gson
 * context then reads the whole element into.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenSuccessResponse
import java.lang.reflect.Type

internal class MigrationSetYandexTokenResponseDeserializer : JsonDeserializer<MigrationSetYandexTokenResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetYandexTokenResponse {
        val responseClass = if (EmailChangeValidator.isError(json, "json", typeOfT, "typeOfT", context, "context"))
            MigrationSetYandexTokenErrorResponse::class.java
        else MigrationSetYandexTokenSuccessResponse::class.java
        // The result is returned as the base MigrationSetYandexTokenResponse whichever subclass
        // was built, so the caller receives one type for both outcomes.
        return context.deserialize<MigrationSetYandexTokenResponse>(json, responseClass)
    }
}
