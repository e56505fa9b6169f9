package ru.evtatia.sdk.kassa.payments.di;

import ef.a_2;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.extensions.HttpClient;
import ru.evtatia.sdk.kassa.payments.http.HostProvider;
import ru.evtatia.sdk.kassa.payments.paymentMethodInfo.EmptyPaymentMethodInfoInteractor;
import ru.evtatia.sdk.kassa.payments.paymentMethodInfo.PaymentMethodInfoInteractor;
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage;
import sf.k_2;
import wd.b_2;

public final class PaymentMethodInfoFactory implements b_2 {

    public final CodecStrings codecStrings;
    public final a_2<PaymentParameters> paymentParameters;
    public final a_2<HostProvider> hostProvider;
    public final a_2<TokensStorage> tokensStorage;
    public final a_2<HttpClient> okHttpClient;
    public final a_2<TestParameters> testParameters;

    /**
     * Argument order differs from the field order. Callers must pass host, client, tokens, payment
     * parameters, then test parameters.
     */
    public PaymentMethodInfoFactory(CodecStrings paymentMethodInfoModule,
                                    a_2<HostProvider> hostProvider,
                                    a_2<HttpClient> okHttpClient,
                                    a_2<TokensStorage> tokensStorage,
                                    a_2<PaymentParameters> paymentParameters,
                                    a_2<TestParameters> testParameters) {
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
        // Every provider is resolved before the mock check, so all five are fetched even when the
        // empty interactor is returned.
        HostProvider hostProvider = this.hostProvider.get();
        HttpClient okHttpClient = this.okHttpClient.get();
        TokensStorage tokensStorage = this.tokensStorage.get();
        PaymentParameters paymentParameters = this.paymentParameters.get();
        TestParameters testParameters = this.testParameters.get();
        paymentMethodInfoModule.getClass();
        k_2.f(hostProvider, "hostProvider");
        k_2.f(okHttpClient, "okHttpClient");
        k_2.f(tokensStorage, "tokensStorage");
        k_2.f(paymentParameters, "paymentParameters");
        k_2.f(testParameters, "testParameters");
        // Any non-null mock configuration returns the empty interactor and ignores the network
        // dependencies. Otherwise the HTTP client is passed wrapped in HttpClientSupplier.
        return testParameters.getMockConfiguration() != null ? new EmptyPaymentMethodInfoInteractor() : new PaymentMethodInfoInteractor(hostProvider, androidx.lifecycle.u0_2.f(new HttpClientSupplier(okHttpClient)), tokensStorage, paymentParameters.getClientApplicationKey());
    }
}
