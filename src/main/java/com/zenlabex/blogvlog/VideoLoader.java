/*
 * Fetches a plain-text list over HTTP on whatever thread runs it, then hands the result to the UI
 * thread. The address is built from string resources and the current user's blog id. Connection
 * and read failures are swallowed, so VideoListRunnable is always posted and shows whatever was
 * collected, possibly nothing.
 */
package com.zenlabex.blogvlog;

import android.view.View;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public final class VideoLoader implements Runnable {
    public final ProfileActivity activity;
    public final LinearLayout listLayout;
    public final View emptyView;
    public final View loadingView;
    /**
     * Starts empty and is filled only by run; VideoListRunnable reads it after run posts it, so
     * the list is complete before rows are built.
     */
    public ArrayList<String> videoEntries;

    public VideoLoader(final ProfileActivity activity, final LinearLayout linearLayout, final View emptyView, final View loadingView) {
        this.activity = activity;
        this.listLayout = linearLayout;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.videoEntries = new ArrayList<>();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            final String url = "http://" + this.activity.getResources().getString(R.string.app_company_lower) + "." + this.activity.getResources().getString(R.string.bgt_1) + "." + this.activity.getResources().getString(R.string.bgt_2) + "/base/" + this.activity.getResources().getString(R.string.app_abrv) + "/" + MainActivity2.currentUser.getMyBlogId() + "/new.txt";
            final HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            try {
            // The five-second limit covers connecting only; no read timeout is set here.
            httpURLConnection.setConnectTimeout(5000);
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            try {
            // keep only the lines that belong to this blog
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                try {
                    // A substring test, so a line is kept when the blog id appears anywhere in it.
                    if (line.contains(MainActivity2.currentUser.getMyBlogId())) {
                        this.videoEntries.add(line);
                    }
                } catch (Exception e) {
                }
            }
            } finally {
                bufferedReader.close();
            }
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (Exception e) {
        }
        // Reached after success or failure, because the outer catch only swallows the exception.
        this.activity.runOnUiThread(new VideoListRunnable(this));
    }
}
