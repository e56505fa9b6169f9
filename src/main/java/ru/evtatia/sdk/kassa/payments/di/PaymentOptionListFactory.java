package ru.evtatia.sdk.kassa.payments.di;

import ef.a_2;
import app.ui.h0_2;
import ru.evtatia.sdk.kassa.payments.config.ConfigRepository;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListInteractor;
import sf.k_2;
import wd.b_2;

public final class PaymentOptionListFactory implements b_2 {
    public final h0_2 module;

    public final a_2<ConfigRepository> provider;

    public PaymentOptionListFactory(h0_2 paymentOptionListModule, a_2<ConfigRepository> provider) {
        this.module = paymentOptionListModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        h0_2 paymentOptionListModule = this.module;
        ConfigRepository configRepository = this.provider.get();
        // This only forces a NullPointerException when the module is null. The module is otherwise
        // unused.
        paymentOptionListModule.getClass();
        k_2.f(configRepository, "configRepository");
        return new PaymentOptionListInteractor(configRepository);
    }
}
