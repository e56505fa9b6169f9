// Stand-in for the Firebase Realtime Database client (not served on Maven Central): kb.n is a
// Node, one immutable value of the in-memory JSON tree. A leaf holds a Long, Double, String or
// Boolean; an inner node holds its children in database order. Writes build new nodes, so a
// snapshot keeps the tree as it was when it was taken.
package kb;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class n {
   public static final n EMPTY = new n(null, new TreeMap<String, n>(n.KEY_ORDER), null);

   /** Database key order: keys that are 32-bit integers first, by value, then the rest as text. */
   public static final java.util.Comparator<String> KEY_ORDER = (a, b) -> {
      Integer x = intKey(a), y = intKey(b);
      if (x != null && y != null) return x.compareTo(y);
      if (x != null) return -1;
      if (y != null) return 1;
      return a.compareTo(b);
   };

   final Object value;
   final Map<String, n> children;
   public final Object priority;

   public n(Object value, Map<String, n> children, Object priority) {
      this.value = value;
      this.children = children;
      this.priority = priority;
   }

   static Integer intKey(String key) {
      try {
         return key.matches("-?[0-9]+") ? Integer.valueOf(key) : null;
      } catch (NumberFormatException e) {
         return null;
      }
   }

   /** Builds a node from a value as setValue takes it: maps, lists, numbers, strings, booleans, beans. */
   public static n of(Object v) {
      if (v == null) return EMPTY;
      if (v instanceof n) return (n) v;
      if (v instanceof Boolean || v instanceof String) return new n(v, null, null);
      if (v instanceof Number) {
         double d = ((Number) v).doubleValue();
         boolean whole = !(v instanceof Double || v instanceof Float) || (d == Math.rint(d) && Math.abs(d) < 9.0E18);
         return new n(whole ? (Object) ((Number) v).longValue() : (Object) d, null, null);
      }
      if (v instanceof Character || v instanceof Enum) return new n(v.toString(), null, null);
      Map<String, Object> map = new LinkedHashMap<>();
      if (v instanceof Map) {
         for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) map.put(String.valueOf(e.getKey()), e.getValue());
      } else if (v instanceof List) {
         List<?> list = (List<?>) v;
         for (int i = 0; i < list.size(); i++) map.put(String.valueOf(i), list.get(i));
      } else {
         // a bean: its public getters and public fields, as the real client serialises them
         for (java.lang.reflect.Method m : v.getClass().getMethods()) {
            String name = m.getName();
            if (m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class || java.lang.reflect.Modifier.isStatic(m.getModifiers())) continue;
            String prop = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                  : name.startsWith("is") && name.length() > 2 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class) ? name.substring(2) : null;
            if (prop == null) continue;
            try {
               map.put(Character.toLowerCase(prop.charAt(0)) + prop.substring(1), m.invoke(v));
            } catch (Exception e) {
               throw new RuntimeException("can't serialise " + v.getClass().getName(), e);
            }
         }
         for (java.lang.reflect.Field f : v.getClass().getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            try {
               map.putIfAbsent(f.getName(), f.get(v));
            } catch (IllegalAccessException e) {
               throw new RuntimeException(e);
            }
         }
      }
      TreeMap<String, n> kids = new TreeMap<>(KEY_ORDER);
      for (Map.Entry<String, Object> e : map.entrySet()) {
         n child = of(e.getValue());
         if (!child.isEmpty()) kids.put(e.getKey(), child);
      }
      return kids.isEmpty() ? EMPTY : new n(null, kids, null);
   }

   public boolean isEmpty() {
      return value == null && (children == null || children.isEmpty());
   }

   /** getChild(path) */
   public n b(cb.l_2 path) {
      n node = this;
      for (String part : path.parts) {
         if (node.children == null) return EMPTY;
         n next = node.children.get(part);
         if (next == null) return EMPTY;
         node = next;
      }
      return node;
   }

   public n child(String key) {
      return b(new cb.l_2(key));
   }

   /** Number of children. */
   public int B() {
      return children == null ? 0 : children.size();
   }

   /** The children, in key order. */
   public Map<String, n> children() {
      return children == null ? Collections.<String, n>emptyMap() : Collections.unmodifiableMap(children);
   }

   /** The plain value: Map (String to value) for an inner node, else the leaf's value; null if empty. */
   public Object getValue() {
      if (value != null) return value;
      if (children == null || children.isEmpty()) return null;
      Map<String, Object> map = new LinkedHashMap<>();
      for (Map.Entry<String, n> e : children.entrySet()) map.put(e.getKey(), e.getValue().getValue());
      return map;
   }

   /** This node with the child at path replaced (an empty node removes it). */
   public n with(java.util.List<String> path, int from, n child) {
      if (from == path.size()) return child;
      String key = path.get(from);
      TreeMap<String, n> kids = new TreeMap<>(KEY_ORDER);
      if (children != null) kids.putAll(children);
      n old = kids.containsKey(key) ? kids.get(key) : EMPTY;
      n updated = old.with(path, from + 1, child);
      if (updated.isEmpty()) kids.remove(key);
      else kids.put(key, updated);
      return kids.isEmpty() ? EMPTY : new n(null, kids, priority);
   }

   public n withPriority(Object p) {
      if (isEmpty()) return this;
      return new n(value, children, p == null ? null : of(p).value);
   }

   @Override
   public String toString() {
      return String.valueOf(getValue());
   }
}
