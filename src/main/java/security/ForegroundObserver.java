/*
 * Lifecycle observer that copies a lifecycle owner's started state into the flag of the shared
 * ForegroundTracker. ON_START sets isForeground to true and ON_STOP sets it to false.
 */
package security;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ForegroundObserver implements LifecycleEventObserver {
    public final ForegroundTracker tracker;

    public ForegroundObserver(ForegroundTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ForegroundTracker tracker = this.tracker;
        Intrinsics.checkNotNullParameter(tracker, "this$0");
        boolean started;
        if (event == Lifecycle.Event.ON_START) {
            started = true;
        } else {
            // Events other than start and stop return early and leave the flag as it was.
            if (event != Lifecycle.Event.ON_STOP) {
                return;
            }

            started = false;
        }

        tracker.isForeground = started;
    }
}
