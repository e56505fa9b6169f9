/*
 * Passes the backend's outcome to the callbacks it wraps. A success goes on unchanged with the
 * token and account info; a failure is first logged through the given logger.
 */
package ads.core;

import com.google.android.gms.common.logging.Logger;
import com.google.firebase.auth.internal.zzt;

import app.auth.proto.ApiCallbacks;

// Hands the backend's answer on to a task's callbacks, logging failures.
public final class CallbackWrapper {
    public final ApiCallbacks callbacks;
    public final Logger logger;

    public CallbackWrapper(ApiCallbacks callbacks, Logger logger) {
        this.callbacks = callbacks;
        this.logger = logger;
    }

    public void onSuccess(String idToken, zzt accountInfo) {
        callbacks.onSuccess(idToken, accountInfo);
    }

    public void onFailure(Exception e) {
        // Logging comes first, so the failure is recorded even if the callbacks throw.
        logger.e("RPC failed", e);
        callbacks.onFailure(e);
    }
}
