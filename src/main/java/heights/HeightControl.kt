package heights

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Sets how tall a bottom-sheet fragment opens: the sheet's peek height. */
class HeightControl private constructor(private val fragment: Fragment) {

    fun setHeight(height: Int) {
        ((fragment as? DialogFragment)?.dialog as? BottomSheetDialog)?.behavior?.peekHeight = height
    }

    companion object {
        @JvmStatic
        fun of(fragment: Fragment) = HeightControl(fragment)
    }
}
