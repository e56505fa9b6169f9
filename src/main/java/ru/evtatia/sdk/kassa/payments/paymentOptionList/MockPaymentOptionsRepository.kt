/*
 * Serves the four option-list operations from an in-memory list of two linked cards. Unbinding
 * changes what later loads return for the life of the instance.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import java.math.BigDecimal
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.model.PaymentOption
import ru.evtatia.sdk.kassa.payments.model.PaymentOptionsModel

/**
 * Mock mode's options, kept in memory: a new bank card for everyone, and the linked cards for a
 * signed-in user. Sums over [anonymousLimit] need sign-in.
 */
class MockPaymentOptionsRepository(private val anonymousLimit: BigDecimal = BigDecimal(15000)) :
    PaymentOptionsLoader, PaymentOptionsLogout, PaymentOptionsUnbinder, PaymentOptionsAmountRepository {
    private val linkedCards = mutableListOf(PaymentOption(1, "Card *4444", "binding-1"), PaymentOption(2, "Card *1111", "binding-2"))

    /**
     * Option 0, the new card, always comes first. With any token the list has three options;
     * without one it has only the new card.
     */
    override suspend fun load(amount: Amount, token: String?) = PaymentOptionsListAction.LoadSuccess(
        PaymentOptionsModel(listOf(PaymentOption(0, "New bank card")) + if (token != null) linkedCards else emptyList()))

    override suspend fun execute() = Unit

    /**
     * Unbinding an unknown id, or one already removed, returns LoadFail instead of Reload.
     */
    override suspend fun unbind(bindingId: String) =
        if (linkedCards.removeAll { it.bindingId == bindingId }) PaymentOptionsListAction.Reload
        else PaymentOptionsListAction.LoadFail(IllegalArgumentException("No linked card with binding $bindingId"))

    /**
     * The comparison is strict: with no token, 15000 passes and 15000.01 needs sign-in.
     */
    override suspend fun checkAmount(amount: Amount, token: String?) =
        if (token == null && amount.value > anonymousLimit) PaymentOptionsListAction.AuthRequired else PaymentOptionsListAction.Reload
}
