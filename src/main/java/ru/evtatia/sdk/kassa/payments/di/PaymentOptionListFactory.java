/*
 * Dagger factory that creates a new PaymentOptionListInteractor on each get call from the
 * ConfigRepository its provider returns. The module is only dereferenced through getClass and
 * supplies nothing.
 */
package ru.evtatia.sdk.kassa.payments.di;

import javax.inject.Provider;
import ru.evtatia.sdk.kassa.payments.config.ConfigRepository;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListInteractor;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Factory;

public final class PaymentOptionListFactory implements Factory {
    public final PaymentOptionsModule module;

    public final Provider<ConfigRepository> provider;

    public PaymentOptionListFactory(PaymentOptionsModule paymentOptionListModule, Provider<ConfigRepository> provider) {
        this.module = paymentOptionListModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        PaymentOptionsModule paymentOptionListModule = this.module;
        ConfigRepository configRepository = this.provider.get();
        paymentOptionListModule.getClass();
        // A null repository from the provider throws here rather than reaching the interactor.
        Intrinsics.checkNotNullParameter(configRepository, "configRepository");
        return new PaymentOptionListInteractor(configRepository);
    }
}
