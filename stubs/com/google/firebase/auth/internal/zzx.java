// Stand-in for Firebase Auth (not served): the FirebaseUser the stand-in hands out; field d holds
// its account info (d.j = e-mail verified).
package com.google.firebase.auth.internal;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class zzx extends FirebaseUser {
   public final zzt d;
   private final FirebaseApp app;

   public zzx(FirebaseApp app, zzt info) {
      this.app = app;
      this.d = info;
   }

   @Override
   public boolean k() {
      return false;
   }

   @Override
   public String v() {
      return d.uid;
   }

   @Override
   public String o() {
      return d.displayName;
   }

   @Override
   public String q() {
      return d.email;
   }

   @Override
   public Uri s() {
      return d.photoUrl == null ? null : Uri.parse(d.photoUrl);
   }

   @Override
   public FirebaseApp x() {
      return app;
   }

   @Override
   public String t0() {
      return "token-" + d.uid;
   }

   @Override
   public boolean isEmailVerified() {
      return d.j;
   }

   @Override
   public Task<Void> sendEmailVerification() {
      FirebaseAuth.verificationSent(d.email);
      // This gives an already completed task, whereas the Firebase SDK's task completes only after
      // the server answers, so callers here never wait.
      return Tasks.forResult(null);
   }

   @Override
   public Task<Void> reload() {
      d.j = FirebaseAuth.emailVerified(d.email);
      return Tasks.forResult(null);
   }
}
