/*
 * Starts a video lookup from a pasted link. It validates the text, resets the pending video and
 * the result widgets, and takes the video id from the last path segment. It then queues two Volley
 * requests to the YouTube Data API videos endpoint, one for duration and one for title. Both
 * requests carry the same token from nextRequestToken, also stored in
 * ProfileActivity.requestToken, so their listeners can ignore replies from an older search. The
 * one-element arrays videoIds and startTime act as mutable cells the caller also holds.
 */
package com.zenlabex.blogvlog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


public final class SearchClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final EditText searchInput;
    public final TextView idView;
    public final String[] videoIds;
    public final TextView durationView;
    public final TextView titleView;
    public final ImageView thumbView;
    public final Button actionButton;
    public final View loadingView;
    public final View resultView;
    public final long[] startTime;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final View hintView;
    public final View contentView;

    public SearchClickListener(ProfileActivity mainActivity, EditText searchInput, TextView idView, String[] videoIds, TextView durationView, TextView titleView, ImageView thumbView, Button actionButton, View loadingView, View resultView, long[] startTime, com.google.android.material.bottomsheet.BottomSheetDialog sheet, View hintView, View contentView) {
        this.activity = mainActivity;
        this.searchInput = searchInput;
        this.idView = idView;
        this.videoIds = videoIds;
        this.durationView = durationView;
        this.titleView = titleView;
        this.thumbView = thumbView;
        this.actionButton = actionButton;
        this.loadingView = loadingView;
        this.resultView = resultView;
        this.startTime = startTime;
        this.sheet = sheet;
        this.hintView = hintView;
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        String link = searchInput.getText().toString();

        //################  Если shorts
        if(link.toLowerCase().contains("short")){
            Toast.makeText(activity, "Video SHORTS are not available", Toast.LENGTH_SHORT).show();
            return;
        }
        // Empty input is rejected before the pending video is replaced, so a previous lookup stays
        // intact.
        if(TextUtils.isEmpty(link)) {
            Toast.makeText(activity, R.string.the_input_field_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh pending video replaces any earlier one. setId, setTimeOrig and the title
        // listener fill it in as the lookup proceeds.
        activity.pendingVideo = new VideoAdd("", "", "", "", "~", 0L);
        idView.setText("");
        videoIds[0] = "";
        durationView.setText("");
        titleView.setText("");
        thumbView.setImageDrawable(null);
        actionButton.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        //################  Срезаем часть ссылки после ?
        if(link.contains("?")){
            link = link.split("\\?")[0];
        }
        // Input that begins with "?" splits to an empty first part, so emptiness is checked again.
        // The loading view was already shown and has to be hidden here.
        if(TextUtils.isEmpty(link)) {
            loadingView.setVisibility(View.GONE);
            Toast.makeText(activity, R.string.the_input_field_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        //################  Скрываем клавиатуру
        searchInput.clearFocus();
        ((InputMethodManager) activity.appContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        //################ Из ссылки регистра "shorts"
        if(link.contains("short")){
            link = link.split("\\?")[0];
        }
        //################ Выделяем из ссылки
        String[] videos = link.split("/");
        videoIds[0] = videos[videos.length - 1];
        activity.pendingVideo.setId(videos[videos.length - 1]);

        activity.loadVideoThumb(thumbView, videoIds[0]);
        // startTime records the lookup moment in milliseconds and the pending video gets the same
        // moment in seconds. The duration label shows the formatted start time at this point.
        startTime[0] = System.currentTimeMillis();
        activity.pendingVideo.setTimeOrig(System.currentTimeMillis() / 1000);
        durationView.setText(activity.formatDate(startTime[0]));
        //################ Получить длину видео
        String key = activity.getResources().getString(R.string.app_desc_1_z) + "_" + activity.getResources().getString(R.string.app_desc_2_z) + activity.getResources().getString(R.string.app_desc_3_z);
        // The token is taken before any request is queued. Both listeners compare it through
        // isCurrentRequest, so a later click makes these replies stale.
        final int requestId = activity.nextRequestToken();
        ProfileActivity.requestToken = requestId;
        String url = "https://www.googleapis.com/youtube/v3/videos?id=" + videoIds[0] + "&part=contentDetails&key=" + key;
        DurationRequest requestDur = new DurationRequest(url, new DurationResponseListener(SearchClickListener.this, requestId), new DurationErrorListener(SearchClickListener.this, requestId));
        MainActivity2.requestQueue(activity.appContext).add(requestDur);
        // Очищаем кэш запросов
        MainActivity2.requestQueue(activity.appContext).getCache().clear();
        //################ Получить название видео
        String url2 = "https://www.googleapis.com/youtube/v3/videos?id=" + videoIds[0] + "&key=" + key + "&part=snippet,contentDetails,statistics,status";

        // The title query asks for four parts, but TitleResponseListener reads only
        // items[0].snippet.title from the reply.
        TitleRequest requestTitle = new TitleRequest(url2, new TitleResponseListener(SearchClickListener.this, requestId), new ErrorResponseListener(SearchClickListener.this, requestId));
        MainActivity2.requestQueue(activity.appContext).add(requestTitle);
    }
}
