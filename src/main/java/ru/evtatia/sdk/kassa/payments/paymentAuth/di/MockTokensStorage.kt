package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import ru.evtatia.sdk.kassa.payments.secure.TokensStorage

/** Mock mode's token storage: kept in memory only. */
class MockTokensStorage : TokensStorage {
    override var paymentAuthToken: String? = null
}
