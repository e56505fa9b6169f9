package app.auth.proto;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzrk;
import com.google.android.gms.internal.firebase_auth_api.zzzq;

import ads.core.ApiClient;
import ads.core.CallbackWrapper;
import ads.core.LinkCredentialCall;

/** The auth backend the tasks run against, through its client. */
public final class ExecutionContext {
    public static final Logger logger = new Logger("FirebaseAuth", "AuthTask");
    public final ApiClient client;

    public ExecutionContext(ApiClient client) {
        this.client = client;
    }

    /** Links the e-mail credential to the account whose token it carries (field f). */
    public void linkEmailAuthCredential(zzrk request, ApiCallbacks callbacks) {
        String token = request.credential.f;
        client.withToken(token, new LinkCredentialCall(client, new zzzq(request.credential, null), new CallbackWrapper(callbacks, logger)));
    }
}
