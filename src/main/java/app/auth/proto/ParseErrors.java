package app.auth.proto;

/** Builds the exception for a response that could not be parsed. */
public final class ParseErrors {
    public static ApiParseException create(String type, String input, Exception cause) {
        return new ApiParseException("Failed to parse " + type + " from: " + input, cause);
    }
}
