/*
 * Fetches a remote settings text with blocking I/O, then interprets it on the UI thread to decide
 * how MainActivity2 starts. Any failure, or text containing "html" or "body", leaves content
 * empty, which is reported as errorStartLoad. Otherwise the header before "##" is compared with
 * the fixed app version 1.15 to choose a result key for handleErrorType. In the normal case, the
 * blogger entries after "##" are loaded first.
 */
package app.ui;

import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class VersionCheckTask
implements Runnable {
    public String content;
    public final MainActivity2 activity;

    public final void run() {
        ArrayList<String> strings = new ArrayList<String>();
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            String url = "https://" + this.activity.getResources().getString(R.string.app_name_2) + ".usite.pro/set103.txt";
            URL urlObj = new URL(url);
            connection = (HttpURLConnection)urlObj.openConnection();
            // Connecting and each read are limited to 10 seconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                strings.add(line);
                // content starts as "" from the constructor, so this joins the lines with no
                // separators between them.
                this.content = this.content + line;
            }
            // Text containing "html" or "body" is discarded, so it is handled the same way as a
            // failed load.
            if (this.content.contains("html") || this.content.contains("body")) {
                this.content = "";
            }
            reader.close();
        }
        catch (Exception e) {
            this.content = "";
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (Exception e) {
                    // ignored
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        this.activity.runOnUiThread(new Runnable(){

            public final void run() {
                if (!VersionCheckTask.this.content.equals("")) {
                    MainActivity2 main = VersionCheckTask.this.activity;
                    String text = VersionCheckTask.this.content;
                    // Header fields separated by "~" are: status, minimum version, latest version,
                    // then fields 3 to 5. For example, a header "true~1.10~1.20~..." gives a
                    // minimum of 1.10 and a latest version of 1.20.
                    String[] sections = text.split("##");
                    String[] header = sections[0].split("~");
                    String status = header[0].trim();
                    float minVersion = Float.parseFloat(header[1].trim());
                    float latestVersion = Float.parseFloat(header[2].trim());
                    float appVersion = Float.parseFloat("1.15");
                    String result;
                    // Checks run in order. A status containing "prev" whose third "-"-separated
                    // part, minus "prev", equals 1.15 gives previewFeik. A version below the
                    // minimum gives versionBlock. A newer latest version gives versionNew unless
                    // the stored VERSION VERIFICATION string equals today's date in dd-MM-yyyy
                    // form. For example, minimum 1.10 and latest 1.20 with nothing stored gives
                    // versionNew.
                    if (status.contains("prev") && Float.parseFloat(status.split("-")[2].replace("prev", "")) == appVersion) {
                        result = "previewFeik";
                    } else if (appVersion < minVersion) {
                        result = "versionBlock";
                    } else if (latestVersion > appVersion && !new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                            .format(new Date()).equals(main.prefs.getString("VERSION VERIFICATION", ""))) {
                        result = "versionNew";
                    } else {
                        // configMode is the third "-"-separated part of header field 4. Only mode
                        // 3 also reads a fourth part as configModeValue, and a parse failure there
                        // is ignored.
                        main.configMode = Integer.parseInt(header[4].split("-")[2]);
                        if (main.configMode == 3) {
                            try {
                                main.configModeValue = Long.parseLong(header[4].split("-")[3]);
                            }
                            catch (Exception e) {
                                // empty catch block
                            }
                        }
                        String sixthField = header[5];
                        main.handleErrorType("checkUserButtons");
                        // handleErrorType receives checkUserButtons before this list is built.
                        // Entries after "##" are split on "@@" and trimmed. Each avatar URL
                        // appends the entry's text before its first "~" and then "ava.png".
                        String[] entries = sections[1].split("@@");
                        main.bloggerEntries = new ArrayList<>();
                        for (int i = 0; i < entries.length; i++) {
                            main.bloggerEntries.add(entries[i].trim());
                        }
                        main.bloggerAvatarUrls = new String[main.bloggerEntries.size()];
                        for (int i = 0; i < main.bloggerAvatarUrls.length; i++) {
                            main.bloggerAvatarUrls[i] = "https://" + main.getResources().getString(R.string.app_name_2) + ".usite.pro/" + main.bloggerEntries.get(i).split("~")[0] + "ava.png";
                        }
                        MainActivity2.bloggerId = main.prefs.getString("BLOGGER ID", "");
                        MainActivity2.bloggerPosition = 0;
                        String fourthField = header[3];
                        // bloggerPosition is reset to 0 and currentBlogger becomes element 0 of
                        // bloggerList.
                        MainActivity2.currentBlogger = MainActivity2.bloggerList.get(0);
                        // With a status containing "true", continueStart runs and returns without
                        // calling handleErrorType, unless the latest version exceeds 1.15. Here
                        // that happens only when today's stored date suppressed versionNew, and it
                        // gives newVersion. Other statuses give errorEnable if they contain
                        // "false", else enableFalse.
                        if (status.contains("true")) {
                            if (appVersion < minVersion) {
                                result = "blockVersion";
                            } else {
                                if (!(appVersion < latestVersion)) {
                                    main.continueStart();
                                    return;
                                }
                                result = "newVersion";
                            }
                        } else {
                            result = status.contains("false") ? "errorEnable" : "enableFalse";
                        }
                    }
                    main.handleErrorType(result);
                } else {
                    VersionCheckTask.this.activity.handleErrorType("errorStartLoad");
                }
            }
        });
    }

    public VersionCheckTask(MainActivity2 activity) {
        this.activity = activity;
        this.content = "";
    }

}
