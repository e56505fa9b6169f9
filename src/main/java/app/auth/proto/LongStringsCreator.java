package app.auth.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzyu;

import safeparcel.ParcelReader;

public final class LongStringsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int validate = ParcelReader.validateHeader(source);
        String thirdString = null;
        String secondString = null;
        String lastAccessToken = null;
        long lastTimeAccessed = 0;
        while (source.dataPosition() < validate) {
            int readInt = source.readInt();
            switch ((char) readInt) {
                case 1:
                    lastAccessToken = ParcelReader.readString(source, readInt);
                    break;
                case 2:
                    secondString = ParcelReader.readString(source, readInt);
                    break;
                case 3:
                    thirdString = ParcelReader.readString(source, readInt);
                    break;
                case 4:
                    lastTimeAccessed = ParcelReader.readLong(source, readInt);
                    break;
                default:
                    ParcelReader.skipField(source, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(source, validate);
        return new zzyu(lastTimeAccessed, lastAccessToken, secondString, thirdString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzyu[size];
    }
}
