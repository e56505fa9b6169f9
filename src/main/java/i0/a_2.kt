package i0

import app.core.d0_2

object a_2 {
    /** Adds [source] to the sources of the result [builder] is building. */
    @JvmStatic
    fun <S, A> c(builder: d0_2.a_2<S, A>, source: suspend () -> Any?) {
        builder.b.add(source)
    }
}
