/*
 * Links an email credential: doExecute prepares the credential and hands it to the execution
 * context, and completeLink builds the user from the response, notifies the listener and completes
 * the task.
 */
package app.auth.proto;

import com.google.android.gms.internal.firebase_auth_api.zzrk;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;

import java.util.Objects;

import callbacks.UserUpdateListener;

public final class LinkEmailCredentialTask extends AuthTask {
    public final EmailAuthCredential emailCredential;

    @Override
    public final void doExecute(TaskCompletionSource taskSource, ExecutionContext callback) {
        // Set before the request goes out so the response can reach this call's
        // TaskCompletionSource.
        resultCallback = new TaskCallback(this, taskSource);
        EmailAuthCredential emailAuthCredential = this.emailCredential;
        FirebaseUser user = this.currentUser;
        // Fails with NullPointerException on a null credential before it is modified in place; a
        // null currentUser fails on the next line.
        Objects.requireNonNull(emailAuthCredential);
        emailAuthCredential.f = user.t0();
        emailAuthCredential.g = true;
        callback.linkEmailAuthCredential(new zzrk(emailAuthCredential), responseCallback);
    }

    public LinkEmailCredentialTask(EmailAuthCredential credential) {
        super(2);
        this.emailCredential = credential;
    }

    @Override
    public final String getOperationName() {
        return "linkEmailAuthCredential";
    }

    @Override
    public final void completeLink() {
        zzx user = TaskUtils.createUser(app, accountInfo);
        ((UserUpdateListener) listener).onUserUpdated(tokenResponse, user);
        succeed(new zzr(user));
    }
}
