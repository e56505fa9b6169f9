package ru.evtatia.sdk.kassa.payments.http

/** Gives the payment server's address, e.g. "https://host/api". */
interface HostProvider {
    fun host(): String
}
