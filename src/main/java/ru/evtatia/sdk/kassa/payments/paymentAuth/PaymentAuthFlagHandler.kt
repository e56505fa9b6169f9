package ru.evtatia.sdk.kassa.payments.paymentAuth

interface PaymentAuthFlagHandler {
    /**
     * With no [code], asks for a confirmation code if [flag] says one is needed ([PaymentAuthAction.Start]),
     * else the payment is authorized. With a code, checks it.
     */
    suspend fun handle(code: String?, flag: Boolean): PaymentAuthAction
}
