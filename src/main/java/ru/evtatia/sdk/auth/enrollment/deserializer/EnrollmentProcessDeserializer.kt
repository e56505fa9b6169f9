/*
 * Reads the step field of an enrollment-process JSON object and binds the whole object into the
 * EnrollmentProcess class that matches that step, with one class for each listed Step constant.
 * The step value is turned into the Step enum through the Gson context, so the enum's own Gson
 * mapping decides which strings match.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessAcquireAuthorization
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessFailure
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPassword
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuccess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuggestAccount
import ru.evtatia.sdk.auth.enrollment.model.Step
import java.lang.reflect.Type

class EnrollmentProcessDeserializer : JsonDeserializer<EnrollmentProcess> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentProcess {
        // asJsonObject throws when the input is not a JSON object. A missing step field, or a step
        // string that Gson cannot map to an enum constant, comes back as null. That null, and any
        // Step constant not listed below, falls to the else branch and raises
        // UpdateRequiredException.
        return when (context.deserialize<Step>(json.asJsonObject.get("step"), Step::class.java)) {
            // Each branch binds the full JSON, not just the step field, into the class for that
            // step.
            Step.SET_PHONE -> context.deserialize(json, EnrollmentProcessSetPhone::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, EnrollmentProcessConfirmPhone::class.java)
            Step.SET_PASSWORD -> context.deserialize(json, EnrollmentProcessSetPassword::class.java)
            Step.SUGGEST_ACCOUNT -> context.deserialize(json, EnrollmentProcessSuggestAccount::class.java)
            Step.SET_EMAIL -> context.deserialize(json, EnrollmentProcessSetEmail::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, EnrollmentProcessConfirmEmail::class.java)
            Step.ACQUIRE_AUTHORIZATION -> context.deserialize(json, EnrollmentProcessAcquireAuthorization::class.java)
            Step.ENROLLMENT_FAILURE -> context.deserialize(json, EnrollmentProcessFailure::class.java)
            Step.ENROLLMENT_SUCCESS -> context.deserialize(json, EnrollmentProcessSuccess::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}
