/*
 * Rebuilds a zzrk from a Parcel. The safe-parcel header gives the end position, and each field
 * header up to that point is read. Field 1 becomes the EmailAuthCredential and every other field
 * is skipped. The parcel must then end exactly there.
 */
package app.auth.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzrk;
import com.google.firebase.auth.EmailAuthCredential;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EmailAuthCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        EmailAuthCredential emailAuthCredential = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // field 1 holds the credential, everything else is skipped
            if (((char) header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                emailAuthCredential = SafeParcelReader.createParcelable(parcel, header, EmailAuthCredential.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzrk(emailAuthCredential);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzrk[i];
    }
}
