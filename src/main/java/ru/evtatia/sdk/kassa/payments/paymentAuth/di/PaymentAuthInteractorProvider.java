package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTypeInteractor;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTypeRepository;

/**
 * Factory providing {@link PaymentAuthTypeInteractor}.
 */
public final class PaymentAuthInteractorProvider implements wd.b_2<PaymentAuthTypeInteractor> {

    public final com.google.gson.internal.b_2 module;
    public final ef.a_2<PaymentAuthTypeRepository> paymentAuthTypeRepository;

    public PaymentAuthInteractorProvider(final com.google.gson.internal.b_2 module,
                                         final ef.a_2<PaymentAuthTypeRepository> paymentAuthTypeRepository) {
        this.module = module;
        this.paymentAuthTypeRepository = paymentAuthTypeRepository;
    }

    @Override
    public PaymentAuthTypeInteractor get() {
        final PaymentAuthTypeRepository repository = paymentAuthTypeRepository.get();
        // A new interactor is created on each call, so no interactor state is shared between
        // callers.
        return new PaymentAuthTypeInteractor(repository);
    }

}
