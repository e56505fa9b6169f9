/*
 * Marks the filter form as changed by setting saveView's alpha to 1 whenever a spinner item is
 * selected; FilterDialogLoader saves only at that alpha.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public final class FilterSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final View saveView;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        saveView.setAlpha(1);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    public FilterSpinnerListener(View saveView) {
        this.saveView = saveView;
    }
}
