/*
 * Downloads a remote JSON configuration and applies it to a MainActivity2 instance and to
 * MainActivity2's static state. run builds a URL from string resources and a randomly picked entry
 * of activity.stationFiles, clears the Volley cache and queues a StringRequest. The response
 * listener checks the status and version fields and, when they allow it, calls loadGlobalSettings.
 * That method copies scalar settings into activity fields, rebuilds the static bloggerList
 * according to the app_abrv resource, picks the current entry, then fills remoteConfig and calls
 * onAuthResolved. Failures are passed to reportError or showErrorState instead of being thrown.
 */
package app.ui;

import android.text.TextUtils;

import com.zenlabex.blogvlog.Blogger_NP;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;
import com.zenlabex.blogvlog.State;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Holds nothing but the activity reference. Each call to run issues a new request, so two runs
 * issue two requests, and whichever response is handled later rebuilds bloggerList and the
 * selection again.
 */
public final class ConfigLoader implements Runnable {
    /**
     * Every write in this class goes through this activity or through MainActivity2's statics. Its
     * appContext also supplies the shared request queue, and its prefs supply the stored date and
     * entry id.
     */
    public final MainActivity2 activity;

    public ConfigLoader(MainActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Only starts the request and returns. All parsing, checks and state changes happen later,
     * inside the listeners, once Volley delivers a result.
     */
    @Override public final void run() {
        // Picks one file at random on every call, so repeated runs can fetch different files. An
        // empty stationFiles makes nextInt(0) throw IllegalArgumentException before any request is
        // queued.
        String fileName = activity.stationFiles[new Random().nextInt(activity.stationFiles.length)];
        // The host is three resource strings joined with dots, then /base/, the app_abrv resource
        // and the chosen file name. loadGlobalSettings builds its avatar base from the same parts,
        // so the two expressions must change together.
        String url = "https://" + activity.getResources().getString(R.string.app_company_lower) + "." + activity.getResources().getString(R.string.bgt_1) + "." + activity.getResources().getString(R.string.bgt_2) + "/base/" + activity.getResources().getString(R.string.app_abrv) + "/" + fileName;
        // Clears the queue's cache before the request is added, so Volley cannot answer it from an
        // earlier cached copy of the file. This also drops every other cached response held by
        // that queue.
        MainActivity2.requestQueue(activity.appContext).getCache().clear();
        StringRequest mStringRequest2 = new StringRequest(url, new Response.Listener<String>() {
            // Runs once per successful request. Every branch either reports through reportError or
            // continues into loadGlobalSettings, and two branches (versionNew) do both.
            @Override public final void onResponse(final String response) {
                try {
                    // Reinterprets the text as UTF-8. Encoding with ISO-8859-1 turns each
                    // character back into one percent-escaped byte, and decoding as UTF-8 reads
                    // those bytes again. Example: "Ã©" becomes "%C3%A9" and then "é". Spaces and
                    // plus signs survive the round trip, because encode writes them as + and %2B
                    // and decode reverses both.
                    String utf8Response = URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8");
                    // The body must be a JSON array. Element 0 holds the settings object read
                    // here, and element 1 holds the entry list that loadGlobalSettings reads. A
                    // top-level object or a missing element 0 raises JSONException, which is
                    // reported as errorStartLoad.
                    JSONArray arr = new JSONArray(utf8Response);
                    JSONObject config = arr.getJSONObject(0);
                    // All four keys are required, since getString throws JSONException on a
                    // missing key. The two version strings are parsed as floats before any branch
                    // runs, so m_vers and c_vers must be numeric even when status or prev decides
                    // the outcome.
                    String cStatus = config.getString("status");
                    String cPrevVersCounter = config.getString("prev");
                    float cVersionMin = Float.parseFloat(config.getString("m_vers"));
                    float cVersionCurrent = Float.parseFloat(config.getString("c_vers"));
                    // The local version is the fixed value 1.15, compared as a float against the
                    // remote values below.
                    float cLocalVers = Float.parseFloat("1.15");

                    // The checks run in this order and the first match wins. A status other than
                    // enable reports errorEnable and loads nothing. A non-empty prev is checked
                    // next. A local version below m_vers blocks next. Otherwise settings load,
                    // possibly after a versionNew report.
                    if (!cStatus.equals("enable")) {
                        MainActivity2.reportError(activity, "errorEnable", "");
                    } else if (!TextUtils.isEmpty(cPrevVersCounter)) {
                        // A non-empty prev bypasses the m_vers check entirely. Example: prev 1.15
                        // equals the local value and blocks loading, while prev 1.14 loads
                        // settings even if m_vers were 2.0, because the minimum check sits in a
                        // later branch.
                        if (Float.parseFloat(cPrevVersCounter) == cLocalVers) {
                            MainActivity2.reportError(activity, "previewFeik", "");
                        } else {
                            loadGlobalSettings(arr, config);
                        }
                    } else if (cLocalVers < cVersionMin) {
                        // Example: m_vers 1.2 against the local 1.15 reports versionBlock, and
                        // loadGlobalSettings is not called, so the activity keeps whatever
                        // settings it held before.
                        MainActivity2.reportError(activity, "versionBlock", "");
                    } else {
                        // Example: c_vers 1.2 against the local 1.15 counts as newer. A c_vers
                        // equal to or below 1.15 skips the date check and loads directly.
                        if (cVersionCurrent > cLocalVers) {
                            // The comparison below is plain string equality with the day formatted
                            // as dd-MM-yyyy. A stored value written in any other pattern never
                            // matches. This code reads the pref but never writes it.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                            String currentDate = dateFormat.format(new Date());
                            String StoredDate = activity.prefs.getString("VERSION VERIFICATION", "");
                            if (!currentDate.equals(StoredDate)) {
                                // The versionNew report is skipped when the VERSION VERIFICATION
                                // pref already holds today's date. Loading continues after the
                                // report either way.
                                MainActivity2.reportError(activity, "versionNew", "");
                            }
                        }
                        // Reached both when no newer version exists and after a versionNew report,
                        // so a newer remote version alone never stops the settings from loading.
                        loadGlobalSettings(arr, config);
                    }
                } catch (final JSONException jsonError) {
                    // Malformed JSON and missing gate keys end here. loadGlobalSettings catches
                    // its own JSONExceptions, so failures inside it are reported by its handlers
                    // and never reach this one.
                    MainActivity2.reportError(activity, "errorStartLoad", jsonError.toString());
                } catch (UnsupportedEncodingException ignored) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                // Network and HTTP status failures, which Volley delivers to this listener, go to
                // showErrorState with the errorStartLoad key. Parse failures in onResponse use
                // reportError instead.
                activity.showErrorState("errorStartLoad", error.toString());
            }
        }
        );

        // Queued only after both listeners exist. Because the cache was just cleared, the response
        // has to come from the network.
        MainActivity2.requestQueue(activity.appContext).add(mStringRequest2);
    }

    /**
     * Applies one parsed configuration in a fixed order: scalar settings, the entry list, the
     * selection, then the player settings and onAuthResolved. A JSONException in the first part
     * skips all later steps but leaves earlier writes in place. The inner try around the auth read
     * limits a failure there to the last part, after the list and selection are already set.
     */
    private void loadGlobalSettings(JSONArray arr, JSONObject config) {
        try {
            // Each getInt and getBoolean throws on a missing or mistyped key; getInt also accepts
            // a numeric string such as "30". Because these reads come first, a bad scalar leaves
            // the previous bloggerList and selection untouched.
            activity.maxItems = config.getInt("rat_tmout");
            activity.yandexEnabled = config.getBoolean("ya_mtrc");
            activity.likesMode = config.getInt("lk_vers");
            activity.dislikesMode = config.getInt("dlk_vers");
            activity.multiVisible = config.getBoolean("multi");
            MainActivity2.setAttempts(activity, config.getInt("da_vers"));
            try {
                // The config gives seconds and this stores milliseconds, so 5 becomes 5000. A
                // missing or non-numeric da_tmout is swallowed here: setTimeoutMs is not called
                // and the previously held value stays.
                MainActivity2.setTimeoutMs(activity, config.getInt("da_tmout") * 1000);
            } catch (Exception ignored) {
            }
            MainActivity2.setRefreshLimit(activity, config.getInt("dab_vers"));
            // Stored as given and later copied into remoteConfig under the same player_gif key
            // when player_vers is 2.
            activity.extraMessage = config.getString("player_gif");

            // Element 1 of the top-level array must be an array of entry objects. If it is
            // missing, the JSONException skips the list, the selection, the player settings and
            // onAuthResolved.
            JSONArray jsonAr = arr.getJSONArray(1);
            // Base for every avatar. It uses the same host and app_abrv segment as the config URL
            // in run, followed by /avs/, and each entry appends its id and .png.
            String url = "https://" + activity.getResources().getString(R.string.app_company_lower) + "." + activity.getResources().getString(R.string.bgt_1) + "." + activity.getResources().getString(R.string.bgt_2) + "/base/" + activity.getResources().getString(R.string.app_abrv) + "/avs/";
            // A new list replaces the old one on every load, so entries from an earlier
            // configuration never survive. If the scheme is neither bv nor ib, the list stays
            // empty.
            MainActivity2.bloggerList = new ArrayList<>();
            // The first and third characters of the uppercased app_name_1_z resource prefix every
            // converted time entry below. The resource needs at least three characters, or charAt
            // throws StringIndexOutOfBoundsException, which the JSONException handlers here do not
            // catch.
            char sym_1 = activity.getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(0);
            char sym_3 = activity.getResources().getString(R.string.app_name_1_z).toUpperCase().charAt(2);

            String scheme = activity.getResources().getString(R.string.app_abrv);
            // app_abrv is a resource string, so one build always takes the same branch. The
            // branches differ in which entries get full data and which reach arrays are read.
            switch (scheme) {
                case "bv":
                    // b walks every JSON entry, while i counts only enabled ones, so positions
                    // stay dense and match list indexes. Example: enable flags true, false, true
                    // give positions 0 and 1.
                    for (int i = 0, b = 0; b < jsonAr.length(); ++b) {
                        final JSONObject blogger = jsonAr.getJSONObject(b);
                        // enable is required on every entry, and a missing key aborts the whole
                        // load through the outer catch. Disabled entries are skipped without
                        // reading any other key, so they may be incomplete.
                        boolean benable = blogger.getBoolean("enable");
                        if (benable) {
                            // Created with placeholder values that the setters below overwrite.
                            // Fields with no setter call in this branch keep these constructor
                            // values.
                            Blogger_NP blg_NP = new Blogger_NP("", 0, false, "", "", "", "", false, null, null, "", "", "", "", null, null, "", "", false, null, null, "", "", null, null, "", "");

                            // Every key read here is required, since getString and getBoolean
                            // throw when a key is absent, and one bad entry aborts the whole list.
                            blg_NP.setId(blogger.getString("id"));
                            blg_NP.setPos(i);
                            blg_NP.setEnable(blogger.getBoolean("enable"));
                            blg_NP.setName(blogger.getString("name"));
                            // The avatar key must exist, but its value is replaced a few lines
                            // down by one built from the avatar base and the entry id.
                            blg_NP.setAvatar(blogger.getString("avatar"));
                            blg_NP.setDa_prvd(blogger.getString("da_prvd"));
                            blg_NP.setDa_var(blogger.getString("da_var"));
                            blg_NP.setDa_reach(blogger.getBoolean("da_rch"));
                            blg_NP.setDa_who(blogger.getString("da_who"));
                            blg_NP.setDa_type(blogger.getString("da_type"));
                            blg_NP.setDa_count(blogger.getString("da_count"));
                            blg_NP.setDa_tmout(blogger.getString("da_tmout"));
                            blg_NP.setDab_sz(blogger.getString("dab_sz"));
                            blg_NP.setDab_var(blogger.getString("dab_var"));
                            blg_NP.setDab_reach(blogger.getBoolean("dab_rch"));
                            blg_NP.setDab_who(blogger.getString("dab_who"));
                            blg_NP.setDab_tmout(blogger.getString("dab_tmout"));
                            blg_NP.setActions(blogger.getString("actions"));
                            blg_NP.setBases_fb(blogger.getString("bases_fb"));
                            // Example: id 7 yields the avatar base followed by 7.png. This
                            // replaces the avatar value read from the JSON.
                            blg_NP.setAvatar(url + blogger.getString("id") + ".png");
                            // The da_rch arrays are read only when da_rch is true. Otherwise those
                            // fields keep their constructor values, and the two keys may be
                            // absent.
                            if (blg_NP.isDa_reach()) {
                                JSONArray arrDv = blogger.getJSONArray("da_rch_arr_dv");
                                // The output is sized to the JSON array, so output index x always
                                // matches input index x, even when an entry fails and is left
                                // unset.
                                String[] to_arrDv = new String[arrDv.length()];
                                for (int x = 0; x < arrDv.length(); ++x) {
                                    try {
                                        arrDv.get(x).toString();
                                        // Each entry is split on dots. Each trimmed part becomes
                                        // its integer value divided by 12, except the part 00,
                                        // which becomes "-". Example: "24.00.36" gives 2, "-" and
                                        // 3, joined without separators as "2-3".
                                        String[] timePart = arrDv.get(x).toString().split("\\.");
                                        String timePartHours = "";
                                        for (int y = 0; y < timePart.length; ++y) {
                                            String value = timePart[y].trim();
                                            // Only the exact text 00 after trimming maps to "-".
                                            // The part 0 goes through the division and yields "0",
                                            // and 13 yields "1", since integer division truncates.
                                            boolean isZero = value.equals("00");
                                            String part;
                                            if (!isZero) {
                                                try {
                                                    part = String.valueOf(Integer.parseInt(value) / 12);
                                                } catch (NumberFormatException numberFormatException) {
                                                    // A part that is not an integer, such as "ab" or an
                                                    // empty part, is appended unchanged.
                                                    part = timePart[y].trim();
                                                }
                                            } else {
                                                part = "-";
                                            }
                                            timePartHours = timePartHours + part;
                                        }
                                        // A char plus a String concatenates as text, so with
                                        // letters A and C and parts "2-3" the stored value is
                                        // "A-C-2-3".
                                        to_arrDv[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                    } catch (Exception ignored) {
                                        // A malformed entry stays empty.
                                    }
                                }
                                blg_NP.setDa_rch_arr_dv(to_arrDv);

                                // Same conversion as the array above, applied to da_rch_arr_bl.
                                // This key is required whenever da_rch is true.
                                JSONArray arrBl = blogger.getJSONArray("da_rch_arr_bl");
                                String[] to_arrBl = new String[arrBl.length()];
                                for (int x = 0; x < arrBl.length(); ++x) {
                                    try {
                                        arrBl.get(x).toString();
                                        String[] timePart = arrBl.get(x).toString().split("\\.");
                                        String timePartHours = "";
                                        for (int y = 0; y < timePart.length; ++y) {
                                            String value = timePart[y].trim();
                                            boolean isZero = value.equals("00");
                                            String part;
                                            if (!isZero) {
                                                try {
                                                    part = String.valueOf(Integer.parseInt(value) / 12);
                                                } catch (NumberFormatException numberFormatException) {
                                                    part = timePart[y].trim();
                                                }
                                            } else {
                                                part = "-";
                                            }
                                            timePartHours = timePartHours + part;
                                        }
                                        to_arrBl[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                    } catch (Exception ignored) {
                                    }
                                }
                                blg_NP.setDa_rch_arr_bl(to_arrBl);
                            }

                            // Unlike the reach arrays, these four arrays are required on every
                            // enabled entry. Any entry whose text contains dam or mtg anywhere is
                            // copied unchanged instead of being converted.
                            JSONArray arrDv = blogger.getJSONArray("da_arr_dv");
                            String[] to_arrDv = new String[arrDv.length()];
                            for (int x = 0; x < arrDv.length(); ++x) {
                                try {
                                    String s1 = arrDv.get(x).toString();
                                    // Example: an entry containing dam passes through as is, while
                                    // "60.00" becomes "5-" and is stored as "A-C-5-" when the
                                    // letters are A and C.
                                    if (s1.contains("dam") || s1.contains("mtg")) {
                                        to_arrDv[x] = s1;
                                    } else {
                                        String[] timePart = arrDv.get(x).toString().split("\\.");
                                        String timePartHours = "";
                                        for (int y = 0; y < timePart.length; ++y) {
                                            String value = timePart[y].trim();
                                            boolean isZero = value.equals("00");
                                            String part;
                                            if (!isZero) {
                                                try {
                                                    part = String.valueOf(Integer.parseInt(value) / 12);
                                                } catch (NumberFormatException numberFormatException) {
                                                    part = timePart[y].trim();
                                                }
                                            } else {
                                                part = "-";
                                            }
                                            timePartHours = timePartHours + part;
                                        }
                                        to_arrDv[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            blg_NP.setDa_arr_dv(to_arrDv);

                            // Same pass-through or conversion rule, applied to da_arr_bl.
                            JSONArray arrBl = blogger.getJSONArray("da_arr_bl");
                            String[] to_arrBl = new String[arrBl.length()];
                            for (int x = 0; x < arrBl.length(); ++x) {
                                try {
                                    String s1 = arrBl.get(x).toString();
                                    if (s1.contains("dam") || s1.contains("mtg")) {
                                        to_arrBl[x] = s1;
                                    } else {
                                        String[] timePart = arrBl.get(x).toString().split("\\.");
                                        String timePartHours = "";
                                        for (int y = 0; y < timePart.length; ++y) {
                                            String value = timePart[y].trim();
                                            boolean isZero = value.equals("00");
                                            String part;
                                            if (!isZero) {
                                                try {
                                                    part = String.valueOf(Integer.parseInt(value) / 12);
                                                } catch (NumberFormatException numberFormatException) {
                                                    part = timePart[y].trim();
                                                }
                                            } else {
                                                part = "-";
                                            }
                                            timePartHours = timePartHours + part;
                                        }
                                        to_arrBl[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            blg_NP.setDa_arr_bl(to_arrBl);

                            // Same rule again, for dab_arr_dv. These two arrays do not depend on
                            // dab_rch.
                            JSONArray arrDvDab = blogger.getJSONArray("dab_arr_dv");
                            String[] to_arrDvDab = new String[arrDvDab.length()];
                            for (int x = 0; x < arrDvDab.length(); ++x) {
                                try {
                                    String s1 = arrDvDab.get(x).toString();
                                    if (s1.contains("dam") || s1.contains("mtg")) {
                                        to_arrDvDab[x] = s1;
                                    } else {
                                        String[] timePart = arrDvDab.get(x).toString().split("\\.");
                                        String timePartHours = "";
                                        for (int y = 0; y < timePart.length; ++y) {
                                            String value = timePart[y].trim();
                                            boolean isZero = value.equals("00");
                                            String part;
                                            if (!isZero) {
                                                try {
                                                    part = String.valueOf(Integer.parseInt(value) / 12);
                                                } catch (NumberFormatException numberFormatException) {
                                                    part = timePart[y].trim();
                                                }
                                            } else {
                                                part = "-";
                                            }
                                            timePartHours = timePartHours + part;
                                        }
                                        to_arrDvDab[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            blg_NP.setDab_arr_dv(to_arrDvDab);

                            // Last of the four required arrays. It is converted with the same
                            // rule.
                            JSONArray arrBlDab = blogger.getJSONArray("dab_arr_bl");
                            String[] to_arrBlDab = new String[arrBlDab.length()];
                            for (int x = 0; x < arrBlDab.length(); ++x) {
                                try {
                                    String s1 = arrBlDab.get(x).toString();
                                    if (s1.contains("dam") || s1.contains("mtg")) {
                                        to_arrBlDab[x] = s1;
                                    } else {
                                        String[] timePart = arrBlDab.get(x).toString().split("\\.");
                                        String timePartHours = "";
                                        for (int y = 0; y < timePart.length; ++y) {
                                            String value = timePart[y].trim();
                                            boolean isZero = value.equals("00");
                                            String part;
                                            if (!isZero) {
                                                try {
                                                    part = String.valueOf(Integer.parseInt(value) / 12);
                                                } catch (NumberFormatException numberFormatException) {
                                                    part = timePart[y].trim();
                                                }
                                            } else {
                                                part = "-";
                                            }
                                            timePartHours = timePartHours + part;
                                        }
                                        to_arrBlDab[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            blg_NP.setDab_arr_bl(to_arrBlDab);

                            // Only enabled entries reach the list, in JSON order. i advances only
                            // here, so each entry's position equals its index in bloggerList.
                            MainActivity2.bloggerList.add(blg_NP);
                            ++i;
                        }
                    }
                    break;
                // Follows the same per-entry flow as bv, except that only the first enabled entry
                // is fully parsed. That entry also reads the dab_rch arrays when dab_rch is true.
                case "ib":
                    for (int i = 0, b = 0; b < jsonAr.length(); ++b) {
                        final JSONObject blogger = jsonAr.getJSONObject(b);
                        boolean benable = blogger.getBoolean("enable");
                        if (benable) {
                            Blogger_NP blg_NP = new Blogger_NP("", 0, false, "", "", "", "", false, null, null, "", "", "", "", null, null, "", "", false, null, null, "", "", null, null, "", "");
                            // Only the first listed entry, the one selected below, carries the
                            // full configuration.
                            if (i == 0) {
                                // Unlike bv, the avatar key is not read for this entry; the avatar
                                // comes only from the id and the avatar base.
                                blg_NP.setId(blogger.getString("id"));
                                blg_NP.setPos(i);
                                blg_NP.setEnable(blogger.getBoolean("enable"));
                                blg_NP.setName(blogger.getString("name"));
                                blg_NP.setDa_prvd(blogger.getString("da_prvd"));
                                blg_NP.setDa_var(blogger.getString("da_var"));
                                blg_NP.setDa_reach(blogger.getBoolean("da_rch"));
                                blg_NP.setDa_who(blogger.getString("da_who"));
                                blg_NP.setDa_type(blogger.getString("da_type"));
                                blg_NP.setDa_count(blogger.getString("da_count"));
                                blg_NP.setDa_tmout(blogger.getString("da_tmout"));
                                blg_NP.setDab_sz(blogger.getString("dab_sz"));
                                blg_NP.setDab_var(blogger.getString("dab_var"));
                                blg_NP.setDab_reach(blogger.getBoolean("dab_rch"));
                                blg_NP.setDab_who(blogger.getString("dab_who"));
                                blg_NP.setDab_tmout(blogger.getString("dab_tmout"));
                                blg_NP.setActions(blogger.getString("actions"));
                                blg_NP.setBases_fb(blogger.getString("bases_fb"));
                                blg_NP.setAvatar(url + blogger.getString("id") + ".png");
                                if (blg_NP.isDa_reach()) {
                                    JSONArray arrDv = blogger.getJSONArray("da_rch_arr_dv");
                                    String[] to_arrDv = new String[arrDv.length()];
                                    for (int x = 0; x < arrDv.length(); ++x) {
                                        try {
                                            arrDv.get(x).toString();
                                            String[] timePart = arrDv.get(x).toString().split("\\.");
                                            String timePartHours = "";
                                            for (int y = 0; y < timePart.length; ++y) {
                                                String value = timePart[y].trim();
                                                boolean isZero = value.equals("00");
                                                String part;
                                                if (!isZero) {
                                                    try {
                                                        part = String.valueOf(Integer.parseInt(value) / 12);
                                                    } catch (NumberFormatException numberFormatException) {
                                                        part = timePart[y].trim();
                                                    }
                                                } else {
                                                    part = "-";
                                                }
                                                timePartHours = timePartHours + part;
                                            }
                                            to_arrDv[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    blg_NP.setDa_rch_arr_dv(to_arrDv);

                                    JSONArray arrBl = blogger.getJSONArray("da_rch_arr_bl");
                                    String[] to_arrBl = new String[arrBl.length()];
                                    for (int x = 0; x < arrBl.length(); ++x) {
                                        try {
                                            arrBl.get(x).toString();
                                            String[] timePart = arrBl.get(x).toString().split("\\.");
                                            String timePartHours = "";
                                            for (int y = 0; y < timePart.length; ++y) {
                                                String value = timePart[y].trim();
                                                boolean isZero = value.equals("00");
                                                String part;
                                                if (!isZero) {
                                                    try {
                                                        part = String.valueOf(Integer.parseInt(value) / 12);
                                                    } catch (NumberFormatException numberFormatException) {
                                                        part = timePart[y].trim();
                                                    }
                                                } else {
                                                    part = "-";
                                                }
                                                timePartHours = timePartHours + part;
                                            }
                                            to_arrBl[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    blg_NP.setDa_rch_arr_bl(to_arrBl);
                                }
                                // Only this branch reads dab_rch_arr_dv and dab_rch_arr_bl. It
                                // gates them on dab_rch the same way the da_rch pair is gated on
                                // da_rch.
                                if (blg_NP.isDab_reach()) {
                                    JSONArray arrDv = blogger.getJSONArray("dab_rch_arr_dv");
                                    String[] to_arrDv = new String[arrDv.length()];
                                    for (int x = 0; x < arrDv.length(); ++x) {
                                        try {
                                            arrDv.get(x).toString();
                                            String[] timePart = arrDv.get(x).toString().split("\\.");
                                            String timePartHours = "";
                                            for (int y = 0; y < timePart.length; ++y) {
                                                String value = timePart[y].trim();
                                                boolean isZero = value.equals("00");
                                                String part;
                                                if (!isZero) {
                                                    try {
                                                        part = String.valueOf(Integer.parseInt(value) / 12);
                                                    } catch (NumberFormatException numberFormatException) {
                                                        part = timePart[y].trim();
                                                    }
                                                } else {
                                                    part = "-";
                                                }
                                                timePartHours = timePartHours + part;
                                            }
                                            to_arrDv[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    blg_NP.setDab_rch_arr_dv(to_arrDv);

                                    JSONArray arrBl = blogger.getJSONArray("dab_rch_arr_bl");
                                    String[] to_arrBl = new String[arrBl.length()];
                                    for (int x = 0; x < arrBl.length(); ++x) {
                                        try {
                                            arrBl.get(x).toString();
                                            String[] timePart = arrBl.get(x).toString().split("\\.");
                                            String timePartHours = "";
                                            for (int y = 0; y < timePart.length; ++y) {
                                                String value = timePart[y].trim();
                                                boolean isZero = value.equals("00");
                                                String part;
                                                if (!isZero) {
                                                    try {
                                                        part = String.valueOf(Integer.parseInt(value) / 12);
                                                    } catch (NumberFormatException numberFormatException) {
                                                        part = timePart[y].trim();
                                                    }
                                                } else {
                                                    part = "-";
                                                }
                                                timePartHours = timePartHours + part;
                                            }
                                            to_arrBl[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    blg_NP.setDab_rch_arr_bl(to_arrBl);
                                }

                                // The four always-required arrays follow, with the same dam or mtg
                                // pass-through rule as in bv.
                                JSONArray arrDv = blogger.getJSONArray("da_arr_dv");
                                String[] to_arrDv = new String[arrDv.length()];
                                for (int x = 0; x < arrDv.length(); ++x) {
                                    try {
                                        String s1 = arrDv.get(x).toString();
                                        if (s1.contains("dam") || s1.contains("mtg")) {
                                            to_arrDv[x] = s1;
                                        } else {
                                            String[] timePart = arrDv.get(x).toString().split("\\.");
                                            String timePartHours = "";
                                            for (int y = 0; y < timePart.length; ++y) {
                                                String value = timePart[y].trim();
                                                boolean isZero = value.equals("00");
                                                String part;
                                                if (!isZero) {
                                                    try {
                                                        part = String.valueOf(Integer.parseInt(value) / 12);
                                                    } catch (NumberFormatException numberFormatException) {
                                                        part = timePart[y].trim();
                                                    }
                                                } else {
                                                    part = "-";
                                                }
                                                timePartHours = timePartHours + part;
                                            }
                                            to_arrDv[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                                blg_NP.setDa_arr_dv(to_arrDv);

                                JSONArray arrBl = blogger.getJSONArray("da_arr_bl");
                                String[] to_arrBl = new String[arrBl.length()];
                                for (int x = 0; x < arrBl.length(); ++x) {
                                    try {
                                        String s1 = arrBl.get(x).toString();
                                        if (s1.contains("dam") || s1.contains("mtg")) {
                                            to_arrBl[x] = s1;
                                        } else {
                                            String[] timePart = arrBl.get(x).toString().split("\\.");
                                            String timePartHours = "";
                                            for (int y = 0; y < timePart.length; ++y) {
                                                String value = timePart[y].trim();
                                                boolean isZero = value.equals("00");
                                                String part;
                                                if (!isZero) {
                                                    try {
                                                        part = String.valueOf(Integer.parseInt(value) / 12);
                                                    } catch (NumberFormatException numberFormatException) {
                                                        part = timePart[y].trim();
                                                    }
                                                } else {
                                                    part = "-";
                                                }
                                                timePartHours = timePartHours + part;
                                            }
                                            to_arrBl[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                                blg_NP.setDa_arr_bl(to_arrBl);

                                JSONArray arrDvDab = blogger.getJSONArray("dab_arr_dv");
                                String[] to_arrDvDab = new String[arrDvDab.length()];
                                for (int x = 0; x < arrDvDab.length(); ++x) {
                                    try {
                                        String s1 = arrDvDab.get(x).toString();
                                        if (s1.contains("dam") || s1.contains("mtg")) {
                                            to_arrDvDab[x] = s1;
                                        } else {
                                            String[] timePart = arrDvDab.get(x).toString().split("\\.");
                                            String timePartHours = "";
                                            for (int y = 0; y < timePart.length; ++y) {
                                                String value = timePart[y].trim();
                                                boolean isZero = value.equals("00");
                                                String part;
                                                if (!isZero) {
                                                    try {
                                                        part = String.valueOf(Integer.parseInt(value) / 12);
                                                    } catch (NumberFormatException numberFormatException) {
                                                        part = timePart[y].trim();
                                                    }
                                                } else {
                                                    part = "-";
                                                }
                                                timePartHours = timePartHours + part;
                                            }
                                            to_arrDvDab[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                                blg_NP.setDab_arr_dv(to_arrDvDab);

                                // Last array for the fully parsed entry. Once it is set, the entry
                                // is added at position 0.
                                JSONArray arrBlDab = blogger.getJSONArray("dab_arr_bl");
                                String[] to_arrBlDab = new String[arrBlDab.length()];
                                for (int x = 0; x < arrBlDab.length(); ++x) {
                                    try {
                                        String s1 = arrBlDab.get(x).toString();
                                        if (s1.contains("dam") || s1.contains("mtg")) {
                                            to_arrBlDab[x] = s1;
                                        } else {
                                            String[] timePart = arrBlDab.get(x).toString().split("\\.");
                                            String timePartHours = "";
                                            for (int y = 0; y < timePart.length; ++y) {
                                                String value = timePart[y].trim();
                                                boolean isZero = value.equals("00");
                                                String part;
                                                if (!isZero) {
                                                    try {
                                                        part = String.valueOf(Integer.parseInt(value) / 12);
                                                    } catch (NumberFormatException numberFormatException) {
                                                        part = timePart[y].trim();
                                                    }
                                                } else {
                                                    part = "-";
                                                }
                                                timePartHours = timePartHours + part;
                                            }
                                            to_arrBlDab[x] = sym_1 + "-" + sym_3 + "-" + timePartHours;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                                blg_NP.setDab_arr_bl(to_arrBlDab);

                                MainActivity2.bloggerList.add(blg_NP);
                                ++i;
                            } else {
                                // Later enabled entries carry only id, position, enable flag,
                                // name, avatar and actions. Their other fields keep the
                                // constructor values, and array keys such as da_arr_dv are not
                                // required on them.
                                blg_NP.setId(blogger.getString("id"));
                                blg_NP.setPos(i);
                                blg_NP.setEnable(blogger.getBoolean("enable"));
                                blg_NP.setName(blogger.getString("name"));
                                blg_NP.setAvatar(url + blogger.getString("id") + ".png");
                                blg_NP.setActions(blogger.getString("actions"));
                                MainActivity2.bloggerList.add(blg_NP);
                                ++i;
                            }
                        }
                    }
                    break;
            }

            // The selection is reset before choosing. The string "null" is the no-selection
            // sentinel tested further down, and it is distinct from an empty string.
            MainActivity2.currentBloggerId = "null";
            MainActivity2.selectedBloggerPos = 0;
            if (scheme.equals("ib")) {
                // In this scheme the first enabled entry is always selected, and neither the share
                // state nor the stored id is consulted. On an empty list, nothing is selected.
                MainActivity2.currentBlogger = MainActivity2.bloggerList.isEmpty() ? null : MainActivity2.bloggerList.get(0);
            } else {
                // In this branch, a share state, a saved id or the multiVisible flag decides the
                // selection, in that order of priority.
                Blogger_NP selected = null;
                MainActivity2.currentBlogger = null;
                if (MainActivity2.bloggerList.size() > 0) {
                    // When a pending share state exists, it takes priority over the saved BLOGGER
                    // ID pref.
                    State state = MainActivity2.pendingShareState;
                    if (state != null) {
                        String blogId = state.getBlogId();
                        // A null or empty blog id skips the search, so the "null" sentinel stays,
                        // the share state is dropped below and currentBlogger ends up null.
                        if (blogId != null && !blogId.equals("")) {
                            // Setting "" before the search means an id that matches nothing still
                            // avoids the "null" sentinel. Example: blogId x9 with no match leaves
                            // "" and position 0, so the first entry is selected.
                            MainActivity2.currentBloggerId = "";
                            for (int i = 0; i < MainActivity2.bloggerList.size(); i++) {
                                String c_id = MainActivity2.bloggerList.get(i).getId();
                                if (c_id.equals(blogId)) {
                                    MainActivity2.selectedBloggerPos = i;
                                    MainActivity2.currentBloggerId = c_id;
                                    break;
                                }
                            }
                        }
                        // The share state is kept for later use unless its item title is the
                        // string null. The sentinel check below can still clear it.
                        if (MainActivity2.pendingShareState.getItemTitle().equals("null")) {
                            MainActivity2.pendingShareState = null;
                        }
                    } else if (activity.multiVisible) {
                        // With no share state, the saved "BLOGGER ID" is used only when
                        // multiVisible (read from "multi") is true. If no id is saved or none
                        // matches, the "null" sentinel stays and currentBlogger ends up null.
                        String blogger_id = activity.prefs.getString("BLOGGER ID", "");
                        if (!TextUtils.isEmpty(blogger_id)) {
                            for (int i = 0; i < MainActivity2.bloggerList.size(); i++) {
                                String c_id = MainActivity2.bloggerList.get(i).getId();
                                if (c_id.equals(blogger_id)) {
                                    MainActivity2.selectedBloggerPos = i;
                                    MainActivity2.currentBloggerId = c_id;
                                    break;
                                }
                            }
                        }
                    } else {
                        // With no share state and multiVisible false, the first entry is selected,
                        // and the id is set to the literal "0", not to that entry's own id.
                        MainActivity2.selectedBloggerPos = 0;
                        MainActivity2.currentBloggerId = "0";
                    }
                    // Only the "null" sentinel means nothing was chosen; then the share state is
                    // dropped and currentBlogger becomes null. Any other id, including "" and "0",
                    // selects the entry at selectedBloggerPos.
                    if (MainActivity2.currentBloggerId.equals("null")) {
                        MainActivity2.pendingShareState = null;
                    } else {
                        selected = MainActivity2.bloggerList.get(MainActivity2.selectedBloggerPos);
                    }
                    MainActivity2.currentBlogger = selected;
                } else {
                    // With an empty list nothing can be selected, so the share state is discarded
                    // and currentBlogger stays null.
                    MainActivity2.pendingShareState = null;
                }
            }

            // Failures from here on are reported on their own. bloggerList and the selection made
            // above stay in place, but onAuthResolved is not called.
            try {
                // auth and effects are required; a missing one sends control straight to the inner
                // catch.
                activity.signInProviders = config.getString("auth");
                activity.hasPendingIntent = config.getBoolean("effects");
                try {
                    // support is optional: a missing or unreadable value falls back to an empty
                    // string.
                    activity.extraTitle = config.getString("support");
                } catch (Exception ignored) {
                    activity.extraTitle = "";
                }
                config.getInt("structure_vers");

                int playerVersion = config.getInt("player_vers");
                // Only player_vers 2 enables loading and rebuilds remoteConfig. Any other value
                // turns loading off and leaves the previous remoteConfig object unchanged.
                if (playerVersion == 2) {
                    MainActivity2.loadingEnabled = true;

                    // A new object replaces the old one. It is filled from the fields set earlier
                    // in this method, with the three counters read back through MainActivity2's
                    // getters. effect_value and spv_cd are copied raw from config and must be
                    // present, or the sequence stops with a JSONException before onAuthResolved.
                    MainActivity2.remoteConfig = new JSONObject();
                    MainActivity2.remoteConfig.put("support", activity.extraTitle);
                    MainActivity2.remoteConfig.put("ya_mtrc", activity.yandexEnabled);
                    MainActivity2.remoteConfig.put("rat_tmout", activity.maxItems);
                    MainActivity2.remoteConfig.put("lk_vers", activity.likesMode);
                    MainActivity2.remoteConfig.put("dlk_vers", activity.dislikesMode);
                    MainActivity2.remoteConfig.put("da_vers", MainActivity2.getAttempts(activity));
                    // The value put here is whatever getTimeoutMs returns, not the seconds value
                    // from config.
                    MainActivity2.remoteConfig.put("da_tmout", MainActivity2.getTimeoutMs(activity));
                    MainActivity2.remoteConfig.put("dab_vers", MainActivity2.getRefreshLimit(activity));
                    MainActivity2.remoteConfig.put("effects", activity.hasPendingIntent);
                    MainActivity2.remoteConfig.put("effect_value", config.get("effect_value"));
                    MainActivity2.remoteConfig.put("auth", activity.signInProviders);
                    MainActivity2.remoteConfig.put("player_gif", activity.extraMessage);
                    MainActivity2.remoteConfig.put("spv_cd", config.get("spv_cd"));


                } else {
                    MainActivity2.loadingEnabled = false;
                }

                // Called last, and only when every read above succeeded, so whatever it starts
                // sees the final bloggerList, selection and remoteConfig.
                MainActivity2.onAuthResolved(activity);
            } catch (JSONException jsonError) {
                // Reports failures in the auth and player part, after the list and selection were
                // already applied.
                MainActivity2.reportError(activity, "errorStartLoad", jsonError.toString());
            }
        } catch (final JSONException jsonError) {
            // Reports failures in the scalar settings or the entry list. In that case the
            // selection, remoteConfig and onAuthResolved are all skipped.
            MainActivity2.reportError(activity, "errorStartLoad", jsonError.toString());
        }
    }

}
