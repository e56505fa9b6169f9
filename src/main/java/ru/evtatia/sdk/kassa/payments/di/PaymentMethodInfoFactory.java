/*
 * Dagger factory that builds the payment-method-info interactor from five injected providers. Each
 * get call pulls a value from every provider and rejects nulls. It then returns an empty
 * interactor for mock runs, or a network-backed one given the host provider, a lazily created HTTP
 * client, token storage and the client application key.
 */
package ru.evtatia.sdk.kassa.payments.di;

import javax.inject.Provider;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.extensions.HttpClient;
import ru.evtatia.sdk.kassa.payments.http.HostProvider;
import ru.evtatia.sdk.kassa.payments.paymentMethodInfo.EmptyPaymentMethodInfoInteractor;
import ru.evtatia.sdk.kassa.payments.paymentMethodInfo.PaymentMethodInfoInteractor;
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Factory;

public final class PaymentMethodInfoFactory implements Factory {

    /**
     * Holds the module instance, which get only dereferences through getClass, so a null module
     * fails there with a NullPointerException.
     */
    public final CodecStrings codecStrings;
    public final Provider<PaymentParameters> paymentParameters;
    public final Provider<HostProvider> hostProvider;
    public final Provider<TokensStorage> tokensStorage;
    public final Provider<HttpClient> okHttpClient;
    public final Provider<TestParameters> testParameters;

    public PaymentMethodInfoFactory(CodecStrings paymentMethodInfoModule,
                                    Provider<HostProvider> hostProvider,
                                    Provider<HttpClient> okHttpClient,
                                    Provider<TokensStorage> tokensStorage,
                                    Provider<PaymentParameters> paymentParameters,
                                    Provider<TestParameters> testParameters) {
        this.codecStrings = paymentMethodInfoModule;
        this.hostProvider = hostProvider;
        this.okHttpClient = okHttpClient;
        this.tokensStorage = tokensStorage;
        this.paymentParameters = paymentParameters;
        this.testParameters = testParameters;
    }

    @Override
    public final Object get() {
        CodecStrings paymentMethodInfoModule = this.codecStrings;
        HostProvider hostProvider = this.hostProvider.get();
        HttpClient okHttpClient = this.okHttpClient.get();
        TokensStorage tokensStorage = this.tokensStorage.get();
        PaymentParameters paymentParameters = this.paymentParameters.get();
        TestParameters testParameters = this.testParameters.get();
        paymentMethodInfoModule.getClass();
        // Each check throws if its provider yielded null, before any interactor is built.
        Intrinsics.checkNotNullParameter(hostProvider, "hostProvider");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(tokensStorage, "tokensStorage");
        Intrinsics.checkNotNullParameter(paymentParameters, "paymentParameters");
        // Wrapping HttpClientProvider in lazy defers running it until the lazy value is first
        // read. The application key, by contrast, is read from the payment parameters right away.
        Intrinsics.checkNotNullParameter(testParameters, "testParameters");
        // Any non-null mock configuration returns the empty interactor and ignores the network
        // dependencies. Otherwise the HTTP client is passed wrapped in HttpClientProvider.
        return testParameters.getMockConfiguration() != null ? new EmptyPaymentMethodInfoInteractor() : new PaymentMethodInfoInteractor(hostProvider, kotlin.LazyKt.lazy(new ru.evtatia.sdk.kassa.payments.paymentAuth.di.HttpClientProvider(okHttpClient)), tokensStorage, paymentParameters.getClientApplicationKey());
    }
}
