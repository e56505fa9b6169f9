/*
 * Supplies the payment auth type interactor by taking a repository from its provider and wrapping
 * it in a new PaymentAuthTypeInteractor on every get call, so separate calls give separate
 * interactors even if the provider returns the same repository.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTypeInteractor;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTypeRepository;

/**
 * Factory providing {@link PaymentAuthTypeInteractor}.
 */
public final class PaymentAuthInteractorProvider implements dagger.internal.Factory<PaymentAuthTypeInteractor> {

    public final PaymentAuthModule module;
    public final javax.inject.Provider<PaymentAuthTypeRepository> paymentAuthTypeRepository;

    public PaymentAuthInteractorProvider(final PaymentAuthModule module,
                                         final javax.inject.Provider<PaymentAuthTypeRepository> paymentAuthTypeRepository) {
        this.module = module;
        this.paymentAuthTypeRepository = paymentAuthTypeRepository;
    }

    @Override
    public PaymentAuthTypeInteractor get() {
        // The repository is resolved at each call, not at construction.
        final PaymentAuthTypeRepository repository = paymentAuthTypeRepository.get();
        return new PaymentAuthTypeInteractor(repository);
    }

}
