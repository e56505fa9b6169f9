/*
 * Adapts an already resolved HttpClient into a zero-argument Kotlin function so it can serve as
 * the initializer of a Lazy; invoke returns the held instance and creates nothing.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.evtatia.sdk.kassa.payments.extensions.HttpClient;

/**
 * {@link Lambda} describing method to get instance of {@link HttpClient}.
 */
public final class HttpClientProvider extends Lambda<HttpClient> implements Function0<HttpClient> {

    public final HttpClient client;

    public HttpClientProvider(HttpClient client) {
        super(0);
        this.client = client;
    }

    @Override
    public HttpClient invoke() {
        return client;
    }
}
