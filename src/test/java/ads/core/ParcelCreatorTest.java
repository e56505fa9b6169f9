/*
 * Builds safe-parcel objects by hand with SafeParcelWriter and reads them back through
 * zzbrq.CREATOR. One test writes fields out of id order, including one the assertions never look
 * for, and expects every checked field back by its id. The other test corrupts the object's size
 * so that a field overruns it, and expects ParseException.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.zzbrq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {
    @Test
    public void readsEachFieldByIdAndSkipsUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 4, "ok", false);
        // This long of id 9 is never asserted. It must be skipped by its size without disturbing
        // the fields written after it.
        SafeParcelWriter.writeLong(parcel, 9, 42L);
        SafeParcelWriter.writeInt(parcel, 3, 120);
        SafeParcelWriter.writeBoolean(parcel, 2, true);
        SafeParcelWriter.writeString(parcel, 1, "adapter", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds to the header so the creator reads the object from its start.
        parcel.setDataPosition(0);

        zzbrq status = zzbrq.CREATOR.createFromParcel(parcel);

        assertEquals("adapter", status.a);
        assertTrue(status.d);
        assertEquals(120, status.b);
        assertEquals("ok", status.c);
    }

    @Test
    public void aFieldRunningPastTheObjectIsAnError() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "adapter", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Offset 4 is the size slot that finishObjectHeader filled, right after the object's
        // header int.
        parcel.setDataPosition(4);
        parcel.writeInt(4); // object size 4: the string field now ends past it
        parcel.setDataPosition(0);

        assertThrows(SafeParcelReader.ParseException.class, () -> zzbrq.CREATOR.createFromParcel(parcel));
    }
}
