/*
 * Static slots: a FirebaseApp reference, null until assigned, plus one nj0 and one az1.
 */
package app.ui;

import com.google.firebase.FirebaseApp;
import ads.core.az1;
import ads.core.nj0;

public class ProfileStateHolder {
    public static FirebaseApp instance;
    public static final nj0 helper = new nj0();
    public static final az1 util = new az1(0);
}
