package ru.evtatia.sdk.kassa.payments.tmx

/** Keeps the device-profiling session id that goes with payment requests. */
interface TmxSessionIdStorage {
    var tmxSessionId: String?
}
