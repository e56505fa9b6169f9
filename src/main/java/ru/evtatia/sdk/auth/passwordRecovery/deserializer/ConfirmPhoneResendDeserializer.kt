/*
 * Maps the reply to a confirm-phone resend onto one of two response subclasses before Gson fills
 * in its fields.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendSuccessResponse

internal class ConfirmPhoneResendDeserializer : JsonDeserializer<PasswordRecoveryConfirmPhoneResendResponse> {

    /**
     * If isValid reports true for the element, typeOfT and context, the error subclass is
     * requested; if it reports false, the success subclass is requested. The declared typeOfT has
     * no part in choosing the class beyond whatever isValid does with it, and the JSON reaches the
     * context untouched.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = context.deserialize<PasswordRecoveryConfirmPhoneResendResponse>(
        json,
        if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) PasswordRecoveryConfirmPhoneResendErrorResponse::class.java
        else PasswordRecoveryConfirmPhoneResendSuccessResponse::class.java
    )
}
