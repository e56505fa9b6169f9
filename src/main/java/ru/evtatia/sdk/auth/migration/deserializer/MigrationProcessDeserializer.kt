/*
 * Builds the right MigrationProcess subtype from a migration-state JSON object. It first reads the
 * object's "step" field as a Step enum and then dispatches on that value. Each listed step maps to
 * one concrete class, which the Gson context deserializes from the full object, so the step field
 * and the step-specific fields come from the same tree. A step this code cannot map ends in
 * UpdateRequiredException instead of a partly built object.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.migration.model.MigrationProcessAcquireAuthorization
import ru.evtatia.sdk.auth.migration.model.MigrationProcessConfirmEmail
import ru.evtatia.sdk.auth.migration.model.MigrationProcessConfirmPhone
import ru.evtatia.sdk.auth.migration.model.MigrationProcessFailure
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetEmail
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetPassword
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetPhone
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetYandexToken
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSuccess
import ru.evtatia.sdk.auth.migration.model.Step
import java.lang.reflect.Type

internal class MigrationProcessDeserializer : JsonDeserializer<MigrationProcess> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MigrationProcess {
        // asJsonObject throws if the reply is not a JSON object. A missing "step" makes get return
        // null, and Gson returns null when asked to deserialize a null element.
        val step = context.deserialize<Step>(json.asJsonObject.get("step"), Step::class.java)
        // The else branch catches a null step, for example {"step": "SOME_NEW_STEP"}, which Gson's
        // enum adapter maps to null. It also catches any Step constant that is not listed here.
        return when(step) {
            Step.SET_PHONE ->
                context.deserialize(json, MigrationProcessSetPhone::class.java)
            Step.CONFIRM_PHONE ->
                context.deserialize(json, MigrationProcessConfirmPhone::class.java)
            Step.SET_PASSWORD ->
                context.deserialize(json, MigrationProcessSetPassword::class.java)
            Step.SET_EMAIL ->
                context.deserialize(json, MigrationProcessSetEmail::class.java)
            Step.CONFIRM_EMAIL ->
                context.deserialize(json, MigrationProcessConfirmEmail::class.java)
            Step.SET_YANDEX_TOKEN ->
                context.deserialize(json, MigrationProcessSetYandexToken::class.java)
            Step.ACQUIRE_AUTHORIZATION ->
                context.deserialize(json, MigrationProcessAcquireAuthorization::class.java)
            Step.MIGRATION_FAILURE ->
                context.deserialize(json, MigrationProcessFailure::class.java)
            Step.MIGRATION_SUCCESS ->
                context.deserialize(json, MigrationProcessSuccess::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
