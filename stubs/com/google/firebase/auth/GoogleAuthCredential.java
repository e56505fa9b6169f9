// Stand-in for Firebase Auth (not served): a Google credential, made from the ID token of the
// account the Google Sign-In stand-in handed out.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
   public final String idToken;

   /** The access token isn't needed to find the account: the ID token names it. */
   public GoogleAuthCredential(String idToken, String accessToken) {
      this.idToken = idToken;
   }
}
