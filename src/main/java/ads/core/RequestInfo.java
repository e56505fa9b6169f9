package ads.core;

import org.json.JSONObject;

// An ad request's information, as JSON.
public final class RequestInfo {
    public final JSONObject payload;

    public RequestInfo(JSONObject payload) {
        this.payload = payload;
    }
}
