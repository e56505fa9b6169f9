// Stand-in for the Firebase Realtime Database client (not served on Maven Central): xa.q_2 is a
// ValueEventListener. b(snapshot) is onDataChange, a(error) is onCancelled.
package xa;

public interface q_2 {
   void b(b_2 snapshot);

   void a(c_2 error);
}
