/*
 * Gives each password-recovery method a sealed answer type of its own, so a when over it is
 * exhaustive and answers of different methods cannot be confused. PasswordRecoveryResponse holds
 * only a success case; each of the others pairs an AuthError case with a PasswordRecoveryProcess
 * case. Equal payloads make equal answers, as these are data classes.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import ru.evtatia.sdk.auth.model.AuthError
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

// The answers of the password-recovery methods. A body with an "error" member is read as the
// method's …ErrorResponse, any other as its …SuccessResponse, which holds the process as it now stands.

/** The answer of a password-recovery method that has no error variant. */
sealed class PasswordRecoveryResponse
/**
 * With one case, a match on PasswordRecoveryResponse needs no error branch; the process alone says
 * where recovery now stands.
 */
data class PasswordRecoverySuccessResponse(val process: PasswordRecoveryProcess) : PasswordRecoveryResponse()

sealed class PasswordRecoveryConfirmEmailResponse
/**
 * The error case wraps only the AuthError, whose type may be null; no process comes back with it.
 */
data class PasswordRecoveryConfirmEmailErrorResponse(val error: AuthError) : PasswordRecoveryConfirmEmailResponse()
data class PasswordRecoveryConfirmEmailSuccessResponse(val process: PasswordRecoveryProcess) : PasswordRecoveryConfirmEmailResponse()

sealed class PasswordRecoveryConfirmEmailResendResponse
data class PasswordRecoveryConfirmEmailResendErrorResponse(val error: AuthError) : PasswordRecoveryConfirmEmailResendResponse()
data class PasswordRecoveryConfirmEmailResendSuccessResponse(val process: PasswordRecoveryProcess) : PasswordRecoveryConfirmEmailResendResponse()

sealed class PasswordRecoveryConfirmPhoneResponse
data class PasswordRecoveryConfirmPhoneErrorResponse(val error: AuthError) : PasswordRecoveryConfirmPhoneResponse()
data class PasswordRecoveryConfirmPhoneSuccessResponse(val process: PasswordRecoveryProcess) : PasswordRecoveryConfirmPhoneResponse()

sealed class PasswordRecoveryConfirmPhoneResendResponse
data class PasswordRecoveryConfirmPhoneResendErrorResponse(val error: AuthError) : PasswordRecoveryConfirmPhoneResendResponse()
data class PasswordRecoveryConfirmPhoneResendSuccessResponse(val process: PasswordRecoveryProcess) : PasswordRecoveryConfirmPhoneResendResponse()

/**
 * Named enter-phone where the enrollment and migration answers say set-phone, but it has the same
 * two cases.
 */
sealed class PasswordRecoveryEnterPhoneResponse
data class PasswordRecoveryEnterPhoneErrorResponse(val error: AuthError) : PasswordRecoveryEnterPhoneResponse()
data class PasswordRecoveryEnterPhoneSuccessResponse(val process: PasswordRecoveryProcess) : PasswordRecoveryEnterPhoneResponse()

sealed class PasswordRecoverySetPasswordResponse
data class PasswordRecoverySetPasswordErrorResponse(val error: AuthError) : PasswordRecoverySetPasswordResponse()
data class PasswordRecoverySetPasswordSuccessResponse(val process: PasswordRecoveryProcess) : PasswordRecoverySetPasswordResponse()
