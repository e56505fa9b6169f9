package app.ui;

import com.google.firebase.FirebaseApp;

/**
 * Holds the FirebaseApp of database "4" once MainActivity2 has initialised it.
 */
public final class AdSdkHolder4 {
    public static FirebaseApp instance;
}
