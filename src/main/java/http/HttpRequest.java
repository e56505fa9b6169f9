package http;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import network.HttpStatusException;
import network.UnsupportedMimeTypeException;

/**
 * A jsoup-style connection: UrlParser sets the URL, execute fetches it through org.jsoup.
 */
public final class HttpRequest {
    private static final Pattern XML_CONTENT_TYPE = Pattern.compile("(application|text)/\\w*\\+?xml.*");

    public final RequestUrl requestUrl = new RequestUrl();

    public static final class RequestUrl {
        public URL url;
    }

    /**
     * Fetches the URL and returns the HTTP status. A status outside 200..399 throws
     * HttpStatusException; a content type other than text/* or XML throws
     * UnsupportedMimeTypeException.
     */
    public int execute() throws IOException {
        String url = requestUrl.url.toExternalForm();
        Connection.Response response = Jsoup.connect(url).ignoreHttpErrors(true).ignoreContentType(true).execute();
        int status = response.statusCode();
        if (status < 200 || status >= 400) {
            throw new HttpStatusException(status, url);
        }
        String contentType = response.contentType();
        if (contentType != null && !contentType.startsWith("text/") && !XML_CONTENT_TYPE.matcher(contentType).matches()) {
            throw new UnsupportedMimeTypeException(contentType, url);
        }
        return status;
    }
}
