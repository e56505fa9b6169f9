package app.auth.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzro;

import safeparcel.ParcelReader;

public final class EmailCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int validate = ParcelReader.validateHeader(source);
        String name = null;
        String password = null;
        String signInMethod = null;
        String tenantId = null;
        String clientSecret = null;
        long creationTimestamp = 0;
        boolean flag = false;
        boolean enforceSecondFactor = false;
        boolean value = false;
        while (source.dataPosition() < validate) {
            int readInt = source.readInt();
            switch ((char) readInt) {
                case 1:
                    name = ParcelReader.readString(source, readInt);
                    break;
                case 2:
                    password = ParcelReader.readString(source, readInt);
                    break;
                case 3:
                    signInMethod = ParcelReader.readString(source, readInt);
                    break;
                case 4:
                    creationTimestamp = ParcelReader.readLong(source, readInt);
                    break;
                case 5:
                    flag = ParcelReader.readBoolean(source, readInt);
                    break;
                case 6:
                    enforceSecondFactor = ParcelReader.readBoolean(source, readInt);
                    break;
                case 7:
                    tenantId = ParcelReader.readString(source, readInt);
                    break;
                case 8:
                    clientSecret = ParcelReader.readString(source, readInt);
                    break;
                case 9:
                    value = ParcelReader.readBoolean(source, readInt);
                    break;
                default:
                    ParcelReader.skipField(source, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(source, validate);
        return new zzro(name, password, signInMethod, creationTimestamp, flag, enforceSecondFactor, tenantId, clientSecret, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzro[size];
    }
}
