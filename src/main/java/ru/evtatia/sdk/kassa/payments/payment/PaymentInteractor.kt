package ru.evtatia.sdk.kassa.payments.payment

/** The payment flow's interactor. */
class PaymentInteractor
