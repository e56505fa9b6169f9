package app.core

/**
 * A reducer's result: the next [state] and the suspend [sources] that run while it is shown. The
 * first action a source returns goes back to the reducer; a source returning null or Unit (an
 * effect) gives none.
 */
class d0_2<S, A>(@JvmField val sources: List<suspend () -> Any?>, @JvmField val state: S) {

    /** Builds a result from the state [a] and the sources added to [b]. */
    class a_2<S, A>(@JvmField val a: S) {
        @JvmField val b: MutableList<suspend () -> Any?> = ArrayList()
    }
}
