package app.auth.proto;

/** Parses a backend response body into this object. */
public interface ResponseParser {
    ResponseParser parse(String body) throws ApiParseException;
}
