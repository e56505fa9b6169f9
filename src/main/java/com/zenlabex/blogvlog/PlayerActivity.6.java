package com.zenlabex.blogvlog;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.tooltip.TooltipManager;
import app.ui.PlayerAlphaResetRunnable;
import app.ui.PlayerViewFadeRunnable;
import app.ui.VideoSwiperAdapter;
import app.ui.CommentAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import java.util.ArrayList;

public class PlayerActivity extends AppCompatActivity
        implements TooltipManager.PlayerCallback {

    public int currentIndex2=0;
    public int screenHeight = 0;
    public String currentTag = "";
    public boolean bottomAllowed=true;
    public BottomSheetDialog commentSheet = null;
    public Handler handler = new Handler();
    public YouTubePlayerSeekBar seekBar = null;
    public ImageView adOverlay;

    public View overlayView;
    public View overlayView3;
    public View middlePanel;
    public View bottomPanel;

    public static int screenWidth;
    public VideoSwiperAdapter playlistAdapter = null;
    public static int selectedIndex;
    public ArrayList<Comment> comments;
    public YouTubePlayerView playerView = null;
    public ConstraintLayout playerLayout;
    public ConstraintLayout playerLayout2;
    public TextView commentCountView2;

    public CommentAdapter commentAdapter;

    public final void updateCommentCount2() {
        // Counters are refreshed only while the sheet is open; a null sheet counts as closed.
        boolean isShowing = commentSheet != null && commentSheet.isShowing();
        if(isShowing){
            commentSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
            final TextView comCounter1 = commentSheet.findViewById(R.id.comCounter);
            if(commentAdapter!=null&&commentAdapter.getItemCount()>0){
                // The sheet counter shows the adapter count in brackets, e.g. 3 items give "(3)";
                // an empty or null adapter shows the no-comments view instead.
                final String com = "(" + String.valueOf(commentAdapter.getItemCount()) + ")";
                comCounter1.setText(com);
                comCounter1.setVisibility(View.VISIBLE);
                commentSheet.findViewById(R.id.comNo).setVisibility(View.GONE);
            }else {
                comCounter1.setText("");
                comCounter1.setVisibility(View.GONE);
                commentSheet.findViewById(R.id.comNo).setVisibility(View.VISIBLE);
            }
            // This view takes its number from the comments list, not the adapter, so the two
            // counts can differ.
            commentCountView2.setText(String.valueOf(comments.size()));
        }
    }


    /**
     * Android calls this only when the activity handles the change itself instead of being
     * recreated; orientations other than landscape and portrait change nothing.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//land

            bottomAllowed = false;

            adOverlay.setImageDrawable(getResources().getDrawable(R.drawable.preview_blur_land));
            getResources().getColor(R.color.black_very_dark_trans);
            Display display = getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            // Width and height are read again because rotation swaps them; screenWidth is static
            // and shared by every instance.
            screenWidth = screenSize.x;
            screenHeight = screenSize.y;

            try {

                // The selected item and its neighbours are redrawn so they pick up the new screen
                // size.
                playlistAdapter.notifyItemChanged(selectedIndex);

                if(selectedIndex> 0)
                    playlistAdapter.notifyItemChanged(selectedIndex - 1);

                if(playlistAdapter.getItemCount() > selectedIndex)
                    playlistAdapter.notifyItemChanged(selectedIndex + 1);
            }catch (Exception e) {
            }


            // Nothing shown makes this layout visible again in portrait.
            if (playerLayout.getVisibility() == View.VISIBLE) {
                playerLayout.setVisibility(View.INVISIBLE);
            }
            // 0 is the parent id, -1 means unset
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) findViewById(R.id.watermark).getLayoutParams();
            layoutParams2.k = overlayView.getId();
            layoutParams2.v = 0;
            layoutParams2.t = -1;
            overlayView3.setVisibility(View.GONE);
            // The runnable gets this activity and runs one second later, after the rotated layout
            // is in place.
            handler.postDelayed(new PlayerViewFadeRunnable(this),1000L);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//portrait

            bottomAllowed = true;
            adOverlay.setImageDrawable(getResources().getDrawable(R.drawable.preview_blur));
            getResources().getColor(R.color.black_very_dark_trans);
            Display display = getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            screenWidth = screenSize.x;
            screenHeight = screenSize.y;
            try {

               playlistAdapter.notifyItemChanged(selectedIndex);

                if(selectedIndex> 0)
                    playlistAdapter.notifyItemChanged(selectedIndex - 1);

                if(playlistAdapter.getItemCount() > selectedIndex)
                    playlistAdapter.notifyItemChanged(selectedIndex + 1);
            }catch (Exception e) {
            }

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) findViewById(R.id.watermark).getLayoutParams();
            layoutParams2.k = bottomPanel.getId();
            layoutParams2.v = -1;
            layoutParams2.t = middlePanel.getId();

            overlayView3.setVisibility(View.VISIBLE);

            // The portrait branch posts its runnable with the same one-second delay as landscape.
            handler.postDelayed(new PlayerAlphaResetRunnable(this), 1000L);
        }
    }

}
