package app.ui;

import com.google.firebase.FirebaseApp;
import ads.core.cz1;
import ads.core.wr2;
import ads.core.xr2;

/**
 * Static holders. The three shared instances are created once when the class loads; serviceClient
 * stays null until assigned.
 */
public final class NetworkConfig {
    public static FirebaseApp serviceClient;
    public static final cz1 sharedCz1 = new cz1();
    public static final wr2 sharedWr2 = new wr2();
    public static final xr2 sharedXr2 = new xr2();
}
