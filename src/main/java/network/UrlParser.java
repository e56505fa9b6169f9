package network;

import typesystem.Checks;

import http.HttpRequest;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class UrlParser {
    /**
     * Parses the input string into a URL, so that we can make a request to it. Throws an exception if the
     * URL is malformed or the protocol is invalid.
     During parsing, we will do some basic encoding to escape any characters not strictly legal in
     a URL.
     * @param url input URL string
     * @return request object
     * @throws IllegalArgumentException if the URL is malformed or the protocol is invalid
     */
    public static HttpRequest parse(String url) {
        HttpRequest req = new HttpRequest();
        Checks.validate(url, "Must supply a valid URL");
        HttpRequest.RequestUrl u = req.requestUrl;
        String escaped;

        try {
            URL parsed = new URL(url);

            try {
                // Need to escape unicode characters or spaces in the URL
                String path = parsed.toExternalForm();
                path = path.replace(" ", "%20");
                URI uri = new URI(path);
                // Rebuild escaped URL
                String escapedPath = uri.toASCIIString();

                // If escaping fails, parsing falls back to the URL as first parsed.
                parsed = new URL(escapedPath);
            } catch (URISyntaxException | MalformedURLException e) {
                // that's ok, we'll just be using the input URL
            }

            escaped = parsed.toExternalForm();
        } catch (Exception ignore) { // this will include MalformedURL
            // Falling back to the raw input lets the parse below raise the single
            // IllegalArgumentException that callers see.
            escaped = url;
        }

        URL parsed;
        try {
            parsed = new URL(escaped);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Malformed URL: " + url, e);
        }
        u.url = parsed;
        return req;
    }
}
