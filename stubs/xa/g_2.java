// Stand-in for the Firebase Realtime Database client (not served on Maven Central): xa.g_2 is a
// DatabaseReference into the in-memory database. Writes are visible to later reads at once and
// return a completed play-services Task.
package xa;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class g_2 extends m_2 {
   public g_2(cb.p repo, cb.l_2 path) {
      super(repo, path, false, 0);
   }

   /** child(path) */
   public g_2 e(String childPath) {
      return new g_2(a, path.child(childPath));
   }

   /** getKey(): the last key of the path, null at the root. */
   public String f() {
      return path.parts.isEmpty() ? null : path.parts.get(path.parts.size() - 1);
   }

   /** push(): a child under a new time-ordered key. */
   public g_2 g() {
      return e(cb.p.pushKey());
   }

   /** setPriority(priority) */
   public Task<Void> h(Object priority) {
      a.setPriority(path, priority);
      return Tasks.forResult(null);
   }

   /** setValue(value): maps, lists, numbers, strings, booleans or beans; null removes. */
   public Task<Void> i(Object value) {
      a.set(path, kb.n.of(value));
      return Tasks.forResult(null);
   }

   /** getParent(), null at the root. */
   public g_2 getParent() {
      return path.parts.isEmpty() ? null : new g_2(a, new cb.l_2(path.parts.subList(0, path.parts.size() - 1)));
   }

   @Override
   public String toString() {
      return a.url + path;
   }
}
