// Stand-in for the Firebase Realtime Database client (not served): kb.i_2 is an IndexedNode, the
// node a DataSnapshot holds (field c).
package kb;

public final class i_2 {
   public final n c;

   private i_2(n node) {
      this.c = node;
   }

   public static i_2 h(n node) {
      return new i_2(node == null ? n.EMPTY : node);
   }
}
