/*
 * Throws NullPointerException on every call, whatever source is given.
 */
package app.core

suspend fun sourcesEffect(source: Any) {
    throw NullPointerException()
}
