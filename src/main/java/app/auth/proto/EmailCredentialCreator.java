/*
 * Rebuilds a zzro from a SafeParcel-encoded Parcel: each field header is read and routed by id to
 * a typed local until the object's end offset, unknown ids are skipped, and the values go to the
 * constructor. Fields absent from the parcel keep their initial null, zero or false.
 */
package app.auth.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzro;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EmailCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // validateObjectHeader returns the absolute end position of this object, so the loop reads
        // only its own fields and stops there even if more data follows.
        int validate = SafeParcelReader.validateObjectHeader(source);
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
            // The char cast keeps the low 16 bits of the header, which hold the field id; the full
            // header still goes to each reader so it can find the field's size. A repeated id
            // overwrites the earlier value.
            switch ((char) readInt) {
                case 1:
                    name = SafeParcelReader.createString(source, readInt);
                    break;
                case 2:
                    password = SafeParcelReader.createString(source, readInt);
                    break;
                case 3:
                    signInMethod = SafeParcelReader.createString(source, readInt);
                    break;
                case 4:
                    creationTimestamp = SafeParcelReader.readLong(source, readInt);
                    break;
                case 5:
                    flag = SafeParcelReader.readBoolean(source, readInt);
                    break;
                case 6:
                    enforceSecondFactor = SafeParcelReader.readBoolean(source, readInt);
                    break;
                case 7:
                    tenantId = SafeParcelReader.createString(source, readInt);
                    break;
                case 8:
                    clientSecret = SafeParcelReader.createString(source, readInt);
                    break;
                case 9:
                    value = SafeParcelReader.readBoolean(source, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, readInt);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(source, validate);
        // Arguments follow field-id order 1 to 9.
        return new zzro(name, password, signInMethod, creationTimestamp, flag, enforceSecondFactor, tenantId, clientSecret, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzro[size];
    }
}
