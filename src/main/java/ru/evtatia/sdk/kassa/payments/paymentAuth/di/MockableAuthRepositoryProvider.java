/*
 * Picks the payment auth repository for injection: if the test parameters carry a mock
 * configuration, a new MockPaymentAuthRepository is returned, otherwise the API repository from
 * its provider. The return type is Object, so both branches fit without a shared declared type
 * here.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.paymentAuth.ApiV3PaymentAuthRepository;
import ru.evtatia.sdk.kassa.payments.paymentAuth.MockPaymentAuthRepository;

/**
 * Factory providing a {@link MockPaymentAuthRepository} when a mock configuration is set,
 * otherwise the {@link ApiV3PaymentAuthRepository}.
 */
public final class MockableAuthRepositoryProvider implements dagger.internal.Factory<Object> {

    public final PaymentAuthModule module;
    public final javax.inject.Provider<TestParameters> testParameters;
    public final javax.inject.Provider<ApiV3PaymentAuthRepository> repository;

    public MockableAuthRepositoryProvider(final PaymentAuthModule module,
                                          final javax.inject.Provider<TestParameters> testParameters,
                                          final javax.inject.Provider<ApiV3PaymentAuthRepository> repository) {
        this.module = module;
        this.testParameters = testParameters;
        this.repository = repository;
    }

    @Override
    public Object get() {
        final TestParameters parameters = testParameters.get();
        // The API repository is requested before the check, so its provider runs even when the
        // mock is returned.
        final ApiV3PaymentAuthRepository apiRepository = repository.get();
        // Each call with a mock configuration creates a separate mock, so nothing is shared
        // between calls through this factory.
        return parameters.getMockConfiguration() != null ? new MockPaymentAuthRepository() : apiRepository;
    }

}
