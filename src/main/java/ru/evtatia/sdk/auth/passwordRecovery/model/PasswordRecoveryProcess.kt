package ru.evtatia.sdk.auth.passwordRecovery.model

/** The steps of the password-recovery process, as the server names them in "step". */
enum class Step { ENTER_PHONE, CHOOSE_ACCOUNT, CONFIRM_PHONE, CONFIRM_EMAIL, SET_PASSWORD, FAILURE, SUCCESS }

/** Where a password recovery stands: one subtype per [Step], chosen by PasswordRecoveryProcessDeserializer. */
sealed class PasswordRecoveryProcess

class PasswordRecoveryProcessEnterPhone : PasswordRecoveryProcess()
class PasswordRecoveryProcessChooseAccount : PasswordRecoveryProcess()
class PasswordRecoveryProcessConfirmPhone : PasswordRecoveryProcess()
class PasswordRecoveryProcessConfirmEmail : PasswordRecoveryProcess()
class PasswordRecoveryProcessSetPassword : PasswordRecoveryProcess()
class PasswordRecoveryProcessFailure : PasswordRecoveryProcess()
class PasswordRecoveryProcessSuccess : PasswordRecoveryProcess()
