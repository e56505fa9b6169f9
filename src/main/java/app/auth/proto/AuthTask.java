package app.auth.proto;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzt;

/**
 * One operation of the auth backend on the signed-in user. doExecute sends it with
 * responseCallback; the backend's answer (the user's token and account info) comes back there,
 * and completeLink builds the user, tells the listener and completes the task through
 * resultCallback.
 */
public abstract class AuthTask {
    public final int kind;
    public FirebaseApp app;
    public FirebaseUser currentUser;
    // a callbacks.UserUpdateListener
    public Object listener;
    public final ApiCallbacks responseCallback = new ApiCallbacks(this);
    public TaskCallback resultCallback;
    public String tokenResponse;
    public zzt accountInfo;

    public AuthTask(int kind) {
        this.kind = kind;
    }

    public abstract void doExecute(TaskCompletionSource taskSource, ExecutionContext context);

    public abstract String getOperationName();

    public abstract void completeLink();

    public final void succeed(Object result) {
        resultCallback.source.setResult(result);
    }
}
