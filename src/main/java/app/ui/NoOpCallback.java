/*
 * Subclass of u1.b_2 whose override of a() has an empty body.
 */
package app.ui;

public final class NoOpCallback extends u1.b_2 {
    public NoOpCallback() {
    }

    @Override
    public final void a() {
    }

}
