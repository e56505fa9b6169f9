/*
 * Three loops that each drain an input channel until it closes, sending results in input order:
 * one carries a running state through a transform, one hands on only changed values, and one turns
 * thrown errors into messages.
 */
package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend fun <T, R, B, C> collectMapped(
    source: ReceiveChannel<T>,
    out: SendChannel<Triple<R, B, C>>,
    initial: R,
    transform: (R, T) -> Triple<R, B, C>
) {
    var acc = initial
    for (item in source) {
        val result = transform(acc, item)
        out.send(result)
        // The first element becomes the state for the next item; for example, from 0 with acc+item
        // over items 1 and 2, the first elements sent are 1 then 3.
        acc = result.first
    }
}

suspend fun <T, B, C> collectSources(
    context: CoroutineContext,
    sources: ReceiveChannel<Triple<T, B, C?>>,
    mutator: (T) -> Unit,
    out: SendChannel<C>,
    cleanups: SendChannel<B>
) {
    var current: T? = null
    for (triple in sources) {
        val source = triple.first
        val initializer = triple.second
        val cleanup = triple.third
        // Only a value that differs from the last one handed on is passed to the mutator.
        val changed = withContext(context) {
            current != source
        }
        if (changed) {
            mutator(source)
            current = source
        }
        if (cleanup != null) {
            out.send(cleanup)
        }
        // The initializer is sent for every triple, even when the mutator was skipped.
        cleanups.send(initializer)
    }
}

suspend fun <T, R> collectCatching(
    source: ReceiveChannel<T?>,
    out: SendChannel<R>,
    onError: SendChannel<Throwable>,
    block: suspend (T) -> R
) {
    for (item in source) {
        if (item == null) continue
        try {
            val result = block(item)
            out.send(result)
        } catch (t: Throwable) {
            // Cancellation is rethrown, which ends the loop, instead of being reported on onError.
            if (t is CancellationException) throw t
            onError.send(t)
        }
    }
}
