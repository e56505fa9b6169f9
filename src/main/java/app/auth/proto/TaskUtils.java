package app.auth.proto;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.zzt;
import com.google.firebase.auth.internal.zzx;

/** Builds the user object of an account the backend returned. */
public final class TaskUtils {
    public static zzx createUser(FirebaseApp app, zzt accountInfo) {
        return new zzx(app, accountInfo);
    }
}
