/*
 * When run on MainActivity2, shows a bottom sheet that cannot be cancelled and that holds the
 * policy_msg text. Two character ranges of that text become links, one calling openRules and the
 * other openPolicy, and the ranges used depend on whether the default locale's language is "ru".
 * Accepting stores true under "POLICY ACCEPT" in activity.prefs and dismisses the sheet. Exiting
 * clears the cache directory when autoCache is set, then finishes and removes the task and ends
 * the process.
 */
package app.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;

import java.util.Locale;

public final class PolicyDialogTask implements Runnable {
    public final MainActivity2 activity;

    public PolicyDialogTask(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this.activity);
        dialog.setContentView(R.layout.dialog_policy_start);
        // Because the sheet cannot be cancelled, neither back nor a tap outside it closes the
        // sheet; only the accept and exit buttons do.
        dialog.setCancelable(false);
        dialog.show();
        final String policyMessage = this.activity.getResources().getString(R.string.policy_msg);
        final int firstSpanStart;
        final int firstSpanEnd;
        final int secondSpanStart;
        final int secondSpanEnd;
        // The span offsets are fixed character positions in the localized policy_msg, so editing
        // that string in either language means changing these numbers too. setSpan throws if a
        // range runs past the end of the text.
        if (Locale.getDefault().getLanguage().toLowerCase().equals("ru")) {
            firstSpanStart = 40;
            firstSpanEnd = 63;
            secondSpanStart = 66;
            secondSpanEnd = 94;
        } else {
            firstSpanStart = 34;
            firstSpanEnd = 46;
            secondSpanStart = 51;
            secondSpanEnd = 65;
        }
        TextView policyView = dialog.findViewById(R.id.policy);
        SpannableString spannableString = new SpannableString(policyMessage);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MainActivity2.openRules(activity);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    MainActivity2.openPolicy(activity);
                }
            };
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the link does not grow to cover text
        // inserted at either of its edges.
        spannableString.setSpan(clickableSpan1, firstSpanStart, firstSpanEnd, 33);
        spannableString.setSpan(clickableSpan2, secondSpanStart, secondSpanEnd, 33);
        policyView.setText(spannableString);
        // Without LinkMovementMethod, taps on the ClickableSpans are not delivered to their
        // onClick methods.
        policyView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView acceptText = dialog.findViewById(R.id.accept);
        acceptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.prefs.edit().putBoolean("POLICY ACCEPT", true).apply();
                dialog.dismiss();
            }
        });
        TextView exitText = dialog.findViewById(R.id.exit);
        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity2 mainActivity = activity;
                try {
                    // A failure while deleting the cache is ignored so that the exit still
                    // happens, and any exception from finishing the task is swallowed as well.
                    if (mainActivity.autoCache) {
                        Context context = mainActivity.appContext;
                        try {
                            UiHelper.deleteRecursive(context.getCacheDir());
                        } catch (Exception e) {}
                    }
                    mainActivity.finishAndRemoveTask();
                    // System.exit(0) runs after finishAndRemoveTask, so the process ends rather
                    // than staying alive.
                    System.exit(0);
                } catch (Exception e) {}
            }
        });
    }
}
