package app.core

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs a state/action/effect loop: [initial] gives the first result, [logic] the reducer. Each
 * result's state goes to [states] and its sources run; the first action one of them returns is
 * reduced into the next result. The loop ends when every source of a result ends without one.
 */
class RuntimeViewModel<S, A, E>(
    initial: (f0_2<S, A, E>) -> d0_2<S, A>,
    logic: (f0_2<S, A, E>) -> (S, A) -> d0_2<S, A>,
    context: CoroutineContext = Dispatchers.Unconfined,
) : ViewModel() {
    val states = MutableStateFlow<S?>(null)
    val inputs = MutableStateFlow<Any?>(null)
    val effects = Channel<E>(Channel.UNLIMITED)
    private val actions = Channel<A>(Channel.UNLIMITED)
    private val job = SupervisorJob()

    init {
        val scope = f0_2<S, A, E>(
            { androidShowState(it, context, { shown -> states.value = shown }, actions) },
            { effects.send(it) },
            { inputs.value = it; actions.receive() })
        CoroutineScope(job + context).launch {
            val reducer = logic(scope)
            var out = initial(scope)
            while (true) {
                states.value = out.state
                val results = Channel<Any?>(Channel.UNLIMITED)
                val running = out.sources.map { launch { sourcesListener(it, results) } }
                var action: Any? = null
                for (i in running.indices) {
                    action = results.receive().takeUnless { it == Unit } ?: continue
                    break
                }
                running.forEach { it.cancel() }
                @Suppress("UNCHECKED_CAST")
                out = reducer(out.state, (action ?: break) as A)
            }
        }
    }

    /** Hands an action from the view to the source waiting for one. */
    fun handleAction(action: A) {
        actions.trySend(action)
    }

    override fun onCleared() = job.cancel()
}
