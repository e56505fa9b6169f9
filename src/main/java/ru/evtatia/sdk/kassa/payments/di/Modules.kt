package ru.evtatia.sdk.kassa.payments.di

/** Module classes of the SDK's graph: they only group its factories. */
class TmxModule

class PaymentOptionsModule
