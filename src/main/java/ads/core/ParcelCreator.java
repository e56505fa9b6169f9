package ads.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzbrq;

import parceling.ParcelReader;

public final class ParcelCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean flag = false;
        String first = null;
        String second = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                default: {
                    ParcelReader.skipField(parcel, header);
                    break;
                }
                case 4: {
                    second = ParcelReader.readString(parcel, header);
                    break;
                }
                case 3: {
                    number = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    flag = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 1: {
                    first = ParcelReader.readString(parcel, header);
                }
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new zzbrq(first, number, second, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbrq[size];
    }
}
