/*
 * Static slots: a FirebaseApp reference, null until assigned, and one vx0 built with 1.
 */
package app.ui;

import com.google.firebase.FirebaseApp;
import ads.core.vx0;

public final class PlayerStateHolder {
    public static FirebaseApp sharedState;
    public static final vx0 helper = new vx0(1);
}
