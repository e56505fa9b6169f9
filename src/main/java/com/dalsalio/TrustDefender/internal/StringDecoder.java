package com.dalsalio.TrustDefender.internal;

/**
 * Stands in for the SDK's decoder of its hidden strings. It decodes nothing: each text comes back
 * as given. The factory's encoded texts are empty, so its protocol names stay empty.
 */
public final class StringDecoder {
    public static String decode(String text, char key, char step, char shift) {
        return text;
    }

    public static String decodeShort(String text, char key, char step) {
        return text;
    }
}
