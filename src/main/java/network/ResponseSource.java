/*
 * Accessors for a response's URL, success flag, body stream, key and value.
 */
package network;

import java.io.InputStream;

public interface ResponseSource {
    String getUrl();
    boolean isSuccessful();
    InputStream inputStream();
    String key();
    String value();
}
