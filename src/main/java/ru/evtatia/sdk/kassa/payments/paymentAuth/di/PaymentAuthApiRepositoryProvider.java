package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import androidx.lifecycle.u0_2;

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
public final class PaymentAuthApiRepositoryProvider implements wd.b_2<ApiV3PaymentAuthRepository> {

    public final com.google.gson.internal.b_2 module;
    public final ef.a_2<HttpClient> httpClient;
    public final ef.a_2<HostProvider> hostProvider;
    public final ef.a_2<TokensStorage> tokensStorage;
    public final ef.a_2<PaymentParameters> paymentParameters;
    public final ef.a_2<TmxProfiler> profiler;
    public final ef.a_2<TmxSessionIdStorage> tmxSessionIdStorage;

    public PaymentAuthApiRepositoryProvider(final com.google.gson.internal.b_2 module,
                                            final ef.a_2<HttpClient> httpClient,
                                            final ef.a_2<HostProvider> hostProvider,
                                            final ef.a_2<TokensStorage> tokensStorage,
                                            final ef.a_2<PaymentParameters> paymentParameters,
                                            final ef.a_2<TmxProfiler> profiler,
                                            final ef.a_2<TmxSessionIdStorage> tmxSessionIdStorage) {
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
        // The client is taken from its provider now, not later. Only the handover to the
        // repository is wrapped.
        final HttpClient client = httpClient.get();
        final HostProvider hosts = hostProvider.get();
        final TokensStorage storage = tokensStorage.get();
        final PaymentParameters parameters = paymentParameters.get();
        final TmxProfiler tmxProfiler = profiler.get();
        final TmxSessionIdStorage sessionIdStorage = tmxSessionIdStorage.get();
        // The HTTP client is handed over lazily
        final Lazy<HttpClient> lazyHttpClient = u0_2.f(new HttpClientProvider(client));
        // The key is read once, when the repository is built. Later changes to the parameters are
        // not seen by this repository.
        final String clientApplicationKey = parameters.getClientApplicationKey();
        // Each repository gets its own error translator.
        final PaymentAuthErrorTranslator errorTranslator = new PaymentAuthErrorTranslator();
        // The arguments are passed positionally. Their order must match the
        // ApiV3PaymentAuthRepository constructor.
        return new ApiV3PaymentAuthRepository(hosts, lazyHttpClient, storage, clientApplicationKey,
                sessionIdStorage, tmxProfiler, errorTranslator);
    }

}
