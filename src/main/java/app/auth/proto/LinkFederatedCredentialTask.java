/*
 * Links a federated credential to the current user. doExecute stores a callback bound to the
 * completion source, builds a request from the string given by currentUser.t0() and the converted
 * credential, checks its parts and hands a LinkCredentialCall to the API client. completeLink
 * later builds the linked user from the account info, passes the token response and user to the
 * listener, and completes the task with that user.
 */
package app.auth.proto;

import com.google.android.gms.internal.firebase_auth_api.zzqo;
import com.google.android.gms.internal.firebase_auth_api.zzzq;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;

import ads.core.ApiClient;
import ads.core.CallbackWrapper;
import ads.core.LinkCredentialCall;
import com.google.android.gms.common.internal.Preconditions;
import callbacks.UserUpdateListener;

public final class LinkFederatedCredentialTask extends AuthTask {
    public final zzzq credential;

    @Override
    public final void doExecute(TaskCompletionSource completionSource, ExecutionContext executionContext) {
        // Stores the callback on the task so the later result can complete completionSource.
        this.resultCallback = new TaskCallback(this, completionSource);
        zzqo request = new zzqo(this.currentUser.t0(), this.credential);
        ApiCallbacks apiCallbacks = this.responseCallback;
        executionContext.getClass();
        // These checks throw before anything is sent if the string is empty or the credential or
        // callbacks are null; the client repeats the first two.
        Preconditions.checkNotEmpty(request.c);
        Preconditions.checkNotNull(request.d);
        Preconditions.checkNotNull(apiCallbacks);
        ApiClient client = executionContext.client;
        String token = request.c;
        zzzq requestCredential = request.d;
        CallbackWrapper wrapper = new CallbackWrapper(apiCallbacks, ExecutionContext.logger);
        client.getClass();
        Preconditions.checkNotEmpty(token);
        Preconditions.checkNotNull(requestCredential);
        client.withToken(token, new LinkCredentialCall(client, requestCredential, wrapper));
    }

    public LinkFederatedCredentialTask(AuthCredential authCredential) {
        super(2);
        // The AuthCredential is converted once here into the zzzq form that each request carries.
        this.credential = ru.evtatia.sdk.kassa.payments.model.h0_2.f(authCredential, null);
    }

    @Override
    public final String getOperationName() {
        return "linkFederatedCredential";
    }

    @Override
    public final void completeLink() {
        // The listener is told about the new user before succeed completes the task, so listeners
        // see the update first.
        zzx linkedUser = TaskUtils.createUser(this.app, this.accountInfo);
        ((UserUpdateListener) this.listener).onUserUpdated(this.tokenResponse, linkedUser);
        succeed(new zzr(linkedUser));
    }
}
