// Stand-in for the Firebase Realtime Database client (not served): cb.a0_2 is the task a
// reference's get() runs on its repo: it completes the TaskCompletionSource with a snapshot of
// the reference.
package cb;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class a0_2 implements Runnable {
   private final xa.g_2 ref;
   private final TaskCompletionSource<xa.b_2> source;

   public a0_2(p repo, xa.g_2 ref, TaskCompletionSource<xa.b_2> source) {
      this.ref = ref;
      this.source = source;
   }

   @Override
   public void run() {
      source.setResult(ref.snapshot());
   }
}
