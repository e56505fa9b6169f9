package ads.core;

// Shared instance holder of an ad SDK's internals; the int picks which of its variants it is.
public final class az1 {
    public final int a;

    public az1(int i) {
        this.a = i;
    }
}
