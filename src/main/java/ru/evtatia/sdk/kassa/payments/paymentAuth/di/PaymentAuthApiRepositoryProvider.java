/*
 * Assembles the API-backed payment auth repository each time get is called. Every dependency is
 * pulled from its provider, the HTTP client is wrapped in a Lazy through HttpClientProvider, the
 * client application key is read from the payment parameters and a fresh
 * PaymentAuthErrorTranslator is created. All of these go into a new ApiV3PaymentAuthRepository, so
 * no repository instance is shared between calls.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import kotlin.LazyKt;

import kotlin.Lazy;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.paymentAuth.ApiV3PaymentAuthRepository;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthErrorTranslator;
import ru.evtatia.sdk.kassa.payments.tmx.TmxSessionIdStorage;
import ru.evtatia.sdk.tmx.TmxProfiler;

import ru.evtatia.sdk.kassa.payments.extensions.HttpClient;
import ru.evtatia.sdk.kassa.payments.http.HostProvider;
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage;

/**
 * Factory providing the API-backed {@link ApiV3PaymentAuthRepository}.
 */
public final class PaymentAuthApiRepositoryProvider implements dagger.internal.Factory<ApiV3PaymentAuthRepository> {

    public final PaymentAuthModule module;
    public final javax.inject.Provider<HttpClient> httpClient;
    public final javax.inject.Provider<HostProvider> hostProvider;
    public final javax.inject.Provider<TokensStorage> tokensStorage;
    public final javax.inject.Provider<PaymentParameters> paymentParameters;
    public final javax.inject.Provider<TmxProfiler> profiler;
    public final javax.inject.Provider<TmxSessionIdStorage> tmxSessionIdStorage;

    /**
     * Stores the providers without calling them, so nothing is resolved until get runs.
     */
    public PaymentAuthApiRepositoryProvider(final PaymentAuthModule module,
                                            final javax.inject.Provider<HttpClient> httpClient,
                                            final javax.inject.Provider<HostProvider> hostProvider,
                                            final javax.inject.Provider<TokensStorage> tokensStorage,
                                            final javax.inject.Provider<PaymentParameters> paymentParameters,
                                            final javax.inject.Provider<TmxProfiler> profiler,
                                            final javax.inject.Provider<TmxSessionIdStorage> tmxSessionIdStorage) {
        this.module = module;
        this.httpClient = httpClient;
        this.hostProvider = hostProvider;
        this.tokensStorage = tokensStorage;
        this.paymentParameters = paymentParameters;
        this.profiler = profiler;
        this.tmxSessionIdStorage = tmxSessionIdStorage;
    }

    @Override
    public ApiV3PaymentAuthRepository get() {
        // All six providers are resolved up front in this order, so a failure in any of them
        // surfaces before the repository is built.
        final HttpClient client = httpClient.get();
        final HostProvider hosts = hostProvider.get();
        final TokensStorage storage = tokensStorage.get();
        final PaymentParameters parameters = paymentParameters.get();
        final TmxProfiler tmxProfiler = profiler.get();
        final TmxSessionIdStorage sessionIdStorage = tmxSessionIdStorage.get();
        // The HTTP client is handed over lazily
        final Lazy<HttpClient> lazyHttpClient = LazyKt.lazy(new HttpClientProvider(client));
        // The key is read at this point and handed to the repository as a string value.
        final String clientApplicationKey = parameters.getClientApplicationKey();
        final PaymentAuthErrorTranslator errorTranslator = new PaymentAuthErrorTranslator();
        // The constructor order differs from the provider order: hosts come first, then the lazy
        // client, token storage, key, session id storage, profiler and error translator, so keep
        // both sides matched when editing either one.
        return new ApiV3PaymentAuthRepository(hosts, lazyHttpClient, storage, clientApplicationKey,
                sessionIdStorage, tmxProfiler, errorTranslator);
    }

}
