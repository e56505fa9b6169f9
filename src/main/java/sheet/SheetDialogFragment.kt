package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose subclasses only build their content view; [attachListener] runs a block each
 * time that view has been laid out (so it can size the sheet to the measured content).
 */
abstract class SheetDialogFragment : BottomSheetDialogFragment() {

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container)

    fun attachListener(listener: () -> Unit) {
        requireView().viewTreeObserver.addOnGlobalLayoutListener { listener() }
    }
}
