/*
 * Abstract factory contract: subclasses build fresh or mutable key data from an untyped input,
 * create primitives from a registry and template, and state which templates they support.
 */
package app.auth.proto;

public abstract class KeyFactory {
    public abstract KeyData newKeyData(Object obj);

    public abstract KeyData mutableKeyData(Object obj);

    public abstract Primitive createPrimitive(ExtensionRegistry extensionRegistry, KeyTemplate keyTemplate, int i);

    public abstract Object newKeyFormat();

    public abstract void process(Object obj);

    public abstract void init();

    public abstract void reset();

    public abstract boolean supportsPrimitive(KeyTemplate keyTemplate);
}
