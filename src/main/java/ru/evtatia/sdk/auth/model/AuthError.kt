package ru.evtatia.sdk.auth.model

/**
 * The "error" member of a failed method's body. Its presence is what EmailChangeValidator reads to
 * choose the …ErrorResponse class.
 */
data class AuthError(val type: String?)
