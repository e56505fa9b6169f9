/*
 * Picks the concrete class for a password-recovery confirm-email reply, then hands the unchanged
 * JSON back to Gson to build it.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailSuccessResponse

internal class ConfirmEmailDeserializer : JsonDeserializer<PasswordRecoveryConfirmEmailResponse> {

    /**
     * The choice rests only on EmailChangeValidator.isValid: true selects the error response class
     * and false the success class. Gson then binds the whole element to that concrete class, so
     * callers tell the two outcomes apart by runtime type.
     */
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ) = context.deserialize<PasswordRecoveryConfirmEmailResponse>(
        json,
        if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) PasswordRecoveryConfirmEmailErrorResponse::class.java
        else PasswordRecoveryConfirmEmailSuccessResponse::class.java
    )
}
