// Stand-in for Google Sign-In (play-services-auth's GoogleSignInClient): the sign-in intent goes
// to no screen here; sign-out completes at once (the account a run set stays the one the picker would offer).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
   public final GoogleSignInOptions options;

   public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
      this.options = options;
   }

   public Intent getSignInIntent() {
      return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("config", options);
   }

   public Task<Void> signOut() {
      return Tasks.forResult(null);
   }
}
