package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import ads.core.ParcelCreator;

// Stand-in for the ad SDK's adapter status parcel: the adapter's name (field 1), whether it is
// ready (2), its latency (3) and a description (4), written as a SafeParcel.
public final class zzbrq implements Parcelable {
    public static final Parcelable.Creator<zzbrq> CREATOR = new ParcelCreator();

    public final String a;
    public final int b;
    public final String c;
    public final boolean d;

    public zzbrq(String name, int latency, String description, boolean ready) {
        this.a = name;
        this.b = latency;
        this.c = description;
        this.d = ready;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, a, false);
        SafeParcelWriter.writeBoolean(parcel, 2, d);
        SafeParcelWriter.writeInt(parcel, 3, b);
        SafeParcelWriter.writeString(parcel, 4, c, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
