package ads.core;

import android.os.IInterface;

// A remote interface of the ad code.
public interface AdInterface extends IInterface {
}
