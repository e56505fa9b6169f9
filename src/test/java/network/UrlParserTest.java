/*
 * Runs each test against a throwaway HTTP server on the loopback address and checks how UrlParser
 * escapes a URL, reads the status and refuses bad input. The server answers every path with the
 * path itself as the body, a 404 for paths ending in /missing and an image type for .png.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;

import http.HttpRequest;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UrlParserTest {
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back into base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getRawPath();
            int status = path.endsWith("/missing") ? 404 : 200;
            // Only .png paths get a non-text type, which the binary-body test needs; every other
            // path is served as HTML.
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "text/html; charset=UTF-8");
            byte[] body = path.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void connectsToTheEscapedUrlAndReadsTheStatus() throws Exception {
        // A space becomes %20 and ü its two UTF-8 bytes %C3%BC, while the query is kept as given.
        HttpRequest request = UrlParser.parse(base + "/a b/ü?x=1");
        assertEquals(base + "/a%20b/%C3%BC?x=1", request.requestUrl.url.toExternalForm());
        assertEquals(200, request.execute());
    }

    @Test
    public void anErrorStatusOrABinaryBodyThrows() {
        // The exception carries both the status and the URL that was asked for.
        HttpStatusException status = assertThrows(HttpStatusException.class, () -> UrlParser.parse(base + "/missing").execute());
        assertEquals(404, status.statusCode);
        assertEquals(base + "/missing", status.url);
        // The server answers 200 here, so only the content type makes it throw.
        UnsupportedMimeTypeException mime = assertThrows(UnsupportedMimeTypeException.class, () -> UrlParser.parse(base + "/logo.png").execute());
        assertEquals("image/png", mime.mimeType);
    }

    @Test
    public void anEmptyOrMalformedUrlIsRefused() {
        // An empty string and a string with no scheme both fail before any connection, each with
        // its own message.
        assertEquals("Must supply a valid URL", assertThrows(IllegalArgumentException.class, () -> UrlParser.parse("")).getMessage());
        assertEquals("Malformed URL: no-scheme", assertThrows(IllegalArgumentException.class, () -> UrlParser.parse("no-scheme")).getMessage());
    }
}
