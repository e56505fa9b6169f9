/*
 * Holds nine final values, each stored unchanged by the constructor, which checks none of them.
 */
package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for a Firebase Auth internal value class (not served): an e-mail credential's fields. */
public final class zzro {
    public final String name;
    public final String password;
    public final String signInMethod;
    public final long creationTimestamp;
    public final boolean flag;
    public final boolean enforceSecondFactor;
    public final String tenantId;
    public final String clientSecret;
    public final boolean value;

    public zzro(String name, String password, String signInMethod, long creationTimestamp, boolean flag,
            boolean enforceSecondFactor, String tenantId, String clientSecret, boolean value) {
        this.name = name;
        this.password = password;
        this.signInMethod = signInMethod;
        this.creationTimestamp = creationTimestamp;
        this.flag = flag;
        this.enforceSecondFactor = enforceSecondFactor;
        this.tenantId = tenantId;
        this.clientSecret = clientSecret;
        this.value = value;
    }
}
