package ru.evtatia.sdk.auth.enrollment.model

/** The steps of the enrollment (sign-up) process, as the server names them in "step". */
enum class Step {
    SET_PHONE, CONFIRM_PHONE, SET_PASSWORD, SUGGEST_ACCOUNT, SET_EMAIL, CONFIRM_EMAIL,
    ACQUIRE_AUTHORIZATION, ENROLLMENT_FAILURE, ENROLLMENT_SUCCESS
}

/** Where an enrollment stands: one subtype per [Step], chosen by EnrollmentProcessDeserializer. */
sealed class EnrollmentProcess

/** The user is asked for a phone number, [prefilledPhone] when the server already knows one. */
data class EnrollmentProcessSetPhone(val prefilledPhone: PrefilledPhone?) : EnrollmentProcess()
class EnrollmentProcessConfirmPhone : EnrollmentProcess()
class EnrollmentProcessSetPassword : EnrollmentProcess()
class EnrollmentProcessSuggestAccount : EnrollmentProcess()
class EnrollmentProcessSetEmail : EnrollmentProcess()
class EnrollmentProcessConfirmEmail : EnrollmentProcess()
class EnrollmentProcessAcquireAuthorization : EnrollmentProcess()
class EnrollmentProcessFailure : EnrollmentProcess()
class EnrollmentProcessSuccess : EnrollmentProcess()
