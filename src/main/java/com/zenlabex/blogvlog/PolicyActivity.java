/*
 * Shows a privacy policy or terms-of-use text fetched over HTTP. The intent extra "msg" picks the
 * document and the device country picks the language file. onCreate sets the title and langSuffix,
 * binds views in init, then starts a PolicyLoadTask. Each task downloads on a worker thread into
 * content and contentLoaded. onPostExecute runs on the main thread and either shows the text or
 * schedules another task after retryDelayMs, until retryCount reaches maxRetries.
 * connection_error_click starts a fresh round of attempts.
 */
package com.zenlabex.blogvlog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ErrorMessageRunnable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class PolicyActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate by policyType plus "_ru" or "_en"; it is also the file name in the
     * download URL.
     */
    public String langSuffix = "_en";
    /**
     * Raised in each task's onPreExecute and reset to 0 only by connection_error_click.
     */
    public int retryCount = 0;
    public int maxRetries = 5;
    public long retryDelayMs = 2000;

    public String docTitle = "policy";
    /**
     * Written on the worker thread and read in onPostExecute. Nothing sets it back to false.
     */
    public boolean contentLoaded=false;

    public String content = "";

    public TextView policyText;
    public ProgressBar loadingBar;
    public View errorView;
    public PolicyActivity selfRef;
    public Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_policy);

        // Uses the locale's country code, not its language.
        String cc = Locale.getDefault().getCountry();

        Intent policyIntent = getIntent();
        String policyType = "policy";

        if (policyIntent != null) {
            try {
                policyType = policyIntent.getStringExtra("msg");
            } catch (Exception e) {}
        }

        // Only "rules" gives the terms-of-use title; any other value gives the privacy policy
        // title.
        docTitle = policyType.equals("rules")?getResources().getString(R.string.terms_of_use):getResources().getString(R.string.privacy_policy);
        getSupportActionBar().setTitle(docTitle);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.main)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Country "RU" with policyType "rules" gives "rules_ru"; country "DE" gives "rules_en".
        langSuffix = cc.toLowerCase().equals("ru")? policyType+"_ru":policyType+"_en";

        // Must run before execute, because the task reads appContext, selfRef and the views that
        // init sets.
        init();

        new PolicyLoadTask().execute();
    }

    public void init() {
        selfRef = this;

        appContext = getApplicationContext();

        policyText = findViewById(R.id.policyTV);
        loadingBar = findViewById(R.id.loading);
        errorView = findViewById(R.id.error);
    }

    /**
     * Resetting retryCount gives a new round of maxRetries attempts, with the spinner shown again
     * and the error view hidden.
     */
    public void connection_error_click(View view) {
        retryCount = 0;

        loadingBar.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        new PolicyLoadTask().execute();
    }

    public final class PolicyLoadTask extends AsyncTask<Void, String, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Without a network no request is made and an "internet" message is posted after 500
            // ms. contentLoaded stays false, so the attempt still counts toward retries.
            boolean haveInternet = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

            if (haveInternet) {
                try {
                    // Host and path come from string resources, and the file is langSuffix plus
                    // ".txt", fetched over plain http.
                    String absurdUrl = "http://" + getResources().getString(R.string.app_company_lower)+"."+getResources().getString(R.string.bgt_1)+"."+ getResources().getString(R.string.bgt_2)+"/base/"+getResources().getString(R.string.app_abrv)+"/"+langSuffix+".txt";
                    URL obj = new URL(absurdUrl);
                    HttpURLConnection inspectionUrl = (HttpURLConnection) obj.openConnection();
                    inspectionUrl.setConnectTimeout(5000);
                    inspectionUrl.setReadTimeout(5000);
                    String loaded = "";
                    // readLine strips line endings, so each line gets "\n" back. Lines "a" and "b"
                    // become "a\nb\n".
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(inspectionUrl.getInputStream()))) {
                        String inputLine;
                        while ((inputLine = in.readLine()) != null) loaded += inputLine+"\n";
                    } finally {
                        inspectionUrl.disconnect();
                    }

                    // An empty body is handled like a failure and leads to a retry.
                    if (!TextUtils.isEmpty(loaded)) {
                        content = loaded;
                        contentLoaded = true;
                    }
                } catch (Exception e) {
                    // left unloaded; onPostExecute retries
                }
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new ErrorMessageRunnable(selfRef,"internet"), 500);
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before doInBackground, so the count includes the attempt
            // that is about to run.
            retryCount++;
        }

        @Override
        public void onPostExecute(Void response) {
            super.onPostExecute(response);

            if (contentLoaded) {

                loadingBar.setVisibility(View.GONE);
                policyText.setText(content);
            } else {
                // With maxRetries 5, the counter reads 1 to 5 over five attempts, with four 2000
                // ms waits between them. After the fifth failure 5 < 5 is false and the
                // "connection" message is posted.
                if (retryCount < maxRetries) {
                    // The next attempt waits retryDelayMs without holding the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A fresh task is needed because an AsyncTask instance can be executed
                            // only once.
                            new PolicyActivity.PolicyLoadTask().execute();
                        }
                    }, retryDelayMs);
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new ErrorMessageRunnable(selfRef, "connection"), 500);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The up arrow enabled in onCreate arrives here and closes the activity.
            case android.R.id.home:
                finish();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
