// Stand-in for Firebase Auth (not served): the user's account info; j is the e-mail verified flag.
package com.google.firebase.auth.internal;

public final class zzt {
   public String uid;
   public String email;
   public String displayName;
   public String photoUrl;
   public boolean j;
}
