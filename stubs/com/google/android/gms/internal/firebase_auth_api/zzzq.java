package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.AuthCredential;

/** Stand-in for a Firebase Auth internal value class (not served): a request to verify a credential. */
public final class zzzq {
    public final AuthCredential credential;
    public final String tenantId;

    public zzzq(AuthCredential credential, String tenantId) {
        this.credential = credential;
        this.tenantId = tenantId;
    }
}
