package ads.core;

import com.google.android.gms.internal.firebase_auth_api.zzzq;
import com.google.firebase.auth.internal.zzt;

// Links a request's credential to the account of the token it is sent with, and answers through
// the wrapper: the token and the account's info, or the backend's failure.
public final class LinkCredentialCall {
    public final ApiClient client;
    public final zzzq request;
    public final CallbackWrapper wrapper;

    public LinkCredentialCall(ApiClient client, zzzq request, CallbackWrapper wrapper) {
        this.client = client;
        this.request = request;
        this.wrapper = wrapper;
    }

    public void onToken(String idToken) {
        zzt accountInfo;
        try {
            accountInfo = client.backend.link(idToken, request.credential);
        } catch (Exception e) {
            wrapper.onFailure(e);
            return;
        }
        wrapper.onSuccess(idToken, accountInfo);
    }
}
