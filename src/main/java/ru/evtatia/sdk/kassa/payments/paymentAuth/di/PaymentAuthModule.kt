package ru.evtatia.sdk.kassa.payments.paymentAuth.di

/** The payment-auth module: it only groups the payment-auth factories. */
class PaymentAuthModule
