package ui.sheet;

import android.view.View;

import ru.evtatia.sdk.gui.widgetV2.dialog.YmBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click on a large menu item of the bottom sheet dialog to its listener and closes the dialog.
 */
public final class MenuLargeItemClickListener implements View.OnClickListener {
    public final YmBottomSheetDialog dialog;
    public final YmBottomSheetDialog.ContentItem.MenuLargeItem item;

    public MenuLargeItemClickListener(
        YmBottomSheetDialog dialog,
        YmBottomSheetDialog.ContentItem.MenuLargeItem item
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
        // The listener runs before dismissal, so it sees the dialog still showing.
        listener.itemClick(item.c);
        dialog.dismiss();
    }
}
