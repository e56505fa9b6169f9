/*
 * Runnable whose run does blocking HTTP reads: it downloads a text list, keeps the lines that
 * mention the current blog id, and then posts to the UI thread to rebuild the video list. Each
 * kept line is split into fields and turned into a ProfBlogVideo in the activity's blogVideos,
 * which a new VideoAdapter then shows.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.VideoAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Reads the blog's new.txt list in the background and shows it as videos.
 */
public final class NewPostsLoader implements Runnable {
        /**
         * Filled during the download and read on the UI thread only after reading has ended.
         */
        public ArrayList<String> lines = new ArrayList<>();
        public final BottomNavListener host;
        public final LinearLayout listLayout;
        public final View loadingView;
        public final View emptyView;

        public NewPostsLoader(BottomNavListener h, LinearLayout layout, View lv, View ev) {
            host = h;
            listLayout = layout;
            loadingView = lv;
            emptyView = ev;
        }

        @Override
        public void run() {
            HttpURLConnection client = null;
            BufferedReader in = null;
            // Any failure ends reading; lines keeps what was read so far and the UI step below
            // still runs, showing the empty view if nothing was kept.
            try {
                // The address is built from string resources plus the blog id and ends in
                // /new.txt.
                String uri = "http://" + host.activity.getResources().getString(R.string.app_company_lower) + "." + host.activity.getResources().getString(R.string.bgt_1) + "." + host.activity.getResources().getString(R.string.bgt_2) + "/base/" + host.activity.getResources().getString(R.string.app_abrv) + "/" + MainActivity2.currentUser.getMyBlogId() + "/new.txt";
                URL url = new URL(uri);
                client = (HttpURLConnection) url.openConnection();
                // The 5000 ms limit applies to opening the connection.
                client.setConnectTimeout(5000);
                in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    try {
                        if (line.contains(MainActivity2.currentUser.getMyBlogId())) {
                            lines.add(line);
                        }
                    } catch (Exception e) {
                    }
                }
                in.close();
                client.disconnect();
            } catch (Exception e) {
            } finally {
                try {
                    if (in != null) in.close();
                } catch (Exception e) {
                }
                if (client != null) client.disconnect();
            }
            // Views are changed only on the UI thread, so the rebuild happens in a posted
            // Runnable.
            host.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listLayout.removeAllViews();
                    host.activity.blogVideos = new ArrayList();
                    host.activity.videoAdapter = new VideoAdapter(host.activity.appContext, host.activity.blogVideos);
                    host.activity.listView.setAdapter(host.activity.videoAdapter);
                    if (lines != null) {
                        for (int i = 0; i < lines.size(); ++i) {
                            // line fields are separated by "&&": title, author, unix time, cover
                            String[] myLine = lines.get(i).split("&&");
                            // Index 0 is never read, and lines with fewer than five parts are
                            // skipped; a&&T&&A&&1600&&c.jpg gives title T, author A, time 1600 s
                            // and cover c.jpg.
                            if (myLine.length < 5) continue;
                            String permlink = MainActivity2.currentUser.getMyBlogId();
                            String title = myLine[1].trim();
                            // scTitle is the title with every U+0430 (Cyrillic small a) removed.
                            String scTitle = title.replaceAll("\u0430", "");
                            String author = myLine[2].trim();
                            String date = myLine[3];
                            String cover = myLine[4];
                            try {
                                // Seconds become milliseconds, so 1600 gives 1600000 before
                                // formatting; a zero time or a non-number keeps the raw text as
                                // the date.
                                long time = Long.parseLong(date) * 1000L;
                                if (time != 0) {
                                    date = host.activity.formatDate(time);
                                }
                            } catch (NumberFormatException e) {
                            }
                            ProfBlogVideo video = new ProfBlogVideo(host.activity.menuHandler, permlink, title, scTitle, author, date, cover);
                            host.activity.blogVideos.add(video);
                        }
                    }
                    host.activity.videoAdapter.notifyDataSetChanged();
                    host.activity.listView.setVisibility(View.VISIBLE);
                    int size = host.activity.blogVideos.size();
                    // The empty view shows when no line produced a video.
                    emptyView.setVisibility((size != 0) ? View.GONE : View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            });
        }
    }
