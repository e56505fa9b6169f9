/*
 * Unchecked wrapper that carries an IOException as its cause.
 */
package network;

import java.io.IOException;

public final class IoRuntimeException extends RuntimeException {
    public IoRuntimeException(IOException e) {
        super(e);
    }
}
