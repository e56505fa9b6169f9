// Stand-in for the Firebase Realtime Database client (not served): xa.c_2 is a DatabaseError.
// The in-memory database never cancels a read, so nothing makes one but a test.
package xa;

public final class c_2 {
   public final int code;
   public final String message;

   public c_2(int code, String message) {
      this.code = code;
      this.message = message;
   }

   @Override
   public String toString() {
      return "DatabaseError: " + message;
   }
}
