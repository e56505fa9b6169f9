package ads.core;

import android.os.IInterface;

// The remote interface of a native app-install ad.
public interface NativeAppInstallAdInterface extends IInterface {
}
