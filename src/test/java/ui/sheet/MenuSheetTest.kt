/*
 * Shows a YmBottomSheetDialog with two menu rows in a Robolectric activity. The tests check the
 * text of the rows, that a click reaches the listener set as t, and that the sheet then dismisses.
 * They also check the show and dismiss events reported under the "menu" tag. show() wires the
 * items and both listeners before showing, then idles the main looper so the fragment is added and
 * its view exists before a test calls requireView().
 */
package ui.sheet

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.gui.widgetV2.dialog.YmBottomSheetDialog
import ru.evtatia.sdk.gui.widgetV2.dialog.YmBottomSheetDialog.ContentItem

@RunWith(RobolectricTestRunner::class)
class MenuSheetTest {
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val events = mutableListOf<String>()

    private fun show(listener: YmBottomSheetDialog.b_2?) = YmBottomSheetDialog().apply {
        items = listOf(ContentItem.MenuItem(1, "Share"), ContentItem.MenuLargeItem(2, "Report", "Tell what is wrong"))
        t = listener
        eventListener = object : DialogEventListener {
            override fun onShow(tag: String) {
                events += "show $tag"
            }

            override fun onDismiss(tag: String) {
                events += "dismiss $tag"
            }
        }
        show(screen.supportFragmentManager, "menu")
        // The show is committed through the main looper, so without idling there would be no view
        // yet.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Casts the root view, so this fails if the sheet's root is not a LinearLayout.
     */
    private val YmBottomSheetDialog.menu get() = requireView() as LinearLayout

    @Test
    fun sheetShowsItsMenuAndAClickReachesTheListenerAndCloses() {
        val clicked = mutableListOf<Int>()
        val sheet = show { clicked += it }
        // MenuLargeItem puts its title and subtitle in one TextView, joined by a newline.
        assertEquals(listOf("Share", "Report\nTell what is wrong"),
            (0 until sheet.menu.childCount).map { (sheet.menu.getChildAt(it) as TextView).text.toString() })
        sheet.menu.getChildAt(1).performClick()
        // The dismiss after the click also runs through the looper; the event check and the
        // fragment check depend on this idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2), clicked)
        assertEquals(listOf("show menu", "dismiss menu"), events)
        assertNull(screen.supportFragmentManager.findFragmentByTag("menu"))
    }

    @Test
    fun withoutAListenerAClickFailsAndTheSheetStays() {
        val sheet = show(null)
        // With t null, the click throws before any dismiss, so the sheet stays showing and only
        // the show event is recorded.
        assertThrows(UninitializedPropertyAccessException::class.java) { sheet.menu.getChildAt(0).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals(listOf("show menu"), events)
    }
}
