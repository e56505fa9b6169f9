/*
 * Awaits one value from source, then sends it to collector, suspending while send waits.
 */
package app.core

import kotlinx.coroutines.channels.SendChannel

suspend fun <T> sourcesListener(source: suspend () -> T, collector: SendChannel<T>) {
    val value = source()
    collector.send(value)
}
