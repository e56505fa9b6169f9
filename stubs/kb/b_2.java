// Stand-in for the Firebase Realtime Database client (not served): kb.b_2 is a ChildKey, the key
// of one child, in its String field c.
package kb;

public final class b_2 {
   public final String c;

   public b_2(String key) {
      this.c = key;
   }

   @Override
   public String toString() {
      return c;
   }
}
