/*
 * Requests urlBase plus a period parameter through the shared Volley queue, after first clearing
 * its cache. It reads data.totals["2"][0].partner_wo_nds from the JSON reply and formats it. In
 * menu mode the value goes into the menu's right-hand text. Otherwise it is joined onto prefix
 * with "~" and handed to ProfileActivity.updateCoinStats together with the next period key, which
 * lets the calls form a chain. Any failure dismisses the stats dialog.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;

// fetches the stats total for the given period, then shows it in the menu or passes it on with the next period
public final class StatsLoader implements Runnable {

    public final ProfileActivity activity;

    /**
     * The base URL is concatenated unchanged with period, so it must already end where the period
     * parameter can follow.
     */
    public final String urlBase;
    /**
     * This is a full query fragment such as "&period=today". It also selects the next key in the
     * chain.
     */
    public final String period;
    public final boolean inMenu;
    /**
     * These are the values collected so far in the chain, separated by "~". An empty prefix starts
     * a new list.
     */
    public final String prefix;

    public StatsLoader(ProfileActivity activity,
                       String urlBase,
                       String period,
                       boolean inMenu,
                       String prefix) {
        this.activity = activity;
        this.urlBase = urlBase;
        this.period = period;
        this.inMenu = inMenu;
        this.prefix = prefix;
    }

    @Override
    public final void run() {

        // clear the request cache
        MainActivity2.requestQueue(activity.appContext).getCache().clear();

        String fullUrl = urlBase + period;

        StringRequest req = new StringRequest(fullUrl,
                new Response.Listener() {
                    @Override
                    public final void onResponse(Object result) {
                        String body = (String) result;
                        try {
                            // Outside the "videos" section, the reply is dropped without updating
                            // anything or dismissing the dialog.
                            if (activity.currentSection.equals("videos")) {

                                // Percent-encoding the body as ISO-8859-1 and decoding those bytes
                                // as UTF-8 reinterprets text that was read as Latin-1 as UTF-8.
                                // Characters outside ISO-8859-1 turn into "?".
                                String enc = URLEncoder.encode(body, "iso8859-1");
                                String utf = URLDecoder.decode(enc, "UTF-8");

                                JSONObject root = new JSONObject(utf);
                                JSONArray removedCodes = root.getJSONObject("data")
                                        .getJSONObject("totals")
                                        .getJSONArray("2");
                                // An empty "2" array, or a missing key on the path, throws, and
                                // the catch below then dismisses the dialog.
                                JSONObject first = (JSONObject) removedCodes.get(0);

                                String raw = first.getString("partner_wo_nds");

                                // integer part with thousands separators, fractional part appended after a comma
                                if (!TextUtils.isEmpty(raw)) {
                                    String before = "";
                                    String after = "";

                                    if (raw.contains(".")) {
                                        // "12345.67" splits into "12345" and "67". With more than
                                        // one dot, only the first two pieces are kept.
                                        String[] parts = raw.split("\\.");
                                        before = parts[0];
                                        after = parts[1];
                                    } else {
                                        before = raw;
                                    }

                                    // A value beyond the int range or a non-numeric integer part
                                    // throws, which also ends in dismissStatsDialog.
                                    int intVal = Integer.parseInt(before);
                                    // "%,d" groups digits using the default locale's separator.
                                    // With commas, 12345 becomes "12,345", and the fraction then
                                    // gives "12,345,67".
                                    before = String.format("%,d", Integer.valueOf(intVal));

                                    if (!TextUtils.isEmpty(after)) {
                                        before = before + "," + after;
                                    }

                                    raw = before;
                                }

                                // In menu mode the chain stops here and updateCoinStats is not
                                // called.
                                if (inMenu) {
                                    TextView tv = activity.contentFrame.findViewById(R.id.menuRightValue);
                                    tv.setText(raw);
                                } else {
                                    // next period to load; "finish" ends the chain
                                    String periodKey;
                                    // The chain order is lastmonth, thismonth, yesterday, today,
                                    // then "finish". An unrecognised period yields an empty key.
                                    switch (period) {
                                        case "&period=thismonth":
                                            periodKey = "&period=yesterday";
                                            break;
                                        case "&period=lastmonth":
                                            periodKey = "&period=thismonth";
                                            break;
                                        case "&period=today":
                                            periodKey = "finish";
                                            break;
                                        case "&period=yesterday":
                                            periodKey = "&period=today";
                                            break;
                                        default:
                                            periodKey = "";
                                            break;
                                    }

                                    // With prefix "5,00" and a raw value of "7", the payload is
                                    // "5,00~7". With an empty prefix, it is just "7".
                                    String joiner = TextUtils.isEmpty(prefix) ? "" : "~";
                                    String payload = prefix + joiner + raw;

                                    ProfileActivity.updateCoinStats(activity, urlBase, periodKey, payload);
                                }
                            }
                        } catch (Exception ignored) {
                            // Any parse or format failure in the reply closes the stats dialog
                            // instead of passing anything on.
                            ProfileActivity.dismissStatsDialog(activity);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        // A network or HTTP error ends the chain the same way as a bad reply.
                        ProfileActivity.dismissStatsDialog(activity);
                    }
                });

        MainActivity2.requestQueue(activity.appContext).add(req);
    }
}
