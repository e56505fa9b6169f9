package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.config.ConfigRepository

/** The option list's access to the SDK configuration. */
class PaymentOptionListInteractor(val configRepository: ConfigRepository)
