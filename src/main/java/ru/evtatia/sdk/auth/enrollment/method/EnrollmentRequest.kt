package ru.evtatia.sdk.auth.enrollment.method

/** Starts an enrollment; [type] tells EnrollmentRequestSerializer which subtype it is. */
sealed class EnrollmentRequest(val type: Type) {
    enum class Type { LOGIN_OAUTH, IDENTIFIER }
}

/** Enrolls with an OAuth token the user already holds. */
class EnrollmentLoginOauthRequest(val token: String) : EnrollmentRequest(Type.LOGIN_OAUTH)

/** Enrolls with an identifier the user typed (a phone number or an e-mail). */
class EnrollmentIdentifierRequest(val identifier: String) : EnrollmentRequest(Type.IDENTIFIER)
