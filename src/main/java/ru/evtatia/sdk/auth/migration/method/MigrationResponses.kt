/*
 * Gives each migration method its own sealed answer type, so handlers match exhaustively and
 * answers of different methods never mix. MigrationResponse has only the success case, so a match
 * over it needs just one branch; each other type pairs an AuthError case with a MigrationProcess
 * case. As data classes, answers with equal payloads compare equal and print their contents.
 */
package ru.evtatia.sdk.auth.migration.method

import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.model.AuthError

// The answers of the migration methods. A body with an "error" member is read as the method's
// …ErrorResponse, any other as its …SuccessResponse, which holds the process as it now stands.

/** The answer of a migration method that has no error variant. */
sealed class MigrationResponse
/**
 * The type allows any step here, MigrationProcessFailure included, so a success answer alone does
 * not mean the migration succeeded.
 */
data class MigrationSuccessResponse(val process: MigrationProcess) : MigrationResponse()

sealed class MigrationAcquireAuthorizationResponse
/**
 * An error answer carries no process, so the migration's current step cannot be read from it.
 */
data class MigrationAcquireAuthorizationErrorResponse(val error: AuthError) : MigrationAcquireAuthorizationResponse()
data class MigrationAcquireAuthorizationSuccessResponse(val process: MigrationProcess) : MigrationAcquireAuthorizationResponse()

sealed class MigrationConfirmEmailResponse
/**
 * Confirm-email and its resend are distinct types with identical cases, so passing one where the
 * other is expected fails to compile.
 */
data class MigrationConfirmEmailErrorResponse(val error: AuthError) : MigrationConfirmEmailResponse()
data class MigrationConfirmEmailSuccessResponse(val process: MigrationProcess) : MigrationConfirmEmailResponse()

sealed class MigrationConfirmEmailResendResponse
data class MigrationConfirmEmailResendErrorResponse(val error: AuthError) : MigrationConfirmEmailResendResponse()
data class MigrationConfirmEmailResendSuccessResponse(val process: MigrationProcess) : MigrationConfirmEmailResendResponse()

sealed class MigrationConfirmPhoneResponse
data class MigrationConfirmPhoneErrorResponse(val error: AuthError) : MigrationConfirmPhoneResponse()
data class MigrationConfirmPhoneSuccessResponse(val process: MigrationProcess) : MigrationConfirmPhoneResponse()

sealed class MigrationConfirmPhoneResendResponse
data class MigrationConfirmPhoneResendErrorResponse(val error: AuthError) : MigrationConfirmPhoneResendResponse()
data class MigrationConfirmPhoneResendSuccessResponse(val process: MigrationProcess) : MigrationConfirmPhoneResendResponse()

sealed class MigrationSetEmailResponse
data class MigrationSetEmailErrorResponse(val error: AuthError) : MigrationSetEmailResponse()
data class MigrationSetEmailSuccessResponse(val process: MigrationProcess) : MigrationSetEmailResponse()

sealed class MigrationSetPasswordResponse
data class MigrationSetPasswordErrorResponse(val error: AuthError) : MigrationSetPasswordResponse()
data class MigrationSetPasswordSuccessResponse(val process: MigrationProcess) : MigrationSetPasswordResponse()

sealed class MigrationSetPhoneResponse
data class MigrationSetPhoneErrorResponse(val error: AuthError) : MigrationSetPhoneResponse()
data class MigrationSetPhoneSuccessResponse(val process: MigrationProcess) : MigrationSetPhoneResponse()

/**
 * The last pair; another migration method would need its own sealed type with both cases added the
 * same way to stay exhaustive.
 */
sealed class MigrationSetYandexTokenResponse
data class MigrationSetYandexTokenErrorResponse(val error: AuthError) : MigrationSetYandexTokenResponse()
data class MigrationSetYandexTokenSuccessResponse(val process: MigrationProcess) : MigrationSetYandexTokenResponse()
