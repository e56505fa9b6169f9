/*
 * Decodes every password-recovery response as the success subclass, with no error branch.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySuccessResponse

internal class PasswordRecoveryResponseDeserializer : JsonDeserializer<PasswordRecoveryResponse> {

    /**
     * Neither typeOfT nor the element's content affects the result type: whatever the JSON holds
     * is bound to PasswordRecoverySuccessResponse.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PasswordRecoveryResponse =
        context.deserialize<PasswordRecoverySuccessResponse>(json, PasswordRecoverySuccessResponse::class.java)
}
