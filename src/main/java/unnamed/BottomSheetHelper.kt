/*
 * Locates the bottom sheet container of a dialog fragment and forces it fully open with no
 * collapsed stop.
 */
package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Finds the sheet view of a bottom-sheet dialog and opens it fully.
 */
object BottomSheetHelper {

    @JvmStatic
    fun findSheet(fragment: DialogFragment, view: View?): View? {
        val dialog = fragment.dialog
        // Prefers the Material design_bottom_sheet view inside the dialog; without a dialog or
        // that view, falls back to the parent of the given content view.
        return dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            ?: view?.parent as? View
    }

    @JvmStatic
    fun expand(fragment: DialogFragment, view: View?) {
        val sheet = findSheet(fragment, view) ?: return
        val behavior = try {
            BottomSheetBehavior.from(sheet)
        } catch (e: IllegalArgumentException) {
            return
        }
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
