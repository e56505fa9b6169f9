/*
 * Resolves a password-recovery confirm-phone reply to its error or success subclass and lets Gson
 * populate the chosen one.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneSuccessResponse

internal class ConfirmPhoneDeserializer : JsonDeserializer<PasswordRecoveryConfirmPhoneResponse> {

    /**
     * EmailChangeValidator.isValid, imported from the email-change package, is the only test: when
     * it returns true the error class is used, otherwise the success class. The whole element, not
     * a sub-object, is passed on for binding.
     */
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ) = context.deserialize<PasswordRecoveryConfirmPhoneResponse>(
        json,
        if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) PasswordRecoveryConfirmPhoneErrorResponse::class.java
        else PasswordRecoveryConfirmPhoneSuccessResponse::class.java
    )
}
