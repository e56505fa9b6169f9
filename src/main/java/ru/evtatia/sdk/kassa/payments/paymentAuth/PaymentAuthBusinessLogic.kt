/*
 * Maps each pair of screen state and action to the next state plus a list of suspend sources, all
 * built by out. The When… lambda classes receive this logic together with either the new state's
 * callback or the action. flagHandler checks the codes the user enters. The state moves from an
 * initial state or StartError to Loading on WithAmount, from Loading to InputCode on Start or to
 * Process on AuthAction, from InputCode to Process on ProcessAuth, and from Process back to
 * InputCode on Error.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import app.core.d0_2
import core.ActionHandler
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction.AuthAction
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction.Flag
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction.ProcessAuth
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction.Start
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthAction.WithAmount
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent.InputCode
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent.Loading
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent.Process
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthEvent.StartError

/**
 * The payment-auth screen's reducer. The start (amount) loads; the server's answer either needs a
 * code, which is requested and then entered and checked, or authorizes at once; an authorized
 * payment finishes the screen. A failed start shows its error and can be retried; a wrong code
 * shows its error and asks for the code again. Any other action keeps the state.
 */
class PaymentAuthBusinessLogic(
    private val showState: suspend (PaymentAuthEvent) -> PaymentAuthAction,
    private val showEffect: suspend (PaymentAuthEffect) -> Unit,
    @Suppress("unused") private val source: suspend (Any) -> PaymentAuthAction,
    val actionFactory: PaymentAuthActionFactory,
    val flagHandler: PaymentAuthFlagHandler,
) : (PaymentAuthEvent, PaymentAuthAction) -> d0_2<PaymentAuthEvent, PaymentAuthAction> {

    /**
     * Hands a state to the view and returns the action the view answers with; the fallback
     * branches use it to wait for the next action.
     */
    suspend fun eventHandler(event: PaymentAuthEvent): Any? = showState(event)

    suspend fun effectHandler(effect: PaymentAuthEffect) = showEffect(effect)

    override fun invoke(state: PaymentAuthEvent, action: PaymentAuthAction) = when (state) {
        is PaymentAuthEvent.InitialState, StartError ->
            if (action is WithAmount) {
                // InitialState matches Initial and any other subtype; the second source is built
                // from the WithAmount action itself, with its amount and flag.
                out(Loading, { WhenLoadingLambda(this, it)() }, { WhenStartErrorAmountLambda(this, action)() })
            } else {
                // it is the callback out built around this same state, so the view is shown the
                // unchanged state again.
                out(state, { eventHandler(it.value) })
            }
        Loading -> when (action) {
            is PaymentAuthAction.Error ->
                out(StartError, { WhenStartErrorLambda(this, it)() }, { WhenInputCodeProcessErrorLambda(this, action)() })
            is Flag -> out(Loading, { WhenLoadingLambda(this, it)() }, { WhenLoadingSecondLambda(this, action)() })
            // Start means a code was sent, so the screen waits for the user's input.
            Start -> out(InputCode, { WhenInputCodeProcessThirdLambda(this, it)() })
            AuthAction -> out(Process, { WhenProcessErrorLambda(this, it)() }, { WhenInputCodeProcessSecondLambda(this)() })
            else -> out(Loading, { WhenLoadingLambda(this, it)() })
        }
        InputCode ->
            if (action is ProcessAuth) {
                // The entered code goes to flagHandler with flag true, and its answer is
                // AuthAction or Error; the Process branch below handles either one.
                out(Process, { WhenInputCodeProcessLambda(this, it)() }, { flagHandler.handle(action.code, true) })
            } else {
                out(InputCode, { WhenInputCodeProcessThirdLambda(this, it)() })
            }
        Process -> when (action) {
            // A repeated AuthAction keeps the Process state and builds the same finishing source
            // again.
            AuthAction -> out(Process, { WhenInputCodeProcessSecondLambda(this)() })
            is PaymentAuthAction.Error ->
                out(InputCode, { WhenInputCodeProcessThirdLambda(this, it)() }, { WhenInputCodeProcessErrorLambda(this, action)() })
            else -> out(Process, { WhenProcessErrorLambda(this, it)() })
        }
    }

    /**
     * Each source is a suspend function of the callback. out closes every source over one shared
     * callback, so all sources of a result see the same state.
     */
    private fun <S : PaymentAuthEvent> out(
        state: S,
        vararg sources: suspend (ActionHandler.Callback<S, PaymentAuthAction>) -> Any?,
    ): d0_2<PaymentAuthEvent, PaymentAuthAction> {
        val callback = ActionHandler.Callback<S, PaymentAuthAction>(state)
        // The sources keep the order in which they were given.
        return d0_2(sources.map { source -> suspend { source(callback) } }, state)
    }
}
