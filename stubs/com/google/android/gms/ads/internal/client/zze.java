package com.google.android.gms.ads.internal.client;

// Stand-in for the ad SDK's ad error parcel.
public final class zze {
}
