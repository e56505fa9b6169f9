package callbacks;

import com.google.firebase.auth.internal.zzx;

/** Told when an operation changed the signed-in user, with the user's new token. */
public interface UserUpdateListener {
    void onUserUpdated(String idToken, zzx user);
}
