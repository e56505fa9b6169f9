/*
 * Parses a JSON response body into a list of domain strings. parse delegates to parseDomains and
 * returns the same instance, so callers read the result from the public domains field afterwards.
 */
package app.auth.proto;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuthorizedDomainsParser implements ResponseParser {
    public ArrayList domains;

    public final void parseDomains(String str) throws ApiParseException {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The list is replaced before the lookup, so a body without authorizedDomains still
            // leaves an empty list rather than an earlier result.
            this.domains = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray("authorizedDomains");
            if (optJSONArray == null) {
                return;
            }
            for (int i = 0; i < optJSONArray.length(); i++) {
                this.domains.add(optJSONArray.getString(i));
            }
        } catch (JSONException e) {
            throw ParseErrors.create("", str, e);
        }
    }

    @Override
    public final ResponseParser parse(String str) throws ApiParseException {
        parseDomains(str);
        return this;
    }
}
