/*
 * Holder for one request's handler, url, tag, text and label. A new request always starts with
 * done false, and every field is public and can be changed later.
 */
package app.ui;

import android.os.Handler;

public final class PendingRequest {
    public Handler handler;
    public boolean done;
    public String url;
    public String tag;
    public String text;
    public String label;

    public PendingRequest(Handler handler, String url, String tag, String text, String label) {
        this.handler = handler;
        this.done = false;
        this.url = url;
        this.tag = tag;
        this.text = text;
        this.label = label;
    }
}
