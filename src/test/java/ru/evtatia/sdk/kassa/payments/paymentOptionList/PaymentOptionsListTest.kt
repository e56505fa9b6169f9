/*
 * Drives the payment option list business logic through a RuntimeViewModel backed by a mock
 * repository, and checks the states, inputs and one-off events it gives. Each test builds a view
 * model from an amount and an optional token. It then sends actions in order and checks the option
 * ids of the Content state after each step. events() drains the effect queue, so each call sees
 * only the events sent since the previous call.
 */
package ru.evtatia.sdk.kassa.payments.paymentOptionList

import app.core.RuntimeViewModel
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.model.UnbindingAlertModel
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsListAction.*
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsListEvent.*

class PaymentOptionsListTest {
    // One mock fills all four repository parameters. JUnit 4 makes a new test instance per test,
    // so no test sees another test's changes to the mock.
    private val repository = MockPaymentOptionsRepository()

    private fun viewModel(sum: String, token: String?): RuntimeViewModel<PaymentOptionsListState, PaymentOptionsListAction, PaymentOptionsListEvent> {
        // The first lambda reads logic, which only the second lambda assigns. This works only if
        // the view model builds the logic before it asks for the initial state; otherwise the
        // lateinit read throws UninitializedPropertyAccessException.
        lateinit var logic: PaymentOptionsListBusinessLogic
        return RuntimeViewModel({ logic.initial() }, { scope ->
            PaymentOptionsListBusinessLogic(scope.a, scope.b, scope.c, PaymentParameters(Amount(BigDecimal(sum), "RUB"), "key"),
                repository, repository, repository, repository, token).also { logic = it }
        })
    }

    // The cast throws ClassCastException unless the current state is Content, so read this only
    // after the alert or the wait has ended.
    private val RuntimeViewModel<PaymentOptionsListState, *, *>.optionIds
        get() = (states.value as PaymentOptionsListState.Content).model.options.map { it.id }

    // The sequence stops at the first null, that is, when tryReceive finds no queued effect.
    private fun RuntimeViewModel<*, *, PaymentOptionsListEvent>.events() =
        generateSequence { effects.tryReceive().getOrNull() }.toList()

    @Test
    fun loadSelectUnbindAndLogOut() {
        val viewModel = viewModel("100", "token")
        assertEquals(listOf(0, 1, 2), viewModel.optionIds)
        assertTrue(viewModel.events().any { it is SendModel })

        viewModel.handleAction(Select(1))
        assertEquals(PaymentOptionsListInput.Card(1), viewModel.inputs.value)

        val alert = UnbindingAlertModel("binding-1", "Card *4444")
        viewModel.handleAction(OpenUnbindingAlert(alert))
        assertTrue(viewModel.states.value is PaymentOptionsListState.UnbindingAlert)
        // The equality check holds only because events() at the load step already drained the
        // loading events.
        assertEquals(listOf(ShowUnbindingAlert(alert)), viewModel.events())
        viewModel.handleAction(ConfirmUnbind)
        assertEquals(listOf(0, 2), viewModel.optionIds)
        assertTrue(ContentRefresh in viewModel.events())

        viewModel.handleAction(Logout)
        assertEquals(listOf(0), viewModel.optionIds)
        assertTrue(Refresh in viewModel.events())
    }

    @Test
    fun failedUnbindShowsTheErrorAndReloadRecovers() {
        val viewModel = viewModel("100", "token")
        // The mock has no binding-9, so confirming turns the state into Error with the mock's
        // message instead of removing an option.
        viewModel.handleAction(OpenUnbindingAlert(UnbindingAlertModel("binding-9", "Card *9999")))
        viewModel.handleAction(ConfirmUnbind)
        val error = viewModel.states.value as PaymentOptionsListState.Error
        assertEquals("No linked card with binding binding-9", error.error.message)
        viewModel.handleAction(Reload)
        assertEquals(listOf(0, 1, 2), viewModel.optionIds)
    }

    @Test
    fun largeSumWaitsForSignInThenShowsTheUsersCards() {
        // With 20000 and no token, the first state is WaitingForAuth, and Content3 is the only
        // event sent.
        val viewModel = viewModel("20000", null)
        assertTrue(viewModel.states.value is PaymentOptionsListState.WaitingForAuth)
        assertEquals(listOf(Content3), viewModel.events())
        viewModel.handleAction(Authorized("token"))
        assertEquals(listOf(0, 1, 2), viewModel.optionIds)
    }

    @Test
    fun declinedSignInShowsTheGuestOptions() {
        val viewModel = viewModel("20000", null)
        // Done during the wait leads to Content with only option 0.
        viewModel.handleAction(Done)
        assertEquals(listOf(0), viewModel.optionIds)
    }
}
