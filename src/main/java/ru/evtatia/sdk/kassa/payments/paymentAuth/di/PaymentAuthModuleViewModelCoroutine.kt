package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEffect
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent
import app.core.d0_2
import app.core.f0_2
import kotlin.coroutines.Continuation

/**
 * Passes the state held by [input] to the suspend function of [store].
 *
 * @return result of that call.
 */
suspend fun PaymentAuthModuleViewModelCoroutine(
    store: f0_2<PaymentAuthEvent, PaymentAuthAction, PaymentAuthEffect>,
    input: d0_2.a_2<PaymentAuthEvent.InitialState, PaymentAuthAction>
): PaymentAuthAction {

    // Returns the store's result unchanged, so whatever action it yields, or any exception it
    // throws, reaches the caller as is.
    return store.a(input.a)

}

/** The source the initial result starts with: it shows the initial state and waits for an action. */
class PaymentAuthModuleViewModelCoroutine(
    private val store: f0_2<PaymentAuthEvent, PaymentAuthAction, PaymentAuthEffect>,
    private val input: d0_2.a_2<PaymentAuthEvent, PaymentAuthAction>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> PaymentAuthAction {
    // The builder starts from PaymentAuthEvent.Initial, which is an InitialState.
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() =
        PaymentAuthModuleViewModelCoroutine(store, input as d0_2.a_2<PaymentAuthEvent.InitialState, PaymentAuthAction>)
}
