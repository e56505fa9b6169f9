/*
 * Resolves a confirm-phone-resend migration reply to its error class or its success class by
 * asking EmailChangeValidator.isError about the raw JSON. The unchanged tree is then deserialized
 * as that class through the Gson context.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendSuccessResponse
import java.lang.reflect.Type

internal class MigrationConfirmPhoneResendResponseDeserializer : JsonDeserializer<MigrationConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmPhoneResendResponse {
        val responseClass = if (EmailChangeValidator.isError(json, "json", typeOfT, "typeOfT", context, "context"))
            MigrationConfirmPhoneResendErrorResponse::class.java
        else MigrationConfirmPhoneResendSuccessResponse::class.java
        // The result is typed as the base MigrationConfirmPhoneResendResponse, so the caller gets
        // the base type whichever subclass was built.
        return context.deserialize<MigrationConfirmPhoneResendResponse>(json, responseClass)
    }
}
