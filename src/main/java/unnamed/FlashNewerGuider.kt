/*
 * Shows a one-time tooltip popup anchored to a view, gated by a boolean preference stored under
 * the given key. showIfNeeded builds the popup lazily and posts its display to the anchor. The
 * popup only appears if the anchor is still attached to a window when that post runs. Tapping the
 * close icon writes the preference, so later calls stop showing the popup. A plain dismiss does
 * not write it; markShown writes it directly.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View

import com.alibaba.android.teleconf.widget.guide.TeleToolTipPopup

class FlashNewerGuider(
    private val anchorView: View,
    guideSpKey: String,
    private val tips: CharSequence,
    private val position :Int
) {

    /**
     * Taken from the anchor at construction; if it is null, showIfNeeded logs and returns.
     */
    private var context : Context? =anchorView.context


    private var popup: TeleToolTipPopup? = null

    private var state = GuideShownState(guideSpKey)

    private fun createPopup(c: Context): TeleToolTipPopup {
        val popup = TeleToolTipPopup(c)
        popup.setAnchorView(anchorView)
        popup.setTipPosition(position)
        popup.setTipText(tips)
        popup.setBgColor(ResourceUtils.getColor(c, ColorIds.flash_newer_guider_bg_color))
        popup.setArrowColor(ResourceUtils.getColor(c, ColorIds.flash_newer_guider_bg_color))
        popup.setTextColor(ResourceUtils.getColor(c, ColorIds.ui_common_level1_base_color))
        popup.setCloseIconColor(ResourceUtils.getColor(c, ColorIds.ui_common_level2_base_color))
        popup.setMovementMethod(LinkMovementMethod.getInstance())
        popup.setOnCloseClickListener {
            onCloseClick()
        }
        popup.setOnDismissListener {
            onDismiss()
        }
        return popup
    }

    private fun onCloseClick() {
        FlashLogger.log("FlashNewerGuider", "onClose")
        markShown()
    }

    private fun refreshPopupPosition() {
        // This runs from a posted runnable, so the anchor may have been detached since
        // showIfNeeded; in that case nothing is shown.
        if (!anchorView.isAttachedToWindow) {
            return
        }
        popup?.let {
            it.show()
        }
    }

    fun dismiss() {
        FlashLogger.log("FlashNewerGuider", "dismiss called")

        // This check also covers the case where the popup was never created.
        if (isPopupShowing()) {
            popup?.dismiss()
        }
    }

    fun showIfNeeded() {
        val c =this.context?: (run {
            FlashLogger.log("FlashNewerGuider","[ERROR] showIfNeed context null")
            return
        })
        // The preference is read on every call, so once the flag is written, no popup is built or
        // shown.
        if (!state.canShow()) {
            return
        }
        FlashLogger.log("FlashNewerGuider", "showIfNeed")

        // The popup is created and prepared once; later calls reuse it and only post another show.
        if(popup ==null){
            popup = createPopup(c)
            popup?.prepare()
        }

        try {
            // Exceptions thrown by post itself are logged and not rethrown.
            anchorView.post {
                refreshPopupPosition()
            }
        } catch (e: Throwable) {
            Log.getStackTraceString(e).also {
                FlashLogger.log("[showIfNeed] error: ", it)
            }
        }
    }

    /**
     * Only logs; a dismissal does not record the guide as shown.
     */
    private fun onDismiss() {
        FlashLogger.log("FlashNewerGuider", "onDismiss")
    }

    fun isPopupShowing(): Boolean = popup?.isShowing() ?: false

    fun markShown() {
        state.saveShownFlag()
    }

    companion object {
        fun shouldShow(spKey: String?): Boolean {
            // A null or empty key always yields false, so no guide is shown without a key.
            return !TextUtils.isEmpty(spKey) && !PreferenceUtils.getBoolean(spKey, false)
        }
    }

    class GuideShownState(val spKey: String) {

        fun canShow(): Boolean {
            return shouldShow(spKey)
        }

        fun saveShownFlag(){
            PreferenceUtils.putBoolean(spKey,true)
        }
    }
}
