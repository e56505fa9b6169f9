package ads.core;

// What shows an ad on screen and can close it.
public interface AdContainer {
    void dismiss();
}
