package ads.core;

// A value and the token it came with.
public interface ValueSupplier {
    Object get();

    Token getToken();
}
