/*
 * Writes values into an Android Parcel as tagged fields, and also holds a few View and
 * argument-check helpers and a Cipher factory for EngineWrapper. Each field begins with an int
 * made of the caller's fieldHeader OR'd with a size in the upper 16 bits, so fieldHeader must fit
 * in the lower 16 bits. Fixed-size values put 4 or 8 there. Variable-size values are wrapped by
 * beginHeader, which writes the header and a zero placeholder, then the payload, then
 * finishHeader, which seeks back and patches in the real byte length. Null input is handled per
 * method: most writers then write nothing, and the writeIfNull variants write a bare header with
 * size 0.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.crypto.tink.subtle.EngineWrapper;
import com.google.firebase.FirebaseApp;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Only getInstance needs an instance, for the EngineWrapper contract; every other member is
 * static.
 */
public final class ParcelWriter implements EngineWrapper<Cipher> {

    public static FirebaseApp engine;

    // Back-patches the length placeholder written by beginHeader.
    public static void finishHeader(Parcel out, int startPos) {
        int endPos = out.dataPosition();
        // startPos - 4 is the placeholder int that beginHeader wrote just before the payload.
        // Example: header at 100, placeholder at 104, startPos 108, and a 12-byte payload ending
        // at 120, so 12 is written at 104. The position is then restored to 120 so the next field
        // does not overwrite the payload.
        out.setDataPosition(startPos - 4);
        out.writeInt(endPos - startPos);
        out.setDataPosition(endPos);
    }

    /**
     * Throws IllegalArgumentException with str as its message when z is false, and does nothing
     * when it is true.
     */
    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    /**
     * resId must name a dimension resource, which is resolved through the resources of the view's
     * own Context.
     */
    public static final int dimensionPixelOffset(int resId, View view) {
        Context context = view.getContext();
        return context.getResources().getDimensionPixelOffset(resId);
    }

    public static final void hide(View view) {
        setVisible(view, false);
    }

    public static final void setVisible(View view, boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE, so hiding takes the view out of layout instead
        // of keeping its space.
        view.setVisibility(visible ? 0 : 8);
    }

    public static final void show(View view) {
        setVisible(view, true);
    }

    public static void writeBoolean(Parcel out, int fieldHeader, boolean val) {
        // 262144 is 4 << 16, which puts 4, the byte size of the int that follows, in the header's
        // upper half; the boolean is stored as a whole int, 1 or 0.
        out.writeInt(fieldHeader | 262144);
        out.writeInt(val ? 1 : 0);
    }

    public static void writeByte(Parcel out, int fieldHeader, byte val) {
        out.writeInt(fieldHeader | 262144);
        // The byte is widened with its sign, so (byte) -1 is written as the int -1.
        out.writeInt(val);
    }

    public static void writeByteArray(Parcel out, int fieldHeader, byte[] array, boolean writeIfNull) {
        // With writeIfNull, a null array becomes a header with size 0 and no payload; without it,
        // the field is left out entirely.
        if (array == null) {
            if (writeIfNull) {
                out.writeInt(fieldHeader | 0);
                return;
            }
            return;
        }
        int startPos = beginHeader(out, fieldHeader);
        out.writeByteArray(array);
        finishHeader(out, startPos);
    }

    public static void writeFloat(Parcel out, int fieldHeader, float val) {
        out.writeInt(fieldHeader | 262144);
        out.writeFloat(val);
    }

    public static void writeFloatObject(Parcel out, int fieldHeader, Float val) {
        // A null Float writes nothing at all, so the field is absent rather than marked null.
        if (val == null) {
            return;
        }
        out.writeInt(fieldHeader | 262144);
        out.writeFloat(val.floatValue());
    }

    public static void writeInt(Parcel out, int fieldHeader, int val) {
        out.writeInt(fieldHeader | 262144);
        out.writeInt(val);
    }

    public static void writeLong(Parcel out, int fieldHeader, long val) {
        // 524288 is 8 << 16, matching the 8 bytes that writeLong writes.
        out.writeInt(fieldHeader | 524288);
        out.writeLong(val);
    }

    public static void writeLongObject(Parcel out, int fieldHeader, Long val) {
        if (val == null) {
            return;
        }
        out.writeInt(fieldHeader | 524288);
        out.writeLong(val.longValue());
    }

    public static void writeParcelableNoHeader(Parcel out, Parcelable p, int fieldHeader) {
        // Writes a size int and then the parcelable's own bytes, with no field header, for use as
        // an element inside arrays and lists. The 1 is only a placeholder that is overwritten with
        // the measured length. The third argument reaches writeToParcel as its flags.
        int sizeMarkerPos = out.dataPosition();
        out.writeInt(1);
        int startPos = out.dataPosition();
        p.writeToParcel(out, fieldHeader);
        int endPos = out.dataPosition();
        out.setDataPosition(sizeMarkerPos);
        out.writeInt(endPos - startPos);
        out.setDataPosition(endPos);
    }

