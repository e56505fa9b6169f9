package ads.core;

// Something holding a resource that is freed by dispose().
public interface Disposable {
    void dispose();
}
