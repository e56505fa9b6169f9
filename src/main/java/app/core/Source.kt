package app.core

/** A source of the runtime; a [Task] only runs its block. */
sealed class Source {
    class Task(val block: suspend () -> Unit) : Source()
}
