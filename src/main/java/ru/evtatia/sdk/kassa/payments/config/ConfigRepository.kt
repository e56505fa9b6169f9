package ru.evtatia.sdk.kassa.payments.config

/** The SDK's remote configuration. */
open class ConfigRepository
