package ads.core;

// Frees a resource handed to it.
public interface Disposer {
    void dispose(Object resource);
}
