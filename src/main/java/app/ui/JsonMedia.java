/*
 * Holds one shared OkHttp media type for JSON request bodies encoded in UTF-8.
 */
package app.ui;

import okhttp3.MediaType;

public final class JsonMedia {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
}
