// Stand-in for the Firebase Realtime Database client (not served on Maven Central): xa.m_2 is a
// Query on the in-memory database: a path, an order (key order, or priority order by d()) and a
// limit to the last N children (c(int)). Reads answer on the main looper after the call returns.
package xa;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kb.n;

public class m_2 {
   public final cb.p a;
   public final cb.l_2 path;
   final boolean byPriority;
   final int limitLast;

   m_2(cb.p repo, cb.l_2 path, boolean byPriority, int limitLast) {
      this.a = repo;
      this.path = path;
      this.byPriority = byPriority;
      this.limitLast = limitLast;
   }

   /** orderByPriority(): children without a priority first, then numbers, then strings; ties by key. */
   public m_2 d() {
      return new m_2(a, path, true, limitLast);
   }

   /** limitToLast(count) */
   public m_2 c(int count) {
      return new m_2(a, path, byPriority, count);
   }

   /** addListenerForSingleValueEvent: one answer, on the main looper. */
   public void a(q_2 listener) {
      b_2 snapshot = snapshot();
      a.m(() -> listener.b(snapshot));
   }

   /** addValueEventListener: an answer now and after each change, on the main looper. */
   public q_2 b(q_2 listener) {
      a.addListener(this, listener);
      return listener;
   }

   /** removeEventListener */
   public void f(q_2 listener) {
      a.removeListener(listener);
   }

   /** The node the query selects now, its children in the query's order. */
   public n node() {
      n node = a.get(path);
      if (!byPriority && limitLast <= 0) return node;
      List<Map.Entry<String, n>> kids = new ArrayList<>(node.children().entrySet());
      if (byPriority) kids.sort((x, y) -> {
         int c = comparePriority(x.getValue().priority, y.getValue().priority);
         return c != 0 ? c : n.KEY_ORDER.compare(x.getKey(), y.getKey());
      });
      if (limitLast > 0 && kids.size() > limitLast) kids = kids.subList(kids.size() - limitLast, kids.size());
      Map<String, n> ordered = new LinkedHashMap<>();
      for (Map.Entry<String, n> e : kids) ordered.put(e.getKey(), e.getValue());
      return ordered.isEmpty() ? n.EMPTY : new n(null, ordered, node.priority);
   }

   static int comparePriority(Object x, Object y) {
      int rx = x == null ? 0 : x instanceof Number ? 1 : 2, ry = y == null ? 0 : y instanceof Number ? 1 : 2;
      if (rx != ry) return Integer.compare(rx, ry);
      if (rx == 1) return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
      if (rx == 2) return x.toString().compareTo(y.toString());
      return 0;
   }

   public b_2 snapshot() {
      return new b_2(new g_2(a, path), kb.i_2.h(node()));
   }
}
