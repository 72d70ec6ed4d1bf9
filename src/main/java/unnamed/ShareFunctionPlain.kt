/*
 * Defines the share-panel entry that copies the share URL to the clipboard and then reports the
 * share as done. The label, icon and statistics value are fixed, and doShare holds the logic.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.Context
import com.alibaba.android.flash.biz.share.item.IShareParams
import com.alibaba.android.flash.biz.share.item.OnShareDoneListener

/** The share panel's copy-link entry: puts the minutes' share link on the clipboard. */
class ShareFunctionPlain(activityContext: Activity) : BaseShareFunction(activityContext) {

    override fun getLabel(): String = ResourceUtils.getString(StringIds.dt_flash_share_copy_link)

    override fun getIconRes(): Int = StringIds.ding_icons_Link_outlined

    override fun getIconColorRes(): Int = ColorIds.ui_common_fg_color

    override fun getIconBgRes(): Int? = null

    override fun getDrawableRes(): Int? = null

    override fun getStatisticsValue(): String = "click-copy-link"

    /** A share without a link copies nothing and says so. */
    override fun doShare(shareParams: IShareParams, shareDoneListener: OnShareDoneListener) {
        val url = shareParams.shareUrl
        // Both a null and an empty URL take this branch, and the listener is not called.
        if (url.isNullOrEmpty()) {
            ActivityUtils.showToast(StringIds.dt_flash_share_more_copy_empty)
            return
        }
        // The system clipboard manager is fetched from the host activity and passed to a wrapper's
        // static setPrimaryClip instead of being called directly.
        val clipboard = hostActivity().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // The label "flash_minutes" only describes the clip; what gets pasted is the URL.
        com.alibaba.wireless.security.aopsdk.replace.android.content.ClipboardManager.setPrimaryClip(
            clipboard, ClipData.newPlainText("flash_minutes", url))
        ActivityUtils.showToast(StringIds.and_chat_copy_is_success)
        // This is called only after the clip was set and the success toast was shown.
        shareDoneListener.onShareDone()
    }
}
