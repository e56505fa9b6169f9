// Stand-in for the Firebase Realtime Database client (not served on Maven Central): xa.i_2 is
// FirebaseDatabase, one in-memory database per URL (see cb.p for the seed).
package xa;

import com.google.firebase.FirebaseApp;

public final class i_2 {
   public final cb.p repo;

   private i_2(cb.p repo) {
      this.repo = repo;
   }

   /** getInstance(app): the database at the app's database URL. */
   public static i_2 a(FirebaseApp app) {
      String url = null;
      try {
         url = app.getOptions().getDatabaseUrl();
      } catch (RuntimeException e) {
         // no app or options: the default database
      }
      return b(app, url);
   }

   /** getInstance(app, url) */
   public static i_2 b(FirebaseApp app, String url) {
      return new i_2(cb.p.forUrl(url));
   }

   /** getReference(path) */
   public g_2 c(String path) {
      return new g_2(repo, new cb.l_2(path));
   }
}
