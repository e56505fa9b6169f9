package ru.evtatia.sdk.kassa.payments.paymentMethodInfo

import ru.evtatia.sdk.kassa.payments.extensions.HttpClient
import ru.evtatia.sdk.kassa.payments.http.HostProvider
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage

/** Payment-method info from the payment server. */
class PaymentMethodInfoInteractor(
    val hostProvider: HostProvider,
    val httpClient: Lazy<HttpClient>,
    val tokensStorage: TokensStorage,
    val clientApplicationKey: String,
)

/** Payment-method info in mock mode: none. */
class EmptyPaymentMethodInfoInteractor
