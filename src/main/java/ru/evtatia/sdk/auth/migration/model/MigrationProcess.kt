package ru.evtatia.sdk.auth.migration.model

/** The steps of the account-migration process, as the server names them in "step". */
enum class Step {
    SET_PHONE, CONFIRM_PHONE, SET_PASSWORD, SET_EMAIL, CONFIRM_EMAIL, SET_YANDEX_TOKEN,
    ACQUIRE_AUTHORIZATION, MIGRATION_FAILURE, MIGRATION_SUCCESS
}

/** Where a migration stands: one subtype per [Step], chosen by MigrationProcessDeserializer. */
sealed class MigrationProcess

class MigrationProcessSetPhone : MigrationProcess()
class MigrationProcessConfirmPhone : MigrationProcess()
class MigrationProcessSetPassword : MigrationProcess()
class MigrationProcessSetEmail : MigrationProcess()
class MigrationProcessConfirmEmail : MigrationProcess()
class MigrationProcessSetYandexToken : MigrationProcess()
class MigrationProcessAcquireAuthorization : MigrationProcess()
class MigrationProcessFailure : MigrationProcess()
class MigrationProcessSuccess : MigrationProcess()
