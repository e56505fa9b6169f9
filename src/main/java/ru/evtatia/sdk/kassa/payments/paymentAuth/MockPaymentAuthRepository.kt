package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount

/** Mock mode: every payment needs a code, and any code of [CODE_LENGTH] digits confirms it. */
class MockPaymentAuthRepository : PaymentAuthTypeRepository {
    private var codeRequested = false

    override fun startAuth(linkedCardsSupport: Boolean, amount: Amount) = true

    override fun requestCode() {
        codeRequested = true
    }

    override fun checkCode(code: String) = codeRequested && code.length == CODE_LENGTH && code.all { it.isDigit() }

    companion object {
        const val CODE_LENGTH = 4
    }
}

/** Mock mode without confirmation: every payment is authorized as it starts. */
class StubPaymentAuthRepository : PaymentAuthTypeRepository {
    override fun startAuth(linkedCardsSupport: Boolean, amount: Amount) = false

    override fun requestCode() = throw IllegalStateException("No code is needed")

    override fun checkCode(code: String) = true
}
