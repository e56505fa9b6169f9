// Stand-in for the Firebase Realtime Database client (not served): cb.l_2 is a Path, the keys of
// a slash-separated path with empty parts dropped.
package cb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class l_2 {
   public final List<String> parts;

   public l_2(String path) {
      List<String> list = new ArrayList<>();
      if (path != null) {
         for (String part : path.split("/")) {
            if (!part.isEmpty()) list.add(part);
         }
      }
      this.parts = Collections.unmodifiableList(list);
   }

   public l_2(List<String> parts) {
      this.parts = Collections.unmodifiableList(new ArrayList<>(parts));
   }

   public l_2 child(String path) {
      List<String> list = new ArrayList<>(parts);
      list.addAll(new l_2(path).parts);
      return new l_2(list);
   }

   @Override
   public String toString() {
      return "/" + String.join("/", parts);
   }
}
