/*
 * Builds a bottom sheet whose content is a vertical column of text rows, one for each entry of
 * items. The rows are rebuilt each time the view is created. Each row's click goes to
 * MenuItemClickListener or MenuLargeItemClickListener, which get this dialog and the row's item.
 * eventListener is told the sheet's tag when the sheet starts and when it is dismissed. items and
 * eventListener are read only at those moments, so they must be set before the view is created or
 * shown.
 */
package ru.evtatia.sdk.gui.widgetV2.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.sheet.DialogEventListener
import ui.sheet.MenuItemClickListener
import ui.sheet.MenuLargeItemClickListener

/**
 * A bottom sheet listing its menu [items]. A click on one tells the listener [t] the item's id and
 * closes the sheet; [eventListener] hears when the sheet shows and when it goes.
 */
class YmBottomSheetDialog : BottomSheetDialogFragment() {

    /** Hears which menu item was clicked. */
    fun interface b_2 {
        fun itemClick(itemId: Int)
    }

    sealed class ContentItem {
        class MenuItem(@JvmField val c: Int, val title: CharSequence) : ContentItem()
        class MenuLargeItem(@JvmField val c: Int, val title: CharSequence, val subtitle: CharSequence) : ContentItem()
    }

    @JvmField
    var t: b_2? = null
    var items: List<ContentItem> = emptyList()
    var eventListener: DialogEventListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val menu = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        for (item in items) {
            // Padding values are raw pixels: 48 left and right, 32 top and bottom.
            val row = TextView(inflater.context).apply { setPadding(48, 32, 48, 32) }
            when (item) {
                is ContentItem.MenuItem -> row.apply {
                    text = item.title
                    setOnClickListener(MenuItemClickListener(this@YmBottomSheetDialog, item))
                }
                is ContentItem.MenuLargeItem -> row.apply {
                    // A large item shows its title and subtitle as two lines of a single row, in
                    // 18sp text.
                    text = "${item.title}\n${item.subtitle}"
                    textSize = 18f
                    setOnClickListener(MenuLargeItemClickListener(this@YmBottomSheetDialog, item))
                }
            }
            menu.addView(row)
        }
        return menu
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the sheet becomes visible again, so onShow can be called more
        // than once for one dialog.
        eventListener?.onShow(tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        eventListener?.onDismiss(tag)
    }
}
