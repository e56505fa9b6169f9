package app.listicon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenlabex.blogvlog.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IconViewTest {
    private val context = RuntimeEnvironment.getApplication()

    private val LeftImageIconView.slot get() = findViewById<FrameLayout>(R.id.left_image_container)!!

    @Test
    fun iconViewsBindAnImage() {
        val image = ColorDrawable(Color.RED)
        for (view in listOf(SimpleLeftImageIconView(context), PlainLeftImageIconView(context), FadeLeftImageIconView(context),
            FadeIconLeftImageIconView(context), RoundImageIconView(context), FadeImageIconView(context))) {
            view.setLeftImage(image)
            assertSame(image, view.leftImage)
            assertEquals(View.VISIBLE, view.slot.visibility)
            assertSame(image, (view.slot.getChildAt(0) as ImageView).drawable)
        }
    }

    @Test
    fun noImageHidesTheSlotAndADisabledItemFades() {
        val view = FadeLeftImageIconView(context)
        view.setLeftImage(null)
        assertEquals(View.GONE, view.slot.visibility)
        view.isEnabled = false
        assertEquals(0.4f, view.slot.getChildAt(0).alpha)
    }
}