    public static void writeBundle(Parcel out, int fieldHeader, Bundle val) {
        if (val == null) {
            return;
        }
        int startPos = beginHeader(out, fieldHeader);
        out.writeBundle(val);
        finishHeader(out, startPos);
    }

    public static void writeBinder(Parcel out, int fieldHeader, IBinder val) {
        if (val == null) {
            return;
        }
        int startPos = beginHeader(out, fieldHeader);
        out.writeStrongBinder(val);
        finishHeader(out, startPos);
    }

    public static void writeIntArray(Parcel out, int fieldHeader, int[] array) {
        if (array == null) {
            return;
        }
        int startPos = beginHeader(out, fieldHeader);
        out.writeIntArray(array);
        finishHeader(out, startPos);
    }

    /**
     * The count goes first, then each element is cast to Integer and unboxed into one int.
     */
    public static void writeIntegerList(Parcel out, int fieldHeader, List list) {
        if (list == null) {
            return;
        }
        int startPos = beginHeader(out, fieldHeader);
        int count = list.size();
        out.writeInt(count);
        for (int i = 0; i < count; i++) {
            out.writeInt((Integer) list.get(i));
        }
        finishHeader(out, startPos);
    }

    /**
     * Writes the count, then for each element either a 0 or a size-prefixed element; flags is
     * passed to every element's writeToParcel.
     */
    public static void writeParcelableArray(Parcel out, int fieldHeader, Parcelable[] array, int flags) {
        if (array == null) {
            return;
        }
        int startPos = beginHeader(out, fieldHeader);
        int count = array.length;
        out.writeInt(count);
        for (int i = 0; i < count; i++) {
            Parcelable p = array[i];
            // The 0 takes the place of the size int, so a null element costs 4 bytes and has no
            // payload.
            if (p == null) {
                out.writeInt(0);
            } else {
                writeParcelableNoHeader(out, p, flags);
            }
        }
        finishHeader(out, startPos);
    }

    public static void writeString(Parcel out, int fieldHeader, String val, boolean writeIfNull) {
        if (val == null) {
            if (writeIfNull) {
                out.writeInt(fieldHeader | 0);
                return;
            }
            return;
        }
        int startPos = beginHeader(out, fieldHeader);
        out.writeString(val);
        finishHeader(out, startPos);
    }

    public static void writeStringArray(Parcel out, int fieldHeader, String[] array) {
        if (array == null) {
            return;
        }
        int startPos = beginHeader(out, fieldHeader);
        out.writeStringArray(array);
        finishHeader(out, startPos);
    }

    public static void writeStringList(Parcel out, int fieldHeader, List list) {
        if (list == null) {
            return;
        }
        int startPos = beginHeader(out, fieldHeader);
        out.writeStringList(list);
        finishHeader(out, startPos);
    }

    /**
     * The parcelable writes itself between the header and the length patch, and flags goes
     * straight to its writeToParcel.
     */
    public static void writeParcelable(Parcel out, int fieldHeader, Parcelable p, int flags, boolean writeIfNull) {
        if (p == null) {
            if (writeIfNull) {
                out.writeInt(fieldHeader | 0);
                return;
            }
            return;
        }
        int startPos = beginHeader(out, fieldHeader);
        p.writeToParcel(out, flags);
        finishHeader(out, startPos);
    }

    // Writes the field header with a zero length placeholder and returns where the payload starts.
    public static int beginHeader(Parcel out, int fieldHeader) {
        // -65536 is 0xFFFF0000, which sets the whole upper half instead of a size, to mark that
        // the length is carried in the int written next.
        out.writeInt(fieldHeader | -65536);
        out.writeInt(0);
        return out.dataPosition();
    }

    /**
     * Unlike writeParcelableArray, this always passes flags 0 to each element.
     */
    public static void writeParcelableList(Parcel out, int fieldHeader, List list, boolean writeIfNull) {
        if (list == null) {
            if (writeIfNull) {
                out.writeInt(fieldHeader | 0);
                return;
            }
            return;
        }
        int startPos = beginHeader(out, fieldHeader);
        int count = list.size();
        out.writeInt(count);
        for (int i = 0; i < count; i++) {
            Parcelable p = (Parcelable) list.get(i);
            if (p == null) {
                out.writeInt(0);
            } else {
                writeParcelableNoHeader(out, p, 0);
            }
        }
        finishHeader(out, startPos);
    }

    @Override
    public final Cipher getInstance(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (provider == null) {
            return Cipher.getInstance(str);
        }
        return Cipher.getInstance(str, provider);
    }
}
