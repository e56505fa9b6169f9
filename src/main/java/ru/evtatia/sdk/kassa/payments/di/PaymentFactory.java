package ru.evtatia.sdk.kassa.payments.di;

import app.ui.h0_2;
import ru.evtatia.sdk.kassa.payments.payment.PaymentInteractor;
import wd.b_2;

public final class PaymentFactory implements b_2 {
    public final h0_2 module;

    public PaymentFactory(h0_2 paymentModule) {
        this.module = paymentModule;
    }

    @Override
    public final Object get() {
        h0_2 paymentModule = this.module;
        // This only forces a NullPointerException on a null module. Each call returns a new
        // interactor.
        paymentModule.getClass();
        return new PaymentInteractor();
    }
}
