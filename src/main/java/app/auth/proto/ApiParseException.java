package app.auth.proto;

/** A backend response that could not be parsed. */
public final class ApiParseException extends Exception {
    public ApiParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
