package unnamed

import android.content.Context
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Window hooks of the rich input: the keyboard's state and the window's keyboard mode. */
object ActivityHooks {
    /**
     * Before a footer panel and the keyboard swap places: the window is resized for the keyboard,
     * so the panel takes the keyboard's place instead of being pushed off.
     */
    @JvmStatic
    fun prepareToggle(context: Context?) {
        val activity = ActivityUtils.getActivity(context) ?: return
        activity.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        )
    }

    /** Whether the soft keyboard is showing in the context's activity window. */
    @JvmStatic
    fun isKeyboardShown(context: Context?): Boolean {
        val decor = ActivityUtils.getActivity(context)?.window?.decorView ?: return false
        val insets = ViewCompat.getRootWindowInsets(decor) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.ime())
    }
}
