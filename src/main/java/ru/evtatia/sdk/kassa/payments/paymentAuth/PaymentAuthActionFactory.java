/*
 * Declares one method that builds a payment auth action from linked card support and an amount.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;

public interface PaymentAuthActionFactory {

    PaymentAuthAction createAction(final boolean linkedCardsSupport, final Amount authAmount);

}
