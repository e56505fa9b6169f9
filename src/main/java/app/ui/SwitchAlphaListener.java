/*
 * Ties a switch to an image's opacity. Checking it shows the image at full alpha and unchecking
 * dims it to 0.3. If the image is not VISIBLE when the switch is checked, the switch is turned
 * back off, which calls this listener again with false and dims the image.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchAlphaListener implements CompoundButton.OnCheckedChangeListener {
    public final ImageView view;
    public final SwitchCompat switchCompat;

    public SwitchAlphaListener(ImageView view, SwitchCompat switchCompat) {
        this.view = view;
        this.switchCompat = switchCompat;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            if (view.getVisibility()==View.VISIBLE){
                view.setAlpha(1f);

            }else {
                switchCompat.setChecked(false);
                return;
            }
        }else {
            view.setAlpha(0.3f);
        }
    }
}
