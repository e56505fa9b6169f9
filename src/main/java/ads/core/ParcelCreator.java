/*
 * Parcelable creator that reads a safe-parcel object header and walks fields until the object's
 * end offset. It picks up two strings, an int and a boolean by field id, skips unknown ids, and
 * builds a zzbrq from them.
 */
package ads.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzbrq;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        String first = null;
        String second = null;
        int number = 0;
        // Fields may arrive in any order; absent fields keep their defaults of null, 0 and false.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 4: {
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 1: {
                    // Case 1 is the last label, so no break is needed here.
                    first = SafeParcelReader.createString(parcel, header);
                }
            }
        }
        // ensureAtEnd throws if the read position does not land exactly on the end offset from the
        // header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzbrq(first, number, second, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbrq[size];
    }
}
