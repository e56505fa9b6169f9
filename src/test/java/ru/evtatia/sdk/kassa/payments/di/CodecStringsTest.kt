/*
 * Checks the codec-string builders against worked values and the small map helpers against their
 * edge cases.
 */
package ru.evtatia.sdk.kassa.payments.di

import org.junit.Assert.assertEquals
import org.junit.Test

class CodecStringsTest {
    @Test
    fun codecStrings() {
        // Profile space 0 adds no prefix, tier false gives L before level 93, and of the six
        // constraint bytes only the leading nonzero 0x90 is written, as 90.
        assertEquals("hvc1.1.6.L93.90", CodecStrings.hevcCodecString(0, false, 1, 6, intArrayOf(0x90, 0, 0, 0, 0, 0), 93))
        // Profile space 2 gives prefix B, tier true gives H, and all-zero constraint bytes are
        // left out.
        assertEquals("hvc1.B2.4.H120", CodecStrings.hevcCodecString(2, true, 2, 4, IntArray(6), 120))
        assertEquals("avc1.64001F", CodecStrings.avcCodecString(0x64, 0, 0x1F))
    }

    @Test
    fun mapHelpers() {
        // 2 gives 3, 10 gives 14, 2^30 saturates at Int.MAX_VALUE and a negative size is passed
        // through.
        assertEquals(listOf(3, 14, Int.MAX_VALUE, -1), listOf(2, 10, 1 shl 30, -1).map { CodecStrings.mapCapacity(it) })
        assertEquals(mapOf("a" to 1), CodecStrings.toSingletonMap(linkedMapOf("a" to 1, "b" to 2)))
        assertEquals(mapOf("k" to "v"), CodecStrings.mapOf("k" to "v"))
    }

    @Test(expected = ArrayIndexOutOfBoundsException::class)
    fun profileSpaceAboveThreeIsRejected() {
        CodecStrings.hevcCodecString(4, false, 1, 6, IntArray(6), 93)
    }

    @Test(expected = NoSuchElementException::class)
    fun emptyMapHasNoFirstEntry() {
        CodecStrings.toSingletonMap(emptyMap<String, String>())
    }
}
