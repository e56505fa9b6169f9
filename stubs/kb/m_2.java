// Stand-in for the Firebase Realtime Database client (not served): kb.m_2 is a NamedNode, one
// child as the children iterator hands it out: field a is its key, field b its node.
package kb;

public final class m_2 {
   public final b_2 a;
   public final n b;

   public m_2(String key, n node) {
      this.a = new b_2(key);
      this.b = node;
   }
}
