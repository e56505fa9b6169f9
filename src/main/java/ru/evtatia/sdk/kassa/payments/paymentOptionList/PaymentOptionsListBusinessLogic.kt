/*
 * Builds each next result from the current state and action: a new state plus suspend sources. The
 * continuation classes get this logic and a StateHandler over the state; the When… coroutines get
 * this logic and any data they carry. Every result goes through out, which also records its state
 * in state. token is a mutable field here: Authorized sets it, and Done while Loading clears it.
 * Branches are tried in order, so actions matched by type alone win in any state.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import app.core.d0_2
import core.Output.StateHandler
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsListAction.*
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsListState.*

/**
 * The option-list screen's reducer. The amount is checked first: a sum that needs sign-in waits
 * for it, otherwise the options load (with the user's [token], if any). The content sends its
 * model; a selected option is handed to the host as a card input; logging out clears the token
 * and reloads; unbinding a linked card asks first, then reloads. A failed load can be retried.
 */
class PaymentOptionsListBusinessLogic(
    private val showState: suspend (PaymentOptionsListState) -> PaymentOptionsListAction,
    private val showEffect: suspend (PaymentOptionsListEvent) -> Unit,
    private val showInput: suspend (Any) -> PaymentOptionsListAction,
    val checkoutParameters: PaymentParameters,
    val repository: PaymentOptionsAmountRepository,
    val optionsLoader: PaymentOptionsLoader,
    val logout: PaymentOptionsLogout,
    val unbinder: PaymentOptionsUnbinder,
    var token: String?,
) : (PaymentOptionsListState, PaymentOptionsListAction) -> d0_2<PaymentOptionsListState, PaymentOptionsListAction> {

    /** The state of the last result built. */
    var state: PaymentOptionsListState = Loading(checkoutParameters.amount)
        // Only out writes it, so it always matches the state of the newest result.
        private set

    suspend fun action(state: PaymentOptionsListState): Any? = showState(state)

    suspend fun sendEvent(event: PaymentOptionsListEvent) = showEffect(event)

    suspend fun sendInput(input: PaymentOptionsListInput.Card) = showInput(input)

    /** The first result: loading while the amount is checked. */
    fun initial() = loading(checkoutParameters.amount, WaitingForAuthAmountContinuation(this))

    // The amount is carried from the current state into whatever state comes next.
    override fun invoke(current: PaymentOptionsListState, action: PaymentOptionsListAction) = current.amount.let { amount ->
        when {
            // LoadSuccess shows its model in any current state, even over an open unbinding alert.
            action is LoadSuccess -> Content(amount, action.model).let {
                out(it, ContentContinuation(this, StateHandler(it)), suspend { WhenContent10SendModelCoroutine(this, it.model) })
            }
            action is LoadFail -> Error(amount, action.error).let { out(it, ErrorContinuation(this, StateHandler(it))) }
            // Reload from Error retries through its own coroutine. This branch must come before
            // the general Reload branch, which would otherwise catch it.
            action is Reload && current is Error -> loading(amount, suspend { WhenErrorReloadCoroutine(this) })
            // Any other Reload, such as the one after an unbind, loads again and adds the
            // content-refresh continuation.
            action is Reload ->
                loading(amount, suspend { WhenContent1LoadOptionsCoroutine(this) }, ContentRefreshContinuation(this))
            action is AuthRequired -> WaitingForAuth(amount).let {
                out(it, WaitingForAuthStateContinuation(this, StateHandler(it)), suspend { WhenContent3SendEventCoroutine(this) })
            }
            // The token is stored before the load source runs, so the reload uses the new sign-in.
            action is Authorized -> {
                token = action.token
                loading(amount, suspend { WhenContent1LoadOptionsCoroutine(this) }, suspend { WhenWaitingForAuthSendEventCoroutine(this) })
            }
            // Sign-in declined: the options a guest gets.
            current is WaitingForAuth && action is Done -> loading(amount, suspend { WhenWaitingForAuthLoadOptionsCoroutine(this) })
            // Done arriving while Loading clears the token before the options load again, so the
            // next load has no token.
            current is Loading && action is Done -> {
                token = null
                loading(amount, suspend { WhenContent1LoadOptionsCoroutine(this) }, suspend { WhenContent4SendEventCoroutine(this) })
            }
            // The state stays the same; the selected option's id goes out as a Card input.
            current is Content && action is Select ->
                out(current, suspend { WhenContent13Coroutine(this, d0_2.a_2(PaymentOptionsListInput.Card(action.optionId))) })
            current is Content && action is Logout -> loading(amount, suspend { WhenLoadingLogoutCoroutine(this) })
            // The alert state keeps the content's model, so dismissing can show the content again
            // without a load.
            current is Content && action is OpenUnbindingAlert -> UnbindingAlert(amount, current.model, action.alert).let {
                out(it, UnbindingAlertContinuation(this, StateHandler(it)), UnbindingAlertModelContinuation(this, action.alert))
            }
            // Confirming keeps the alert on screen while the unbind source runs with the alert's
            // binding id.
            current is UnbindingAlert && action is ConfirmUnbind -> out(current,
                OptionsListSuccessContinuation(this, StateHandler(current)),
                suspend { WhenUnbindingAlertUnbindCoroutine(this, d0_2.a_2(PaymentOptionsListInput.Unbinding(current.alert.bindingId))) })
            current is UnbindingAlert && action is DismissUnbind -> Content(amount, current.model).let {
                out(it, ContentContinuation(this, StateHandler(it)), suspend { WhenContent7SendEventCoroutine(this) })
            }
            // Any other action leaves the alert open.
            current is UnbindingAlert -> out(current, UnbindingAlertDismissContinuation(this, StateHandler(current)))
            else -> out(current, ContentContinuation(this, StateHandler(current)))
        }
    }

    // Every loading result puts LoadingContinuation first, before the given sources.
    private fun loading(amount: Amount, vararg sources: suspend () -> Any?) =
        Loading(amount).let { out(it, LoadingContinuation(this, StateHandler(it)), *sources) }

    // toList keeps the sources in the order given.
    private fun out(next: PaymentOptionsListState, vararg sources: suspend () -> Any?) =
        d0_2<PaymentOptionsListState, PaymentOptionsListAction>(sources.toList(), next).also { state = next }
}
