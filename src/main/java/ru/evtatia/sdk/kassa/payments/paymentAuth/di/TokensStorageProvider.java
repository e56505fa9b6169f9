/*
 * Supplies token storage for injection: with a mock configuration in the test parameters, a new
 * MockTokensStorage is returned, otherwise the TokensStorage from its provider.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage;

/**
 * Factory providing a {@link MockTokensStorage} when a mock configuration is set,
 * otherwise the given {@link TokensStorage}.
 */
public final class TokensStorageProvider implements dagger.internal.Factory<Object> {

    public final PaymentAuthModule module;
    public final javax.inject.Provider<TestParameters> testParameters;
    public final javax.inject.Provider<TokensStorage> tokensStorage;

    public TokensStorageProvider(final PaymentAuthModule module,
                                 final javax.inject.Provider<TestParameters> testParameters,
                                 final javax.inject.Provider<TokensStorage> tokensStorage) {
        this.module = module;
        this.testParameters = testParameters;
        this.tokensStorage = tokensStorage;
    }

    @Override
    public Object get() {
        final TestParameters parameters = testParameters.get();
        // The real storage is requested before the check, so its provider runs even when the mock
        // is used.
        final TokensStorage storage = tokensStorage.get();
        // Each call with a mock configuration creates a separate MockTokensStorage, so no stored
        // state is shared across calls through this factory.
        return parameters.getMockConfiguration() != null ? new MockTokensStorage() : storage;
    }

}
