/*
 * Rebuilds a zzpq from a SafeParcel-encoded Parcel holding two strings, read by field id up to the
 * object's end offset.
 */
package app.auth.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzpq;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int validate = SafeParcelReader.validateObjectHeader(source);
        String second = null;
        String first = null;
        while (source.dataPosition() < validate) {
            int readInt = source.readInt();
            // Field 1 fills first and 2 fills second; unknown ids are skipped, a missing id leaves
            // its string null, and a repeated id keeps the last value.
            switch ((char) readInt) {
                case 1:
                    first = SafeParcelReader.createString(source, readInt);
                    break;
                case 2:
                    second = SafeParcelReader.createString(source, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, readInt);
                    break;
            }
        }
        // Throws unless reading ended exactly at the header's end offset.
        SafeParcelReader.ensureAtEnd(source, validate);
        return new zzpq(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzpq[size];
    }
}
