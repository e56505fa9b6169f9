package app.auth.proto;

/** Finds the KeyManager of a class. */
public interface KeyRegistry {
    KeyManager getFactory(Class cls);

    boolean hasFactory(Class cls);
}
