package network;

import java.io.IOException;

/**
 * Exception indicating a non-OK HTTP response.
 */
public final class HttpStatusException extends IOException {
    // the HTTP status code of the response that triggered this exception
    public int statusCode;
    // the URL being requested that returned an error
    public String url;

    /**
     * Create a new HttpStatusException, with the status code and URL of the HTTP response.
     */
    public HttpStatusException(int statusCode, String url) {
        // The message is fixed, so getMessage never carries the status or URL; only toString adds
        // them.
        super("HTTP error fetching URL");
        this.statusCode = statusCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        return super.toString() + ". Status=" + statusCode + ", URL=" + url;
    }
}
