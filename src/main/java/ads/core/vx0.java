package ads.core;

// Shared instance holder of an ad SDK's internals; the int picks which of its variants it is.
public final class vx0 {
    public final int a;

    public vx0(int i) {
        this.a = i;
    }
}
