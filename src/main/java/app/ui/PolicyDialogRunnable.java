/*
 * Shows the policy consent bottom sheet and turns two ranges of the localized policy message into
 * tappable links to the rules and the policy. The ranges are fixed character offsets chosen by
 * device language, so they must stay in line with each language's string resource. Tapping accept
 * records consent in the activity's preferences, closes the sheet and continues into auth_click.
 */
package app.ui;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenlabex.blogvlog.MainActivity2;
import com.zenlabex.blogvlog.R;

import java.util.Locale;

public final class PolicyDialogRunnable implements java.lang.Runnable {
    public PolicyDialogRunnable(MainActivity2 mainActivity2) {
        this.activity=mainActivity2;
    }
        
    @Override
    public void run(){
        BottomSheetDialog dialog = new BottomSheetDialog(this.activity);
        dialog.setContentView(R.layout.dialog_policy);
        dialog.show();
        String message = this.activity.getResources().getString(R.string.policy_msg);
        // Offsets follow the device language, which is what selects the localized message.
        String country = Locale.getDefault().getLanguage();
        int rulesStart;
        int rulesEnd;
        int policyStart;
        int policyEnd;

        // Positions of the two links inside the localized policy message.
        String lowerCountry = country.toLowerCase();
        // Only "ru" gets the first set of offsets; every other language uses the second set, so
        // another translation of policy_msg needs links at those same positions.
        if (lowerCountry.equals("ru")) {
            rulesStart = 40;
            rulesEnd = 63;
            policyStart = 66;
            policyEnd = 94;
        } else {
            rulesStart = 34;
            rulesEnd = 46;
            policyStart = 51;
            policyEnd = 65;
        }

        TextView policyView = dialog.findViewById(R.id.policy);
        SpannableString spannable = new SpannableString(message);
        ClickableSpan rulesSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MainActivity2.openRules(PolicyDialogRunnable.this.activity);
            }
        };
        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MainActivity2.openPolicy(PolicyDialogRunnable.this.activity);
            }
        };

        // SpannableString.setSpan throws if an end offset exceeds the message length, so a shorter
        // translation fails here.
        spannable.setSpan(rulesSpan, rulesStart, rulesEnd, 33);
        spannable.setSpan(policySpan, policyStart, policyEnd, 33);
        policyView.setText(spannable);
        // Without LinkMovementMethod, the ClickableSpans receive no touch events and the links do
        // not respond.
        policyView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView acceptView = dialog.findViewById(R.id.accept);
        acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The "POLICY ACCEPT" flag is written before the dialog is dismissed and before
                // auth_click runs with a null view.
                PolicyDialogRunnable.this.activity.prefs.edit().putBoolean("POLICY ACCEPT", true).apply();
                dialog.dismiss();
                PolicyDialogRunnable.this.activity.auth_click((View)null);
            }
        });
    }
        
    public final MainActivity2 activity;
}
