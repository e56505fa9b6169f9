package ru.evtatia.sdk.kassa.payments.tmx

/** Keeps the device-profiling session id in memory. */
class TmxProfiler2 : TmxSessionIdStorage {
    override var tmxSessionId: String? = null
}
