package ui.sheet;

import android.view.View;

import ru.evtatia.sdk.gui.widgetV2.dialog.YmBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click on a menu item of the bottom sheet dialog to its listener and closes the dialog.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final YmBottomSheetDialog dialog;
    public final YmBottomSheetDialog.ContentItem.MenuItem item;

    public MenuItemClickListener(
        YmBottomSheetDialog dialog,
        YmBottomSheetDialog.ContentItem.MenuItem item
    ) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        YmBottomSheetDialog.b_2 listener = dialog.t;
        // With no listener, this throws UninitializedPropertyAccessException before dismiss, so the dialog
        // stays open.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        // The listener is notified first, while the dialog is still showing.
        listener.itemClick(item.c);
        dialog.dismiss();
    }
}
