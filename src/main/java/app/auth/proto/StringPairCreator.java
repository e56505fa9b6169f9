package app.auth.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzpq;

import safeparcel.ParcelReader;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int validate = ParcelReader.validateHeader(source);
        String second = null;
        String first = null;
        while (source.dataPosition() < validate) {
            int readInt = source.readInt();
            switch ((char) readInt) {
                case 1:
                    first = ParcelReader.readString(source, readInt);
                    break;
                case 2:
                    second = ParcelReader.readString(source, readInt);
                    break;
                default:
                    ParcelReader.skipField(source, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(source, validate);
        return new zzpq(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzpq[size];
    }
}
