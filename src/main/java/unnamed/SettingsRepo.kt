/*
 * Builds the six personal-center settings rows. Each row pairs a title string, an icon-font string
 * resource and the action its tap runs with the tapped view's context. Each call makes a fresh
 * item.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.user.profile.MyProfileActivityV3
import com.alibaba.android.user.settings.activity.FaceLoginSettingsActivity
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator

/** The rows of the personal center's settings sections, each opening a screen the app has. */
class SettingsRepo {
    /**
     * Wraps the resource ids in the holder types SettingsItem expects. The lambda receives the
     * context of the clicked view.
     */
    private fun item(text: Int, icon: Int, open: (Context) -> Unit) =
        SettingsItem(SettingsItem.TextData(text), SettingsItem.IconDisplayData(icon), open)

    fun firstSectionItem() = item(R.string.dt_one_personal_center_profile, R.string.ding_icons_Profile_L_outlined) {
        it.startActivity(Intent(it, MyProfileActivityV3::class.java))
    }

    fun secondSectionItem() = item(R.string.dt_one_personal_center_message_layout, R.string.ding_icons_Layout_L_outlined) {
        ActivityUtil.navToMessageLayoutSettings(it)
    }

    /**
     * The guide page opens through the navigator artifact. The cast throws if that artifact is
     * missing or of another type.
     */
    fun thirdSectionFirstItem() = item(R.string.dt_one_personal_center_mobile, R.string.ding_icons_Phone_L_outlined) {
        (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(it).to("https://qr.dingtalk.com/settings/mobile_guide.html")
    }

    fun thirdSectionSecondItem() = item(R.string.dt_one_personal_center_face_login, R.string.ding_icons_Face_L_outlined) {
        it.startActivity(Intent(it, FaceLoginSettingsActivity::class.java))
    }

    /**
     * When the view's context is not an Activity itself, the as? cast gives null and the tap does
     * nothing.
     */
    fun fourthSectionFirstItem() = item(R.string.dt_one_plus_add_friend, R.string.ding_icons_AddTo_L_outlined) {
        (it as? Activity)?.let { activity -> ContactInterface.getInstance().openAddFriend(activity, null) }
    }

    fun fourthSectionSecondItem() = item(R.string.dt_one_personal_center_download, R.string.ding_icons_Download_L_outlined) {
        ContactInterface.getInstance().navToDownload(it, "one_personal_center")
    }
}
