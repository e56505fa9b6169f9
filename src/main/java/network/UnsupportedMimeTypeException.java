package network;

import java.io.IOException;

/**
 * Exception indicating a request for an unsupported or unhandled mime-type.
 */
public final class UnsupportedMimeTypeException extends IOException {
    // the name of the unsupported mime type
    public String mimeType;
    // the URL being requested that returned an unsupported mime type
    public String url;

    public UnsupportedMimeTypeException(String mimeType, String url) {
        // The message lists the accepted types. The rejected mime type and URL appear only through
        // toString, not getMessage.
        super("Unhandled content type. Must be text/*, application/xml, or application/*+xml");
        this.mimeType = mimeType;
        this.url = url;
    }

    @Override
    public final String toString() {
        return super.toString() + ". Mimetype=" + mimeType + ", URL=" + url;
    }
}
