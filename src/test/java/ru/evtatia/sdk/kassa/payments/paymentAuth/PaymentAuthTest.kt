/*
 * Drives the payment authorization flow through its real dependency graph, built by hand from the
 * module's providers. The graph uses a metrics reporter that records each report and an API
 * repository whose server cannot be reached. Each test makes a view model from a repository
 * provider, hands actions to it directly, and reads the resulting state and the queued effect.
 * Mock mode, selected by a MockConfiguration in the test parameters, swaps in mock repositories
 * and a separate token storage, while plain test parameters give the API repository.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.core.RuntimeViewModel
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
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.metrics.PaymentAuthorizationActionMetric
import ru.evtatia.sdk.kassa.payments.metrics.PaymentAuthorizationStartedMetric
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction.ProcessAuth
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction.WithAmount
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEffect.Finish
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.MockTokensStorage
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.MockableAuthRepositoryProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.MockableStubRepositoryProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthApiRepositoryProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthInteractorProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthModule
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthModuleViewModelFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.TokensStorageProvider
import ru.evtatia.sdk.kassa.payments.tmx.TmxProfiler2
import ru.evtatia.sdk.tmx.TmxProfiler

class PaymentAuthTest {
    private val module = PaymentAuthModule()
    private val amount = Amount(BigDecimal("100.00"), "RUB")
    /**
     * Filled by the reporter below, one name and argument list per report; the code-flow test
     * checks it.
     */
    private val reports = mutableListOf<Pair<String, List<*>>>()
    private val reporter = object : MetricsReporter {
        override fun report(name: String, args: List<*>) {
            reports += name to args
        }
    }
    private val tokens = MockTokensStorage()
    /**
     * Kept as a field so the last test can see that the failed start still set a session id.
     */
    private val sessionIds = TmxProfiler2()
    // Nothing listens on port 1 of this machine: every request of the API repository fails.
    private val api = PaymentAuthApiRepositoryProvider(module, Provider { HttpClient(OkHttpClient()) },
        Provider { object : HostProvider { override fun host() = "http://localhost:1" } }, Provider { tokens },
        Provider { PaymentParameters(amount, "key") }, Provider { TmxProfiler(null) }, Provider { sessionIds })

    /**
     * Uses a fresh ViewModelStore on each call, so every view model is new; the unchecked cast
     * names the event, action and effect types the tests use.
     */
    @Suppress("UNCHECKED_CAST")
    private fun viewModel(repository: Provider<*>) = ViewModelProvider(ViewModelStore(),
        PaymentAuthModuleViewModelFactory(PaymentAuthInteractorProvider(module, repository as Provider<PaymentAuthTypeRepository>),
            Provider { reporter })).get(RuntimeViewModel::class.java)
        as RuntimeViewModel<PaymentAuthEvent, PaymentAuthAction, PaymentAuthEffect>

    @Test
    fun mockModeGraphGivesMockPartsAndAViewModelThatStarts() {
        val mock = Provider { TestParameters(MockConfiguration()) }
        assertTrue(MockableAuthRepositoryProvider(module, mock, api).get() is MockPaymentAuthRepository)
        // In mock mode the storage provider ignores the given storage and hands out another one.
        assertTrue(TokensStorageProvider(module, mock, Provider { tokens }).get() !== tokens)
        val viewModel = viewModel(MockableAuthRepositoryProvider(module, mock, api))
        // A new view model starts in Initial; WithAmount(true, …) moves it to InputCode.
        assertEquals(PaymentAuthEvent.Initial, viewModel.states.value)
        viewModel.handleAction(WithAmount(true, amount))
        assertEquals(PaymentAuthEvent.InputCode, viewModel.states.value)
    }

    @Test
    fun codeIsRequestedThenConfirmedToTheEnd() {
        val viewModel = viewModel(Provider { MockPaymentAuthRepository() })
        viewModel.handleAction(WithAmount(true, amount))
        viewModel.handleAction(ProcessAuth("1234"))
        // The mock repository accepts 1234: the state becomes Process and Finish is already
        // queued, so the non-blocking tryReceive finds it.
        assertEquals(PaymentAuthEvent.Process, viewModel.states.value)
        assertEquals(Finish, viewModel.effects.tryReceive().getOrNull())
        // Three reports, all under actionPaymentAuthorization and each with a single argument: one
        // start metric, then two action metrics.
        assertEquals(listOf(PaymentAuthorizationStartedMetric::class, PaymentAuthorizationActionMetric::class,
            PaymentAuthorizationActionMetric::class), reports.map { it.second.single()!!::class })
        assertTrue(reports.all { it.first == "actionPaymentAuthorization" })
    }

    @Test
    fun wrongCodeShowsItsErrorAndAsksAgain() {
        val viewModel = viewModel(Provider { MockPaymentAuthRepository() })
        viewModel.handleAction(WithAmount(true, amount))
        viewModel.handleAction(ProcessAuth("12"))
        // The mock refuses 12: the state goes back to InputCode, and the error effect carries both
        // the message and the code invalid_code.
        assertEquals(PaymentAuthEvent.InputCode, viewModel.states.value)
        assertEquals(PaymentAuthEffect.ShowError("Wrong confirmation code", "invalid_code"), viewModel.effects.tryReceive().getOrNull())
        // The same view model accepts a later code, 4321, and finishes.
        viewModel.handleAction(ProcessAuth("4321"))
        assertEquals(Finish, viewModel.effects.tryReceive().getOrNull())
    }

    @Test
    fun stubAuthorizesWithoutACode() {
        // The stub repository from the mock graph finishes on WithAmount(false, …) with no
        // ProcessAuth at all.
        val viewModel = viewModel(MockableStubRepositoryProvider(module, Provider { TestParameters(MockConfiguration()) }, api))
        viewModel.handleAction(WithAmount(false, amount))
        assertEquals(Finish, viewModel.effects.tryReceive().getOrNull())
    }

    @Test
    fun unreachableServerShowsStartErrorAndCanBeRetried() {
        val real = Provider { TestParameters() }
        val repository = MockableAuthRepositoryProvider(module, real, api).get()
        // Plain test parameters give the API repository and the storage passed in.
        assertTrue(repository is ApiV3PaymentAuthRepository)
        assertSame(tokens, TokensStorageProvider(module, real, Provider { tokens }).get())
        val viewModel = viewModel(Provider { repository })
        // Runs twice to show that after StartError the same action can be tried again, with the
        // same message each time.
        repeat(2) {
            viewModel.handleAction(WithAmount(true, amount))
            assertEquals(PaymentAuthEvent.StartError, viewModel.states.value)
            val error = viewModel.effects.tryReceive().getOrNull() as PaymentAuthEffect.ShowError
            assertEquals("No connection to the payment server", error.message)
        }
        // The session id is set even though every request failed.
        assertTrue(sessionIds.tmxSessionId != null)
    }
}
