package app.ui;

import com.google.firebase.FirebaseApp;

/**
 * Holds the FirebaseApp of database "3" once MainActivity2 has initialised it.
 */
public final class AdSdkHolder3 {
    public static FirebaseApp instance;
}
