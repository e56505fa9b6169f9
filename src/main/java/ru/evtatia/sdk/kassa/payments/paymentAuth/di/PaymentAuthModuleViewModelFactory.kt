package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.RuntimeViewModel
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEffect
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTypeInteractor

/**
 * Makes the payment-auth screen's view model: it starts from [PaymentAuthViewModelFactory] and
 * reduces with the metrics-reporting business logic, whose code requests and checks go through
 * the interactor.
 */
class PaymentAuthModuleViewModelFactory(
    private val interactor: Provider<PaymentAuthTypeInteractor>,
    private val reporter: Provider<MetricsReporter>,
) : ViewModelProvider.Factory, Provider<ViewModel> {

    override fun get(): RuntimeViewModel<PaymentAuthEvent, PaymentAuthAction, PaymentAuthEffect> {
        val interactor = interactor.get()
        return RuntimeViewModel(PaymentAuthViewModelFactory.instance, MetricsReducerFactory(reporter.get(), interactor, interactor))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = get() as T
}
