/*
 * Downloads a line-based list for the current blogger and turns each line containing "&&" into a
 * State appended to MainActivity2.tapeItems. It does blocking network I/O, so it must run off the
 * main thread. The outcome is posted to the UI thread. Success calls
 * MainActivity2.onTapeRefreshed. Failure schedules a RefreshRunnable retry, or after maxRetries it
 * hides the loading view, sets the empty view from the item count and offers a repeat action in a
 * Snackbar.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;
import com.zenlabex.blogvlog.State;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class NextPageLoader
implements Runnable {
    public final MainActivity2 activity;

    public final void run() {
        boolean success;
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        try {
            URL url2 = new URL("https://" + this.activity.getResources().getString(R.string.app_company_lower) + "." + this.activity.getResources().getString(R.string.bgt_1) + "." + this.activity.getResources().getString(R.string.bgt_2) + "/base/" + this.activity.getResources().getString(R.string.app_abrv) + "/" + MainActivity2.currentBlogger.getId() + "/new.txt");
            urlConnection = (HttpURLConnection)url2.openConnection();
            urlConnection.setConnectTimeout(5000);
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // Parse errors are caught per line, so a malformed line is skipped and the
                // remaining lines still load. success stays true as long as the stream itself was
                // read.
                try {
                    // Fields split on "&&" are id, time and title, then optional date, feature,
                    // view count and image. For example, "a1&&12:30&&Title" yields date " ",
                    // feature " ", 0 views and image "~". A line with only two fields throws and
                    // is skipped.
                    if (line.contains("&&")) {
                        String[] fields = line.split("&&");
                        String id = fields[0].trim();
                        String title = fields[2].trim();
                        String time = fields[1].trim().replaceAll("а", "");
                        String date;
                        if (fields.length < 4) {
                            date = " ";
                        } else {
                            date = fields[3].trim();
                            // A non-blank date is taken as seconds and multiplied by 1000 for
                            // formatDate, so "60" becomes 60000 ms. A date that fails to parse
                            // becomes empty, while a blank field stays as read.
                            if (!date.equals("") && !date.equals(" ")) {
                                try {
                                    date = this.activity.formatDate(Long.parseLong(date) * 1000L);
                                }
                                catch (Exception e) {
                                    date = "";
                                }
                            }
                        }
                        String feat = fields.length >= 5 ? fields[4].trim() : " ";
                        // A non-numeric view count throws, and the whole line is dropped, not just
                        // that field.
                        int views = fields.length >= 6 ? Integer.parseInt(fields[5].trim()) : 0;
                        String webp = fields.length >= 7 ? fields[6].trim() : "~";
                        MainActivity2.tapeItems.add(new State(this.activity.uiHandler, id, time, title, date, feat, webp, " ", views));
                        continue;
                    }
                    if (!line.contains("nextPage")) continue;
                    this.activity.nextPageUrl = line.split("&&")[1];
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            reader.close();
            urlConnection.disconnect();
            success = true;
        }
        catch (Exception e) {
            success = false;
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (Exception e) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        final boolean success2 = success;
        this.activity.runOnUiThread(new Runnable(){

            public final void run() {
                if (success2) {
                    MainActivity2.onTapeRefreshed(activity);
                } else {
                    MainActivity2 vma;
                    vma = activity;
                    // Each failure increments retryCount until it reaches maxRetries. Counting
                    // from 0 with maxRetries 3, the fourth failure in a row stops retrying. The
                    // delay is 1000 ms for the first source literal, retryDelay for the second,
                    // and 0 otherwise.
                    if (vma.retryCount < vma.maxRetries) {
                        vma.retryCount++;
                        String srccc = vma.tapeSource;
                        long del = 0;
                        if (srccc.equals("vk")) {
                            del = 1000;
                        } else if (srccc.equals("bgt")) {
                            del = vma.retryDelay;
                        }
                        new Handler(Looper.getMainLooper()).postDelayed(new RefreshRunnable(vma), del);
                    } else {
                        vma.loadingView.setVisibility(View.GONE);
                        if (MainActivity2.tapeItems.size() == 0) {
                            vma.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            vma.emptyView.setVisibility(View.GONE);
                        }
                        // retryCount is reset before the Snackbar is shown, so the next run of
                        // failures gets the full maxRetries again.
                        vma.retryCount = 0;
                        Snackbar snack = Snackbar.make(vma.rootLayout, R.string.next_content_load_error, 5000);
                        snack.setAction(R.string.repeat, new SnackbarDismissListener(vma, snack));
                        // The action text colour comes from a resource in the auth SDK's R class.
                        // It is applied by casting the Snackbar's first child to
                        // SnackbarContentLayout and reaching its action view.
                        int color = vma.getResources().getColor(ru.evtatia.sdk.auth.R.color.purple_500);
                        ((SnackbarContentLayout)((ViewGroup) snack.getView()).getChildAt(0)).getActionView().setTextColor(color);
                        snack.show();
                    }
                }
            }
        });
    }

    public NextPageLoader(MainActivity2 activity) {
        this.activity = activity;
    }

}
