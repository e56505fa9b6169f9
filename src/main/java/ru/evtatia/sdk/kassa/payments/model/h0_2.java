package ru.evtatia.sdk.kassa.payments.model;

import com.google.android.gms.internal.firebase_auth_api.zzzq;
import com.google.firebase.auth.AuthCredential;

/** Turns an auth credential into the request that verifies it (a Firebase Auth helper). */
public final class h0_2 {
    public static zzzq f(AuthCredential credential, String tenantId) {
        return new zzzq(credential, tenantId);
    }
}
