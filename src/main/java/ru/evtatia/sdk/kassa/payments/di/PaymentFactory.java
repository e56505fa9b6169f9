/*
 * Dagger factory that returns a new PaymentInteractor on every get call. The module is only
 * dereferenced through getClass, so a null module throws, and it supplies nothing.
 */
package ru.evtatia.sdk.kassa.payments.di;

import ru.evtatia.sdk.kassa.payments.payment.PaymentInteractor;
import dagger.internal.Factory;

public final class PaymentFactory implements Factory {
    public final PaymentOptionsModule module;

    public PaymentFactory(PaymentOptionsModule paymentModule) {
        this.module = paymentModule;
    }

    @Override
    public final Object get() {
        PaymentOptionsModule paymentModule = this.module;
        paymentModule.getClass();
        return new PaymentInteractor();
    }
}
