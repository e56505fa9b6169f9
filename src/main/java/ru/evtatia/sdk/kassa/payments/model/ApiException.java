package ru.evtatia.sdk.kassa.payments.model;

/** The payment server answered a request with an error. */
public class ApiException extends Exception {
    private final Error error;

    public ApiException(Error error) {
        super(String.valueOf(error.type));
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    /** The error the server answered with. */
    public static final class Error {
        public final ErrorCode type;

        public Error(ErrorCode type) {
            this.type = type;
        }
    }
}
