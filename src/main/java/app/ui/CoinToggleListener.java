/*
 * Fills or clears the coin value in the profile menu whenever the switch changes, and saves the
 * choice so later screens can read it.
 */
package app.ui;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenlabex.blogvlog.ProfileActivity;
import com.zenlabex.blogvlog.R;

// shows or clears the coin value in the menu and saves the choice
public final class CoinToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ProfileActivity activity;
    public final String[] labels;

    public CoinToggleListener(ProfileActivity activity, String[] labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isVisible) {
        // The view is looked up on each change rather than stored, so it is always taken from the
        // current contentFrame.
        TextView coinText = activity.contentFrame.findViewById(R.id.menuRightValue);

        if (isVisible) {
            // Only index 3 of the labels array is used, so the array must hold at least four
            // entries.
            coinText.setText(labels[3]);
        } else {
            coinText.setText("");
        }

        // apply() writes the preference in the background. The key "SHOW COIN IN MAIN" must match
        // the key used wherever the flag is read back.
        activity.prefs
                .edit()
                .putBoolean("SHOW COIN IN MAIN", isVisible)
                .apply();
    }
}
