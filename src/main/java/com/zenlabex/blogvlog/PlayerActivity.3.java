package com.zenlabex.blogvlog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.ui.BlackUserCheckListener;
import app.ui.BlacklistCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.Random;
import player.PlayerComponent;
import storage.DataStore;
import tooltip.TooltipManager;

public class PlayerActivity extends AppCompatActivity implements TooltipManager.PlayerCallback {

    public static int commentRequestId;

    public State currentState = null;
    
    // Services
    public DataStore database;
    public PlayerComponent playerComponent = null;
    
    // UI Components
    public TextView likeCountView;
    public TextView commentCountView;
    
    public TextView commentCountView2;
    
    public EditText commentInput;
    public EditText blacklistInput;
    public ConstraintLayout ayaButtonsFrame;
    public PlayerActivity hostActivity;
    
    // Bottom sheets
    public BottomSheetDialog commentSheet = null;
    public BottomSheetDialog blacklistSheet = null;
    
    // State
    public String currentVideoId = "";
    public String lastTitle = "";
    public String currentTag = "";
    public String selectedSticker = "";
    public String savedText = "";
    public int currentIndex = 0;
    public String[] extraValues = {"", ""};
    public boolean enabled = true;
    public int commentSortMode = 2;
    public boolean commentsClosed = false;

    public void Com_Send_Total(View view) {
        // The blacklist sheet takes this branch; otherwise the comment sheet and its input are
        // used.
        if (isOtherSheetShowing()) {
            hideKeyboard(blacklistInput);
            if (MainActivity2.currentUser != null) {
                // Each send overwrites the shared static id, so it only ever holds the newest
                // request; the same value is handed to the listener below.
                int requestId = commentRequestId = randomRequestId();
                // Here closed comments block sending in any sort mode, while the comment-sheet
                // branch blocks only when the sort mode is 1.
                if (commentsClosed) {
                    showCommentPanel();
                    Toast.makeText(this, R.string.black_user_msg, Toast.LENGTH_SHORT).show();
                } else {
                    // The chosen sticker is carried as the sticker view's tag.
                    selectedSticker = blacklistSheet.findViewById(R.id.stickersIV)
                        .getTag().toString();
                    // A send counts as empty only when the trimmed text and the sticker tag are
                    // both empty, so whitespace alone with no sticker is refused.
                    if (TextUtils.isEmpty(blacklistInput.getText().toString().trim()) && TextUtils.isEmpty(selectedSticker)) {
                        Toast.makeText(this, R.string.comment_is_empty, Toast.LENGTH_SHORT).show();
                    } else {
                        blacklistSheet.findViewById(R.id.comPB).setVisibility(View.VISIBLE);
                        try {
                            // The send goes ahead from the listener, after the blacklist entry for
                            // this user under the blog's settings is looked up.
                            database.reference("base/" + currentState.getBlogId() + "/settings/blacklist")
                                .child(MainActivity2.currentUser.getId())
                                .addListener(new BlackUserCheckListener(this, requestId));
                        } catch (Exception e) {
                            // The progress bar is hidden again only if the sheet is still on
                            // screen.
                            if (blacklistSheet != null && blacklistSheet.isShowing()) {
                                blacklistSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                            }
                            updateCommentCount();
                            Toast.makeText(hostActivity, R.string.com_send_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } else {
            hideKeyboard(commentInput);
            if (MainActivity2.currentUser != null) {
                int requestId = commentRequestId = randomRequestId();
                if (commentsClosed && commentSortMode == 1) {
                    showCommentPanel();
                    Toast.makeText(this, R.string.black_user_msg, Toast.LENGTH_SHORT).show();
                } else {
                    selectedSticker = commentSheet.findViewById(R.id.stickersIV)
                        .getTag().toString();
                    if (TextUtils.isEmpty(commentInput.getText().toString().trim()) && TextUtils.isEmpty(selectedSticker)) {
                        Toast.makeText(this, R.string.comment_is_empty, Toast.LENGTH_SHORT).show();
                    } else if (commentsClosed && commentSortMode == 1) {
                        showCommentPanel();
                    } else {
                        try {
                            commentSheet.findViewById(R.id.comPB).setVisibility(View.VISIBLE);
                            database.reference("base/" + currentState.getBlogId() + "/settings/blacklist")
                                .child(MainActivity2.currentUser.getId())
                                .addListener(new BlacklistCallback(this, requestId));
                        } catch (Exception e) {
                            if (commentSheet != null && commentSheet.isShowing()) {
                                commentSheet.findViewById(R.id.comPB).setVisibility(View.GONE);
                            }
                            Toast.makeText(hostActivity, R.string.com_send_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
    

    public final void refreshCounters() {
        // With no signed-in user, all three counters are blanked and nothing is computed.
        if (MainActivity2.currentUser == null) {
            likeCountView.setText("");
            commentCountView.setText("");
            commentCountView2.setText("");
            return;
        }
        
        // This counter is set to a single space, not an empty string.
        commentCountView2.setText(" ");
        
        // Random base value, plus one when the current id is in the tag list
        int likeCount = 200 + new Random().nextInt(100);
        String hiddenLike = currentTag;
        StringBuilder likePrefix = new StringBuilder("|");
        likePrefix.append(currentVideoId);
        likePrefix.append("|");
        // Entries are matched with a pipe on both sides, so id "ab" matches "|ab|" but not
        // "|abc|".
        if (hiddenLike.contains(likePrefix.toString())) {
            likeCount = likeCount + 1;
        }
        
        // The tag holds the exact count, while the text may be shortened, e.g. 1500 shows as "1K".
        likeCountView.setTag(String.valueOf(likeCount));
        String likeDisplayText = likeCount >= 1000 ?
            (likeCount / 1000) + "K" : String.valueOf(likeCount);
        likeCountView.setText(likeDisplayText);
        
        // This count can only be 0 or 1.
        int hiddenComment = 0;
        String hiddenCommentStr = lastTitle;
        StringBuilder commentPrefix = new StringBuilder("|");
        commentPrefix.append(currentVideoId);
        commentPrefix.append("|");
        if (hiddenCommentStr.contains(commentPrefix.toString())) {
            hiddenComment = 1;
        }
        
        commentCountView.setTag(String.valueOf(hiddenComment));
        String commentDisplayText = hiddenComment >= 1000 ?
            (hiddenComment / 1000) + "K" : String.valueOf(hiddenComment);
        commentCountView.setText(commentDisplayText);
    }
}
