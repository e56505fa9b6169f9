package app.auth.proto;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Joins a task to the TaskCompletionSource its caller waits on. */
public final class TaskCallback {
    public final AuthTask task;
    public final TaskCompletionSource source;

    public TaskCallback(AuthTask task, TaskCompletionSource source) {
        this.task = task;
        this.source = source;
    }
}
