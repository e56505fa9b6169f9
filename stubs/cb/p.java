// Stand-in for the Firebase Realtime Database client (not served on Maven Central): cb.p is the
// Repo of one database URL. It keeps the database as an in-memory JSON tree, seeded at first use
// from stubs/data/db.json (the object under the URL's host name, else under "default"; the
// system property stubs.db.seed names another file), and tells listeners of changes on the main
// looper, after the call that caused them has returned.
package cb;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kb.n;

public final class p {
   private static final Map<String, p> REPOS = new HashMap<>();
   private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
   private static final Random RANDOM = new Random();
   private static long lastPushTime;
   private static final int[] lastRandom = new int[12];

   public final String url;
   private n root;
   private final List<Object[]> listeners = new ArrayList<>(); // {xa.m_2 query, xa.q_2 listener, n last}
   private Handler handler;

   private p(String url, n root) {
      this.url = url;
      this.root = root;
   }

   /** The repo of a database URL, made and seeded on first use. */
   public static synchronized p forUrl(String url) {
      String key = url == null ? "default" : url.replaceAll("/+$", "");
      p repo = REPOS.get(key);
      if (repo == null) {
         repo = new p(key, seed(key));
         REPOS.put(key, repo);
      }
      return repo;
   }

   /** Drops every database, so the next use seeds them again (for tests). */
   public static synchronized void reset() {
      REPOS.clear();
   }

   static n seed(String url) {
      File file = new File(System.getProperty("stubs.db.seed", "stubs/data/db.json"));
      if (!file.isFile()) return n.EMPTY;
      try (Reader in = new FileReader(file)) {
         JsonObject all = JsonParser.parseReader(in).getAsJsonObject();
         String host = url.replaceFirst("^[a-z]+://", "").replaceFirst("[/:].*$", "");
         JsonElement tree = all.has(host) ? all.get(host) : all.get("default");
         return tree == null ? n.EMPTY : n.of(plain(tree));
      } catch (Exception e) {
         throw new IllegalStateException("bad database seed " + file, e);
      }
   }

   static Object plain(JsonElement e) {
      if (e == null || e.isJsonNull()) return null;
      if (e.isJsonObject()) {
         Map<String, Object> map = new LinkedHashMap<>();
         for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) map.put(entry.getKey(), plain(entry.getValue()));
         return map;
      }
      if (e.isJsonArray()) {
         List<Object> list = new ArrayList<>();
         for (JsonElement item : e.getAsJsonArray()) list.add(plain(item));
         return list;
      }
      if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
      if (e.getAsJsonPrimitive().isNumber()) {
         String text = e.getAsString();
         return text.matches("-?[0-9]+") ? (Object) Long.parseLong(text) : (Object) Double.parseDouble(text);
      }
      return e.getAsString();
   }

   public synchronized n get(l_2 path) {
      return root.b(path);
   }

   /** Sets (null or empty removes) the value at path, keeping the priority given. */
   public void set(l_2 path, n value) {
      synchronized (this) {
         root = root.with(path.parts, 0, value);
      }
      changed();
   }

   /** Sets the priority of the node at path (a missing node has none). */
   public void setPriority(l_2 path, Object priority) {
      synchronized (this) {
         n node = root.b(path);
         if (node.isEmpty()) return;
         root = root.with(path.parts, 0, node.withPriority(priority));
      }
      changed();
   }

   /** A new push key: the time in eight characters, then twelve random ones, in key order. */
   public static synchronized String pushKey() {
      long now = System.currentTimeMillis();
      boolean sameTime = now <= lastPushTime;
      if (sameTime) now = lastPushTime;
      lastPushTime = now;
      char[] key = new char[20];
      for (int i = 7; i >= 0; i--) {
         key[i] = PUSH_CHARS.charAt((int) (now % 64));
         now /= 64;
      }
      if (!sameTime) {
         for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
      } else {
         int i = 11;
         while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
         if (i >= 0) lastRandom[i]++;
      }
      for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
      return new String(key);
   }

   /** Runs r on the main looper after the current call returns. */
   public void m(Runnable r) {
      if (handler == null) handler = new Handler(Looper.getMainLooper());
      handler.post(r);
   }

   public void addListener(xa.m_2 query, xa.q_2 listener) {
      synchronized (this) {
         listeners.add(new Object[] {query, listener, null});
      }
      changed();
   }

   public synchronized void removeListener(xa.q_2 listener) {
      listeners.removeIf(l -> l[1] == listener);
   }

   /** Tells each continuous listener whose data changed since it was last told. */
   private void changed() {
      List<Object[]> due = new ArrayList<>();
      synchronized (this) {
         for (Object[] l : listeners) {
            n now = root.b(((xa.m_2) l[0]).path);
            if (l[2] != now) {
               l[2] = now;
               due.add(l);
            }
         }
      }
      for (Object[] l : due) {
         xa.m_2 query = (xa.m_2) l[0];
         xa.q_2 listener = (xa.q_2) l[1];
         xa.b_2 snapshot = query.snapshot();
         m(() -> {
            boolean attached;
            synchronized (this) {
               attached = listeners.contains(l);
            }
            if (attached) listener.b(snapshot);
         });
      }
   }
}
