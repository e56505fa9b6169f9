/*
 * Chooses between the error and success subclasses of the password-recovery set-password reply and
 * has Gson build the chosen one.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordSuccessResponse

internal class SetPasswordDeserializer : JsonDeserializer<PasswordRecoverySetPasswordResponse> {

    /**
     * The branch follows EmailChangeValidator.isValid alone: true yields
     * PasswordRecoverySetPasswordErrorResponse and false yields
     * PasswordRecoverySetPasswordSuccessResponse. The string arguments are literals that match the
     * parameter names, so renaming a parameter here does not change them.
     */
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ) = context.deserialize<PasswordRecoverySetPasswordResponse>(
        json,
        if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) PasswordRecoverySetPasswordErrorResponse::class.java
        else PasswordRecoverySetPasswordSuccessResponse::class.java
    )
}
