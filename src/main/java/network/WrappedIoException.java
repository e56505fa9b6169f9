/*
 * Wraps an IOException as the cause so it can be thrown unchecked, with no throws clause.
 */
package network;

import java.io.IOException;

/**
 * Unchecked wrapper for IOException.
 */
public final class WrappedIoException extends RuntimeException {
    public WrappedIoException(IOException cause) {
        super(cause);
    }
}
