// Stand-in for the Firebase Realtime Database client (not served): xa.a_2 is what
// DataSnapshot.getChildren() returns. Field c iterates the children as kb.m_2 (key and node),
// field d is the parent snapshot; as an Iterable it gives each child as a DataSnapshot.
package xa;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class a_2 implements Iterable<b_2> {
   public final Iterator<kb.m_2> c;
   public final b_2 d;

   a_2(b_2 parent) {
      this.d = parent;
      List<kb.m_2> named = new ArrayList<>();
      for (Map.Entry<String, kb.n> e : parent.a.c.children().entrySet()) named.add(new kb.m_2(e.getKey(), e.getValue()));
      this.c = named.iterator();
   }

   @Override
   public Iterator<b_2> iterator() {
      List<b_2> list = new ArrayList<>();
      for (Map.Entry<String, kb.n> e : d.a.c.children().entrySet()) list.add(new b_2(d.b.e(e.getKey()), kb.i_2.h(e.getValue())));
      return list.iterator();
   }
}
