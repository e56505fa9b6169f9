/*
 * Registry holding no factories: it reports none available and rejects every lookup with an
 * IllegalStateException.
 */
package app.auth.proto;

public final class NullRegistry implements KeyRegistry {
    @Override
    public final KeyManager getFactory(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean hasFactory(Class cls) {
        return false;
    }
}
