package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.auth.EmailAuthCredential;

/** Stand-in for a Firebase Auth internal value class (not served): a request carrying an e-mail credential. */
public final class zzrk {
    public final EmailAuthCredential credential;

    public zzrk(EmailAuthCredential credential) {
        this.credential = credential;
    }
}
