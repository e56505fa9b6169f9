package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for a Firebase Auth internal value class (not served): a link request, the user's token (c) and the credential (d). */
public final class zzqo {
    public final String c;
    public final zzzq d;

    public zzqo(String c, zzzq d) {
        this.c = c;
        this.d = d;
    }
}
