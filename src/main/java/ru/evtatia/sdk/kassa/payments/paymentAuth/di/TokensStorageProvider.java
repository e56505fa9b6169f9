package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage;

/**
 * Factory providing a {@link MockTokensStorage} when a mock configuration is set,
 * otherwise the given {@link TokensStorage}.
 */
public final class TokensStorageProvider implements wd.b_2<Object> {

    public final com.google.gson.internal.b_2 module;
    public final ef.a_2<TestParameters> testParameters;
    public final ef.a_2<TokensStorage> tokensStorage;

    public TokensStorageProvider(final com.google.gson.internal.b_2 module,
                                 final ef.a_2<TestParameters> testParameters,
                                 final ef.a_2<TokensStorage> tokensStorage) {
        this.module = module;
        this.testParameters = testParameters;
        this.tokensStorage = tokensStorage;
    }

    @Override
    public Object get() {
        final TestParameters parameters = testParameters.get();
        // The real storage is resolved even when the mock is returned.
        final TokensStorage storage = tokensStorage.get();
        // Any non-null mock configuration selects the mock, whatever it contains. A new mock is
        // created on each call.
        return parameters.getMockConfiguration() != null ? new MockTokensStorage() : storage;
    }

}
