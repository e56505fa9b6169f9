/*
 * An IOException for malformed message bytes; the two factories give the messages for a negative
 * embedded length and for input that ends inside a field.
 */
package app.auth.proto;

import java.io.IOException;

/** Malformed message bytes. */
public final class InvalidMessageException extends IOException {
    public InvalidMessageException(String message) {
        super(message);
    }

    public static InvalidMessageException negativeSize() {
        return new InvalidMessageException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidMessageException sizeTooLarge() {
        return new InvalidMessageException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
