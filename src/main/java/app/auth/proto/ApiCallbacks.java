package app.auth.proto;

import com.google.firebase.auth.internal.zzt;

/** Where the auth backend answers a task: the user's token and account info, or a failure. */
public class ApiCallbacks {
    public final AuthTask task;

    public ApiCallbacks(AuthTask task) {
        this.task = task;
    }

    public void onSuccess(String idToken, zzt accountInfo) {
        task.tokenResponse = idToken;
        task.accountInfo = accountInfo;
        task.completeLink();
    }

    public void onFailure(Exception e) {
        task.resultCallback.source.setException(e);
    }
}
