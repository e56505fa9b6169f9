/*
 * Parses the stations response for LoadStationsTask. After the stale check, it resets stickerPacks
 * and repairs the text encoding the same way LoadSpvSettings does. If "stn.enable" is true, it
 * appends the objects named in the optional "free.list" and then in "spv.list", in order, and then
 * calls showStickers. A disabled flag or any parsing failure skips showStickers.
 */
package com.zenlabex.blogvlog;

import java.net.URLDecoder;
import java.net.URLEncoder;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OnStationsLoaded implements Response.Listener<String> {
    public final LoadStationsTask task;

    public OnStationsLoaded(LoadStationsTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(String response) {
        String responsez = (String) response;
        if (!task.activity.isLatestRequest(task.requestId)) return;

        boolean s = false;
        // The array is reset before parsing, so a failed parse leaves it empty or partly filled,
        // not holding the old packs.
        task.activity.stickerPacks = new JSONArray();
        try {
            String ut8 = URLEncoder.encode(responsez, "iso8859-1");
            String dataJson = URLDecoder.decode(ut8, "UTF-8");
            JSONObject jSONObject = new JSONObject(dataJson);
            JSONObject stn = jSONObject.getJSONObject("stn");
            if (stn.getBoolean("enable")) {
                // free
                if (jSONObject.has("free")) {
                    JSONArray idList = jSONObject.getJSONObject("free").getJSONArray("list");
                    for (int i = 0; i < idList.length(); i++) {
                        // Each list item names a top-level object. For example, the list
                        // ["p1","p2"] appends the objects under "p1" and then "p2". A missing name
                        // throws and stops the rest.
                        JSONObject channel = jSONObject.getJSONObject(idList.getString(i));
                        task.activity.stickerPacks.put(channel);
                    }
                }
                // spv
                JSONArray idList2 = jSONObject.getJSONObject("spv").getJSONArray("list");
                for (int i = 0; i < idList2.length(); i++) {
                    JSONObject channel = jSONObject.getJSONObject(idList2.getString(i));
                    task.activity.stickerPacks.put(channel);
                }
                // This is set only after both loops finish, so a partial list never reaches
                // showStickers.
                s = true;
            }
        } catch (Exception e) {
        }
        if (!s) return;
        task.activity.showStickers(task.requestId);
    }
}
