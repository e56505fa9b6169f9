/*
 * Opens a bottom sheet for renaming an admin entry in ProfileActivity. The sheet's text field is
 * stored in the activity's shared adminEditField, limited to 10 characters, prefilled from
 * commentTextView and focused while the soft keyboard is toggled. The send button validates the
 * trimmed text. Accepted text is passed to two database references keyed by the tag of
 * ProfileActivity.lastTappedView, shown in both text views, and followed by dismissing the sheet.
 */
package app.ui;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

import java.util.HashMap;

public final class EditCommentClickListener
implements View.OnClickListener {
    public final TextView adminTextView;
    public final TextView commentTextView;
    public final ProfileActivity activity;

    public final void onClick(View v) {
        final BottomSheetDialog sheet = new BottomSheetDialog(this.activity, R.style.DialogTotalBgLight);
        sheet.setContentView(R.layout.dialog_edittext);
        sheet.show();
        // On dismiss, focus is cleared and the shared adminEditField reset to null. A back key is then
        // sent from a new thread, because sendKeyDownUpSync cannot run on the main thread.
        sheet.setOnDismissListener(new DialogInterface.OnDismissListener(){

            @Override
            public final void onDismiss(DialogInterface dialog) {
                // Any exception here is swallowed, for example a NullPointerException when
                // adminEditField is already null.
                try {
                    EditCommentClickListener.this.activity.adminEditField.clearFocus();
                    EditCommentClickListener.this.activity.adminEditField = null;
                    new Thread(new KeyBackRunnable()).start();
                }
                catch (Exception ex) {
                    // empty catch block
                }
            }
        });
        // adminEditField is an activity field rather than a local, so the send handler and the
        // dismiss listener read whatever it holds when they run.
        this.activity.adminEditField = (EditText)sheet.findViewById(R.id.et);
        this.activity.adminEditField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        this.activity.adminEditField.setText((CharSequence)this.commentTextView.getText().toString());
        this.activity.adminEditField.requestFocus();
        InputMethodManager imm = (InputMethodManager)this.activity.getSystemService("input_method");
        imm.toggleSoftInput(2, 0);
        sheet.findViewById(R.id.send).setOnClickListener(new View.OnClickListener(){

            public final void onClick(View vvv) {
                // The trimmed text is checked in order. Empty input clears the field and shows an
                // error; text whose lowercase form contains "dev" or "sup" is refused; anything
                // else is saved. For example, " Support " trims to "Support", whose lowercase form
                // contains "sup", so it is rejected.
                String msgg = EditCommentClickListener.this.activity.adminEditField.getText().toString().trim();
                if (TextUtils.isEmpty((CharSequence)msgg)) {
                    EditCommentClickListener.this.activity.adminEditField.setText((CharSequence)"");
                    Toast.makeText(EditCommentClickListener.this.activity, R.string.the_input_field_cannot_be_empty, Toast.LENGTH_SHORT).show();
                } else if (msgg.toLowerCase().contains("dev") || msgg.toLowerCase().contains("sup")) {
                    Toast.makeText(EditCommentClickListener.this.activity, R.string.the_input_field_contains_invalid_words, Toast.LENGTH_SHORT).show();
                } else {
                    // The map carries the current user's id, the new text, and the current time in
                    // milliseconds as a string. It has the same shape AddAdminClickListener
                    // builds, except that it uses the typed text in place of "Admin".
                    HashMap<String, Object> cv = new HashMap<String, Object>();
                    cv.put("set", MainActivity2.currentUser.getId());
                    cv.put("post", msgg);
                    cv.put("time", String.valueOf(System.currentTimeMillis()));
                    // The target node comes from the tag of ProfileActivity.lastTappedView,
                    // which must be set before Send is tapped. Both text views update without
                    // waiting for the writes.
                    EditCommentClickListener.this.activity.dataStore.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/settings/comments/admins/" + ProfileActivity.lastTappedView.getTag().toString()).i(cv);
                    EditCommentClickListener.this.commentTextView.setText((CharSequence)msgg);
                    EditCommentClickListener.this.adminTextView.setText((CharSequence)msgg);
                    MainActivity2.mainDatabase.c("base/" + MainActivity2.currentUser.getMyBlogId() + "/admins/" + ProfileActivity.lastTappedView.getTag().toString()).i(msgg);
                    // Dismissing here fires the dismiss listener above, which clears focus, sets
                    // adminEditField to null and starts KeyBackRunnable.
                    sheet.dismiss();
                }
            }
        });
    }

    public EditCommentClickListener(ProfileActivity activity, TextView commentTextView, TextView adminTextView) {
        this.activity = activity;
        this.commentTextView = commentTextView;
        this.adminTextView = adminTextView;
    }

}
