package ru.evtatia.sdk.kassa.payments.secure

/** Keeps the token a confirmed payment authorization gives. */
interface TokensStorage {
    var paymentAuthToken: String?
}
