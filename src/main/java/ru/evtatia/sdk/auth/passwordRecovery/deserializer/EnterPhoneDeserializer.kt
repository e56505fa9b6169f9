/*
 * Decodes the reply to the enter-phone step of password recovery into its error or success
 * subclass.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.deserializer.EmailChangeValidator
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneSuccessResponse

internal class EnterPhoneDeserializer : JsonDeserializer<PasswordRecoveryEnterPhoneResponse> {

    /**
     * isValid returning true means the element is bound as
     * PasswordRecoveryEnterPhoneErrorResponse, and false means
     * PasswordRecoveryEnterPhoneSuccessResponse. Any exception from the check or from Gson's
     * binding is not caught here and reaches the caller of deserialize.
     */
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ) = context.deserialize<PasswordRecoveryEnterPhoneResponse>(
        json,
        if (EmailChangeValidator.isValid(json, "json", typeOfT, "typeOfT", context, "context")) PasswordRecoveryEnterPhoneErrorResponse::class.java
        else PasswordRecoveryEnterPhoneSuccessResponse::class.java
    )
}
