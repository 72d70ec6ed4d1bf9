/*
 * Defines a share-panel entry that sends the share message as plain text to one fixed screen of
 * another app, but only after checking the minutes' permission scope. The base class supplies the
 * host activity, this class supplies the label, icon, colour and statistics value, and doShare
 * does the work. A subclass reuses doShare by passing a different target screen through the
 * constructor.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import com.alibaba.android.flash.biz.share.item.IShareParams
import com.alibaba.android.flash.biz.share.item.OnShareDoneListener
import com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel

/**
 * The share panel's WeChat entry: sends the share message to a WeChat chat. The minutes must be
 * public (permission scope 2), since people in WeChat open the link without an account here.
 */
open class ShareFunctionPermissionOne(
    activityContext: Activity,
    private val permissionInfo: MinutesPermissionPanelResponseModel,
    private val wechatScreen: String = "com.tencent.mm.ui.tools.ShareImgUI"
) : BaseShareFunction(activityContext) {

    override fun getLabel(): String = ResourceUtils.getString(StringIds.dt_flash_share_wechat_friend)

    override fun getIconRes(): Int = StringIds.ding_icons_WeChat_filled

    override fun getIconColorRes(): Int = ColorIds.ui_common_green1_color

    override fun getIconBgRes(): Int? = null

    override fun getDrawableRes(): Int? = null

    override fun getStatisticsValue(): String = "click-wechat"

    override fun doShare(shareParams: IShareParams, shareDoneListener: OnShareDoneListener) {
        // Any scope other than 2 stops here with a toast, and the done listener is not called.
        if (permissionInfo.scope != 2) {
            ActivityUtils.showToast(StringIds.dt_flash_share_to_wechat_need_public)
            return
        }
        // The explicit component pins the intent to that one screen, so no chooser is shown.
        val intent = Intent(Intent.ACTION_SEND)
            .setComponent(ComponentName("com.tencent.mm", wechatScreen))
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, shareParams.shareMsg)
        // startActivity throws ActivityNotFoundException when that package or screen is absent;
        // the toast is shown instead and the listener is skipped.
        try {
            hostActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ActivityUtils.showToast(StringIds.dt_share_app_not_installed)
            return
        }
        // This is reached only after startActivity has returned, that is, once the intent was
        // handed off.
        shareDoneListener.onShareDone()
    }
}
