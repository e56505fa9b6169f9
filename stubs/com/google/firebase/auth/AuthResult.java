// Stand-in for Firebase Auth (firebase-auth is not served on Maven Central): the result of a
// sign-in, holding the user signed in.
package com.google.firebase.auth;

public interface AuthResult {
   FirebaseUser getUser();
}
