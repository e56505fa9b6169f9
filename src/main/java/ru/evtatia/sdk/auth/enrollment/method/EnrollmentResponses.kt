/*
 * Pairs every enrollment method with its own sealed answer type of exactly two data-class cases,
 * so a when over one answer is exhaustive without an else branch and answers of different methods
 * cannot mix. The error case wraps the AuthError, the success case the EnrollmentProcess whose
 * subtype is the step now due. As data classes, answers with equal payloads compare equal and
 * print their contents.
 */
package ru.evtatia.sdk.auth.enrollment.method

import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.model.AuthError

// The answers of the enrollment methods. A body with an "error" member is read as the method's
// …ErrorResponse, any other as its …SuccessResponse, which holds the process as it now stands.

sealed class EnrollmentConfirmEmailResponse
/**
 * Carries the error alone; no process comes with it, so nothing here says which step follows.
 */
data class EnrollmentConfirmEmailErrorResponse(val error: AuthError) : EnrollmentConfirmEmailResponse()
data class EnrollmentConfirmEmailSuccessResponse(val process: EnrollmentProcess) : EnrollmentConfirmEmailResponse()

/**
 * Kept apart from the confirm-email answer though shaped alike, so a handler of one cannot be
 * handed the other.
 */
sealed class EnrollmentConfirmEmailResendResponse
data class EnrollmentConfirmEmailResendErrorResponse(val error: AuthError) : EnrollmentConfirmEmailResendResponse()
data class EnrollmentConfirmEmailResendSuccessResponse(val process: EnrollmentProcess) : EnrollmentConfirmEmailResendResponse()

sealed class EnrollmentConfirmPhoneResponse
data class EnrollmentConfirmPhoneErrorResponse(val error: AuthError) : EnrollmentConfirmPhoneResponse()
data class EnrollmentConfirmPhoneSuccessResponse(val process: EnrollmentProcess) : EnrollmentConfirmPhoneResponse()

sealed class EnrollmentConfirmPhoneResendResponse
data class EnrollmentConfirmPhoneResendErrorResponse(val error: AuthError) : EnrollmentConfirmPhoneResendResponse()
data class EnrollmentConfirmPhoneResendSuccessResponse(val process: EnrollmentProcess) : EnrollmentConfirmPhoneResendResponse()

/**
 * The process here can be any EnrollmentProcess subtype, failure included; the type does not
 * narrow it.
 */
sealed class EnrollmentAcquireAuthorizationResponse
data class EnrollmentAcquireAuthorizationErrorResponse(val error: AuthError) : EnrollmentAcquireAuthorizationResponse()
data class EnrollmentAcquireAuthorizationSuccessResponse(val process: EnrollmentProcess) : EnrollmentAcquireAuthorizationResponse()

sealed class EnrollmentSetEmailResponse
data class EnrollmentSetEmailErrorResponse(val error: AuthError) : EnrollmentSetEmailResponse()
data class EnrollmentSetEmailSuccessResponse(val process: EnrollmentProcess) : EnrollmentSetEmailResponse()

sealed class EnrollmentSetPasswordResponse
data class EnrollmentSetPasswordErrorResponse(val error: AuthError) : EnrollmentSetPasswordResponse()
data class EnrollmentSetPasswordSuccessResponse(val process: EnrollmentProcess) : EnrollmentSetPasswordResponse()

sealed class EnrollmentSetPhoneResponse
data class EnrollmentSetPhoneErrorResponse(val error: AuthError) : EnrollmentSetPhoneResponse()
data class EnrollmentSetPhoneSuccessResponse(val process: EnrollmentProcess) : EnrollmentSetPhoneResponse()

/**
 * A success here holds whatever step the server chose next, read from the process subtype.
 */
sealed class EnrollmentSuggestAccountContinueResponse
data class EnrollmentSuggestAccountContinueErrorResponse(val error: AuthError) : EnrollmentSuggestAccountContinueResponse()
data class EnrollmentSuggestAccountContinueSuccessResponse(val process: EnrollmentProcess) : EnrollmentSuggestAccountContinueResponse()
