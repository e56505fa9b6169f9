package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for a Firebase Auth internal value class (not served): a time and three strings. */
public final class zzyu {
    public final long lastTimeAccessed;
    public final String lastAccessToken;
    public final String secondString;
    public final String thirdString;

    public zzyu(long lastTimeAccessed, String lastAccessToken, String secondString, String thirdString) {
        this.lastTimeAccessed = lastTimeAccessed;
        this.lastAccessToken = lastAccessToken;
        this.secondString = secondString;
        this.thirdString = thirdString;
    }
}
