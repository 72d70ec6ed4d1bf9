package unnamed

import android.content.Context
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Window hooks of the rich input: the keyboard's state and the window's keyboard mode. */
object ActivityHooks {
    /**
     * Before a footer panel and the keyboard swap places: the window stays put for the keyboard,
     * so the panel takes the keyboard's place instead of being pushed off.
     */
    @JvmStatic
    fun prepareToggle(context: Context?) {
        val activity = ActivityUtils.getActivity(context) ?: return
        activity.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        )
    }

    /** Whether the soft keyboard is showing in the context's activity window. */
    @JvmStatic
    fun isKeyboardShown(context: Context?): Boolean {
        val decor = ActivityUtils.getActivity(context)?.window?.decorView ?: return false
        val insets = ViewCompat.getRootWindowInsets(decor) ?: return false
        return insets.isVisible(WindowInsetsCompat.Type.ime())
    }

    /** The window makes room for the keyboard: the input panel is pushed up above it. */
    @JvmStatic
    fun applyKeyboardMode(context: Context?) {
        setSoftInputMode(context, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /** The window stays put: a footer panel (or the full-screen panel) takes the keyboard's place. */
    @JvmStatic
    fun applyPanelMode(context: Context?) {
        setSoftInputMode(context, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /** The input was shown: the keyboard may come up with it and the window makes room. */
    @JvmStatic
    fun notifyInputShown(context: Context?) {
        setSoftInputMode(
            context,
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    private fun setSoftInputMode(context: Context?, mode: Int) {
        val activity = ActivityUtils.getActivity(context) ?: return
        activity.window?.setSoftInputMode(mode)
    }
}
