/*
 * Enables the given view and sets its alpha to 1 on any change in the radio group, even a cleared
 * one with checkedId -1; nothing here disables it again.
 */
package app.ui;

import android.view.View;
import android.widget.RadioGroup;

public final class ViewEnableOnCheck implements RadioGroup.OnCheckedChangeListener {

    public final View view;

    public ViewEnableOnCheck(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup rBtnGr, int checkedId) {
        view.setAlpha(1.0f);
        view.setEnabled(true);
    }
}
