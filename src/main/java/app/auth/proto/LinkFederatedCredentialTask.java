package app.auth.proto;

import com.google.android.gms.internal.firebase_auth_api.zzqo;
import com.google.android.gms.internal.firebase_auth_api.zzzq;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.internal.zzr;
import com.google.firebase.auth.internal.zzx;

import ads.core.ApiClient;
import ads.core.CallbackWrapper;
import ads.core.LinkCredentialCall;
import common.Checks;
import listeners.UserListener;
import tasks.CompletionSource;

public final class LinkFederatedCredentialTask extends AuthTask {
    public final zzzq credential;

    @Override
    public final void doExecute(CompletionSource completionSource, ExecutionContext executionContext) {
        this.callback = new TaskCallback(this, completionSource);
        zzqo request = new zzqo(this.user.t0(), this.credential);
        ApiCallbacks apiCallbacks = this.callbacks;
        executionContext.getClass();
        Checks.checkNotEmpty(request.c);
        Checks.checkNotNull(request.d);
        Checks.checkNotNull(apiCallbacks);
        ApiClient client = executionContext.client;
        String token = request.c;
        zzzq requestCredential = request.d;
        CallbackWrapper wrapper = new CallbackWrapper(apiCallbacks, ExecutionContext.logger);
        client.getClass();
        Checks.checkNotEmpty(token);
        Checks.checkNotNull(requestCredential);
        client.withToken(token, new LinkCredentialCall(client, requestCredential, wrapper));
    }

    public LinkFederatedCredentialTask(AuthCredential authCredential) {
        super(2);
        this.credential = ru.evtatia.sdk.kassa.payments.model.h0_2.f(authCredential, null);
    }

    @Override
    public final String getOperationName() {
        return "linkFederatedCredential";
    }

    @Override
    public final void doRun() {
        zzx linkedUser = TaskUtils.createUser(this.app, this.response);
        ((UserListener) this.userListener).onUserChanged(this.userListenerArg, linkedUser);
        setResult(new zzr(linkedUser));
    }
}
