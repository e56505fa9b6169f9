// Stand-in for Firebase Auth (firebase-auth is not served on Maven Central). It keeps e-mail and
// password accounts in memory: create, sign in, sign out, current user (field f), e-mail
// verified flag. A Google credential signs in the account that the Google Sign-In stand-in
// handed out with that ID token. Tasks complete at once; their listeners and the auth-state
// listeners (field d) run on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzt;
import com.google.firebase.auth.internal.zzx;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class FirebaseAuth {
   /** AuthStateListener */
   public interface a_2 {
      void a(FirebaseAuth auth);
   }

   private static final class Account {
      String password;
      zzt info;
      boolean verified;
      int verificationsSent;
   }

   private static final Map<String, Account> ACCOUNTS = new HashMap<>();
   private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

   /** The current user, null when signed out. */
   public FirebaseUser f;
   /** The auth-state listeners. */
   public final List<a_2> d = new CopyOnWriteArrayList<>();
   /** Runs on the main looper. */
   public final Executor n_2 = command -> new Handler(Looper.getMainLooper()).post(command);
   /** The tenant id (none). */
   public String i;
   /** The app. */
   public final FirebaseApp a;

   private FirebaseAuth(FirebaseApp app) {
      this.a = app;
   }

   public static FirebaseAuth getInstance() {
      FirebaseApp app = null;
      try {
         app = FirebaseApp.getInstance();
      } catch (RuntimeException e) {
         // no default app: the stand-in doesn't need one
      }
      return getInstance(app);
   }

   public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
      String key = app == null ? "[DEFAULT]" : app.getName();
      FirebaseAuth auth = INSTANCES.get(key);
      if (auth == null) {
         auth = new FirebaseAuth(app);
         INSTANCES.put(key, auth);
      }
      return auth;
   }

   /** Forgets every account and signs everyone out (for tests). */
   public static synchronized void reset() {
      ACCOUNTS.clear();
      INSTANCES.clear();
   }

   /** Marks an account's e-mail as verified, as following the link in the e-mail would (for runs and tests). */
   public static synchronized void setEmailVerified(String email, boolean verified) {
      Account account = ACCOUNTS.get(email);
      if (account != null) account.verified = verified;
   }

   /** How many verification e-mails an account was sent. */
   public static synchronized int verificationsSent(String email) {
      Account account = ACCOUNTS.get(email);
      return account == null ? 0 : account.verificationsSent;
   }

   public static synchronized void verificationSent(String email) {
      Account account = ACCOUNTS.get(email);
      if (account != null) account.verificationsSent++;
   }

   public static synchronized boolean emailVerified(String email) {
      Account account = ACCOUNTS.get(email);
      return account != null && account.verified;
   }

   public FirebaseUser getCurrentUser() {
      return f;
   }

   public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
      synchronized (FirebaseAuth.class) {
         if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
         }
         if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid."));
         }
         if (ACCOUNTS.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
         }
         Account account = new Account();
         account.password = password;
         account.info = new zzt();
         account.info.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
         account.info.email = email;
         ACCOUNTS.put(email, account);
         return signedIn(account);
      }
   }

   public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
      synchronized (FirebaseAuth.class) {
         Account account = ACCOUNTS.get(email);
         if (account == null || account.password == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
         }
         if (!account.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
         }
         return signedIn(account);
      }
   }

   /** signInWithCredential(credential) */
   public Task<AuthResult> c(AuthCredential credential) {
      if (credential instanceof EmailAuthCredential) {
         EmailAuthCredential email = (EmailAuthCredential) credential;
         return signInWithEmailAndPassword(email.email, email.password);
      }
      GoogleSignInAccount google = googleAccount(credential);
      if (google == null) {
         return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."));
      }
      synchronized (FirebaseAuth.class) {
         String key = accountKey(google);
         Account account = ACCOUNTS.get(key);
         if (account == null) {
            account = new Account();
            account.info = new zzt();
            account.info.uid = google.getId() == null ? "g" + key.hashCode() : google.getId();
            account.info.email = google.getEmail();
            account.verified = true;
            ACCOUNTS.put(key, account);
         }
         account.info.displayName = google.getDisplayName();
         account.info.photoUrl = google.getPhotoUrl() == null ? null : google.getPhotoUrl().toString();
         return signedIn(account);
      }
   }

   /** signOut() */
   public void d() {
      f = null;
      notifyListeners();
   }

   /**
    * Links a credential to the account whose user token (zzx.t0()) is idToken: an e-mail credential
    * adds that e-mail and password as a sign-in, a Google credential that Google account. Returns the
    * account's info.
    */
   public static synchronized zzt link(String idToken, AuthCredential credential) throws FirebaseAuthException {
      Account account = null;
      for (Account candidate : ACCOUNTS.values()) {
         if (new zzx(null, candidate.info).t0().equals(idToken)) account = candidate;
      }
      if (account == null) {
         throw new FirebaseAuthException("ERROR_INVALID_USER_TOKEN", "This user's credential isn't valid for this project.");
      }
      String key;
      String password = null;
      if (credential instanceof EmailAuthCredential) {
         key = ((EmailAuthCredential) credential).email;
         password = ((EmailAuthCredential) credential).password;
         if (password == null || password.length() < 6) {
            throw new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid.");
         }
      } else {
         GoogleSignInAccount google = googleAccount(credential);
         if (google == null) {
            throw new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.");
         }
         key = accountKey(google);
      }
      Account owner = ACCOUNTS.get(key);
      if (owner != null && owner != account) {
         throw new FirebaseAuthException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.");
      }
      if (password != null) account.password = password;
      ACCOUNTS.put(key, account);
      return account.info;
   }

   /** The Google account a Google credential was made for, else null. */
   private static GoogleSignInAccount googleAccount(AuthCredential credential) {
      return credential instanceof GoogleAuthCredential
            ? GoogleSignIn.accountForToken(((GoogleAuthCredential) credential).idToken) : null;
   }

   /** The key a Google account is kept under: its e-mail, else its id. */
   private static String accountKey(GoogleSignInAccount google) {
      return google.getEmail() != null ? google.getEmail() : "google:" + google.getId();
   }

   private Task<AuthResult> signedIn(Account account) {
      account.info.j = account.verified;
      zzx user = new zzx(a, account.info);
      f = user;
      notifyListeners();
      return Tasks.forResult(new zzr(user));
   }

   private void notifyListeners() {
      for (a_2 listener : d) n_2.execute(new com.google.firebase.auth.a_2(this, listener));
   }
}
