package app.core

/**
 * What a reducer's sources reach: [a] shows a state and waits for the action the view answers
 * with, [b] sends an effect, [c] hands an input to the host and waits for its action.
 */
class f0_2<S, A, E>(
    @JvmField val a: suspend (S) -> A,
    @JvmField val b: suspend (E) -> Unit,
    @JvmField val c: suspend (Any) -> A,
)
