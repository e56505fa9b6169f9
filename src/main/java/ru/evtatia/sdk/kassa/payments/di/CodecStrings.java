/*
 * Builds codec identifier strings of the form hvc1.… for HEVC and avc1.… for AVC from stream
 * header fields, and adds Kotlin-style static map helpers. The methods are independent and share
 * only the constant arrays. The class also extends Glide's DiskCacheAdapter and overrides its get
 * and put.
 */
package ru.evtatia.sdk.kassa.payments.di;

import java.io.File;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter;
import kotlin.Pair;

public class CodecStrings extends DiskCacheAdapter {
    public static final byte[] startCode = new byte[]{0, 0, 0, 1};
    public static final String[] profileSpacePrefixes = new String[]{"", "A", "B", "C"};

    @Override
    public File get(Key request) {
        return null;
    }

    @Override
    public void put(Key request, Writer parseListener) {
    }

    /**
     * profile_space indexes profileSpacePrefixes, so only 0 to 3 are valid, and the constraint
     * array needs at least six entries, each written as two uppercase hex digits. Example:
     * profile_space 1, tier_flag false, profile 1, compatibility 0x60, level_idc 93 and
     * constraints {0x90,0,0,0,0,0} give hvc1.A1.60.L93.90.
     */
    public static String hevcCodecString(int profile_space, boolean tier_flag, int general_profile, int general_profile_compatibility, int[] general_constraint_indicator, int level_idc) {
        StringBuilder sb_inst = new StringBuilder(String.format(Locale.US, "hvc1.%s%d.%X.%c%d", profileSpacePrefixes[profile_space],
                general_profile, general_profile_compatibility, tier_flag ? 'H' : 'L', level_idc));
        // Trailing zero constraint bytes are left out of the string
        int data_len = 6;
        for (; data_len > 0 && general_constraint_indicator[data_len - 1] == 0; data_len--) {
        }
        for (int index = 0; index < data_len; index++) {
            sb_inst.append(String.format(".%02X", general_constraint_indicator[index]));
        }
        return sb_inst.toString();
    }

    /**
     * Each value is printed as at least two uppercase hex digits, so 100, 0 and 40 give
     * avc1.640028.
     */
    public static String avcCodecString(int profile_idc, int constraint_flags, int level_idc) {
        return String.format("avc1.%02X%02X%02X", profile_idc, constraint_flags, level_idc);
    }

    public static final Map mapOf(Pair pair) {
        // A null pair throws here; the result is an immutable one-entry map.
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");
        return map;
    }

    // Initial capacity for a map expected to hold the given number of entries at load factor 0.75
    public static final int mapCapacity(int expectedSize) {
        // Negative sizes come back unchanged and 0 to 2 just gain one. From 3 up the size is
        // divided by 0.75, one is added and the result is truncated, so 10 gives 14. From 2^30 up
        // the result is Integer.MAX_VALUE.
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    // Copies the first entry of the map into a singleton map
    public static final Map toSingletonMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // An empty map makes next() throw NoSuchElementException; which entry comes first follows
        // the map's own iteration order.
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singleMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singleMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singleMap;
    }
}
