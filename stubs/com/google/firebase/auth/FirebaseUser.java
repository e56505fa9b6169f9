// Stand-in for Firebase Auth (not served): the signed-in user. The one-letter members are the
// names the app calls: v() uid, o() display name, q() e-mail, s() photo, x() app.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public abstract class FirebaseUser {
   /** isAnonymous() */
   public abstract boolean k();

   /** getUid() */
   public abstract String v();

   /** getDisplayName() */
   public abstract String o();

   /** getEmail() */
   public abstract String q();

   /** getPhotoUrl() */
   public abstract Uri s();

   /** The app the user belongs to. */
   public abstract FirebaseApp x();

   /** The user's ID token. */
   public abstract String t0();

   public abstract boolean isEmailVerified();

   /** Sends the verification e-mail (the stand-in records it on the account). */
   public abstract Task<Void> sendEmailVerification();

   /** Reloads the account, e.g. its e-mail verified flag. */
   public abstract Task<Void> reload();
}
