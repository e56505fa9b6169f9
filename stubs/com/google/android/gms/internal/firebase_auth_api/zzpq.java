package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for a Firebase Auth internal value class (not served): two strings from a parcel. */
public final class zzpq {
    public final String first;
    public final String second;

    public zzpq(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
