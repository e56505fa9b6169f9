package ads.core;

// A native app-install ad served over binder: its label, assets and controller.
public class NativeAppInstallAd extends NativeAppInstallAdStub {
    public final String label;
    public final NativeAssets assets;
    public final NativeAdController controller;

    public NativeAppInstallAd(String label, NativeAssets assets, NativeAdController controller) {
        this.label = label;
        this.assets = assets;
        this.controller = controller;
    }
}
