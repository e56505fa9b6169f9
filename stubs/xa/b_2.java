// Stand-in for the Firebase Realtime Database client (not served on Maven Central): xa.b_2 is a
// DataSnapshot, the value at a reference when it was read. Field a is its node, field b its
// reference.
package xa;

public class b_2 {
   public final kb.i_2 a;
   public final g_2 b;

   public b_2(g_2 ref, kb.i_2 node) {
      this.b = ref;
      this.a = node;
   }

   /** child(path) */
   public b_2 a(String childPath) {
      return new b_2(b.e(childPath), kb.i_2.h(a.c.b(new cb.l_2(childPath))));
   }

   /** exists() */
   public boolean b() {
      return !a.c.isEmpty();
   }

   /** getChildren() */
   public a_2 c() {
      return new a_2(this);
   }

   /** getKey() */
   public String d() {
      return b.f();
   }

   /** getValue(): Map, Long, Double, String or Boolean; null if there is none. */
   public Object e() {
      return a.c.getValue();
   }

   /** hasChild(path) */
   public boolean f(String childPath) {
      return !a.c.b(new cb.l_2(childPath)).isEmpty();
   }

   /** getChildrenCount() */
   public long getChildrenCount() {
      return a.c.B();
   }

   @Override
   public String toString() {
      return "DataSnapshot { key = " + d() + ", value = " + e() + " }";
   }
}
