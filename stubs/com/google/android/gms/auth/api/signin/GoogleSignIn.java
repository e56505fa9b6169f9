// Stand-in for Google Sign-In (play-services-auth's GoogleSignIn): real sign-in needs Google
// Play services and the network. A run or test chooses the account with setAccount(...); the
// sign-in result then hands it out, or fails as cancelled when none is set. The accounts are the
// real GoogleSignInAccount class of play-services-base.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

public final class GoogleSignIn {
   private static GoogleSignInAccount account;

   private GoogleSignIn() {
   }

   /** The account the next sign-in gives (null: the user cancels). */
   public static synchronized GoogleSignInAccount setAccount(String id, String email, String displayName, String photoUrl) {
      account = id == null ? null : GoogleSignInAccount.zaa(id, "id-token-" + id, email, displayName, null, null,
            photoUrl == null ? null : Uri.parse(photoUrl), 0L, email, new HashSet<>());
      return account;
   }

   /** The signed-in account an ID token belongs to, or null. */
   public static synchronized GoogleSignInAccount accountForToken(String idToken) {
      return account != null && idToken != null && idToken.equals(account.getIdToken()) ? account : null;
   }

   public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
      return new GoogleSignInClient(activity, options);
   }

   /** The result of the sign-in screen: the account set, else ApiException 12501 (cancelled). */
   public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
      if (account == null) return Tasks.forException(new ApiException(new Status(12501, "sign in cancelled")));
      return Tasks.forResult(account);
   }
}
