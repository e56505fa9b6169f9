package ru.evtatia.sdk.kassa.payments.paymentOptionList

import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.model.PaymentOptionsModel
import ru.evtatia.sdk.kassa.payments.model.UnbindingAlertModel

/** The option-list screen's states, each for the [amount] being paid. */
sealed class PaymentOptionsListState(val amount: Amount) {
    open class Loading(amount: Amount) : PaymentOptionsListState(amount)
    class Content(amount: Amount, val model: PaymentOptionsModel) : PaymentOptionsListState(amount)
    class Error(amount: Amount, val error: Throwable) : PaymentOptionsListState(amount)
    class UnbindingAlert(amount: Amount, val model: PaymentOptionsModel, val alert: UnbindingAlertModel) :
        PaymentOptionsListState(amount)
    /** The amount needs the user's sign-in before options are offered. */
    class WaitingForAuth(amount: Amount) : Loading(amount)
}

/** What the screen hands the host: a chosen option to pay with, or a binding to unbind. */
sealed class PaymentOptionsListInput {
    data class Card(val optionId: Int) : PaymentOptionsListInput()
    data class Unbinding(val bindingId: String) : PaymentOptionsListInput()
}

sealed class PaymentOptionsListAction {
    object Done : PaymentOptionsListAction()
    class LoadSuccess(val model: PaymentOptionsModel) : PaymentOptionsListAction()
    class LoadFail(val error: Throwable) : PaymentOptionsListAction()
    object Reload : PaymentOptionsListAction()
    class Select(val optionId: Int) : PaymentOptionsListAction()
    object Logout : PaymentOptionsListAction()
    /** The amount can't be paid without signing in. */
    object AuthRequired : PaymentOptionsListAction()
    /** The user signed in and got [token]. */
    class Authorized(val token: String) : PaymentOptionsListAction()
    class OpenUnbindingAlert(val alert: UnbindingAlertModel) : PaymentOptionsListAction()
    object ConfirmUnbind : PaymentOptionsListAction()
    object DismissUnbind : PaymentOptionsListAction()
}

/** What the screen does once. */
sealed class PaymentOptionsListEvent {
    object ContentRefresh : PaymentOptionsListEvent()
    /** The user's sign-in is asked for. */
    object Content3 : PaymentOptionsListEvent()
    object Refresh : PaymentOptionsListEvent()
    data class ShowUnbindingAlert(val model: UnbindingAlertModel) : PaymentOptionsListEvent()
    data class SendModel(val model: PaymentOptionsModel) : PaymentOptionsListEvent()
}
