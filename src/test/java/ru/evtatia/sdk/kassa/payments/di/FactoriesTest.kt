/*
 * Builds the payment method info factory with only the test parameters varying. It checks that
 * mock mode yields the empty interactor while a normal run yields the server-backed one, wired
 * with the shop key and the shared HTTP client.
 */
package ru.evtatia.sdk.kassa.payments.di

import java.math.BigDecimal
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.MockConfiguration
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.extensions.HttpClient
import ru.evtatia.sdk.kassa.payments.http.HostProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.MockTokensStorage
import ru.evtatia.sdk.kassa.payments.paymentMethodInfo.EmptyPaymentMethodInfoInteractor
import ru.evtatia.sdk.kassa.payments.paymentMethodInfo.PaymentMethodInfoInteractor

class FactoriesTest {
    @Test
    fun paymentMethodInfoIsEmptyInMockModeAndFromTheServerOtherwise() {
        // One client instance serves every build, so the real interactor can be checked to hold
        // that very object.
        val client = HttpClient(OkHttpClient())
        val info = { test: TestParameters ->
            PaymentMethodInfoFactory(CodecStrings(), Provider { object : HostProvider { override fun host() = "https://payment.invalid" } },
                Provider { client }, Provider { MockTokensStorage() },
                Provider { PaymentParameters(Amount(BigDecimal.ONE, "RUB"), "shop-key") }, Provider { test }).get()
        }
        assertTrue(info(TestParameters(MockConfiguration())) is EmptyPaymentMethodInfoInteractor)
        // The test only reads the key and the client the interactor was built with.
        val real = info(TestParameters()) as PaymentMethodInfoInteractor
        assertEquals("shop-key", real.clientApplicationKey)
        assertSame(client, real.httpClient.value)
    }
}
