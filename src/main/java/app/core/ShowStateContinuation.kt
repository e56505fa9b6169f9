/*
 * Runs onState with state on the given context, then suspends until effects yields its next value
 * and returns it.
 */
package app.core

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend fun <S, A> androidShowState(
    state: S,
    context: CoroutineContext,
    onState: (S) -> Unit,
    effects: ReceiveChannel<A>
): A {
    withContext(context) {
        onState(state)
    }
    return effects.receive()
}
