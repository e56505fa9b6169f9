package crypto;

/** A cryptographic operation that could not be set up or carried out. */
public class CryptoException extends Exception {
    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
