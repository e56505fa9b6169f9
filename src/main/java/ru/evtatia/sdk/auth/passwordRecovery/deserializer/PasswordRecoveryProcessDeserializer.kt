/*
 * Builds the matching PasswordRecoveryProcess subclass from a JSON object in two passes: it first
 * reads only the step field, then lets Gson bind the whole object to the class tied to that step.
 * Replies whose step this code does not recognise raise UpdateRequiredException instead of
 * producing an object.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessChooseAccount
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmEmail
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessConfirmPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessEnterPhone
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessFailure
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSetPassword
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcessSuccess
import ru.evtatia.sdk.auth.passwordRecovery.model.Step

internal class PasswordRecoveryProcessDeserializer : JsonDeserializer<PasswordRecoveryProcess> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PasswordRecoveryProcess {
        // The element must be a JSON object, since asJsonObject throws for arrays, primitives and
        // JSON null. Only the step field is decoded here, and it goes through the context, so any
        // Step adapter registered with Gson applies.
        val step = context.deserialize<Step>(json.asJsonObject["step"], Step::class.java)
        // Each of the seven listed steps maps to one subclass, which receives the full element
        // with the step field included. A missing step field, a step that decodes to null, or any
        // other Step value falls to else and throws UpdateRequiredException.
        return when (step) {
            Step.ENTER_PHONE -> context.deserialize(json, PasswordRecoveryProcessEnterPhone::class.java)
            Step.CHOOSE_ACCOUNT -> context.deserialize(json, PasswordRecoveryProcessChooseAccount::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, PasswordRecoveryProcessConfirmPhone::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, PasswordRecoveryProcessConfirmEmail::class.java)
            Step.SET_PASSWORD -> context.deserialize(json, PasswordRecoveryProcessSetPassword::class.java)
            Step.FAILURE -> context.deserialize(json, PasswordRecoveryProcessFailure::class.java)
            Step.SUCCESS -> context.deserialize(json, PasswordRecoveryProcessSuccess::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
