/*
 * Rebuilds a zzyu from a SafeParcel-encoded Parcel, reading three strings and a long by field id
 * up to the object's end offset and skipping unknown ids.
 */
package app.auth.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzyu;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongStringsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int validate = SafeParcelReader.validateObjectHeader(source);
        String thirdString = null;
        String secondString = null;
        String lastAccessToken = null;
        long lastTimeAccessed = 0;
        while (source.dataPosition() < validate) {
            int readInt = source.readInt();
            // Field ids: 1 is lastAccessToken, 2 secondString, 3 thirdString, 4 the long; any id
            // not present keeps null or 0, and a repeated id keeps its last value.
            switch ((char) readInt) {
                case 1:
                    lastAccessToken = SafeParcelReader.createString(source, readInt);
                    break;
                case 2:
                    secondString = SafeParcelReader.createString(source, readInt);
                    break;
                case 3:
                    thirdString = SafeParcelReader.createString(source, readInt);
                    break;
                case 4:
                    lastTimeAccessed = SafeParcelReader.readLong(source, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, readInt);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(source, validate);
        // The constructor takes the long first, then the strings in id order 1, 2, 3.
        return new zzyu(lastTimeAccessed, lastAccessToken, secondString, thirdString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzyu[size];
    }
}
