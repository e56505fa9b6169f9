package com.google.android.gms.internal.ads;

// Stand-in for the ad SDK's version info parcel: the SDK version string.
public final class zzcgv {
    public final String c;

    public zzcgv(String version) {
        this.c = version;
    }
}
