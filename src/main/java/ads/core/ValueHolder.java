/*
 * Supplier that returns a fixed value together with the token given at construction; the token
 * field stays reassignable.
 */
package ads.core;

public final class ValueHolder implements ValueSupplier {
    public final Object value;
    public Token token;

    public ValueHolder(Object value, ResultToken token) {
        this.value = value;
        this.token = token;
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final Token getToken() {
        return token;
    }
}
