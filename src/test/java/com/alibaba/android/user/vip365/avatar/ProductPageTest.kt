/*
 * Robolectric tests of the make page's product step, with billing controlled through
 * ModuleManager. paid registers a DingVipInterface whose hasBenefit always answers true, or
 * registers null to turn it off. tearDown turns billing off and destroys the page.
 * makeAsPaidMember turns billing on, signs in and goes from the entry page to the make page. It
 * hands the page a real temporary picture by local broadcast, types a prompt and taps make, so
 * each test starts from a finished making.
 */
package com.alibaba.android.user.vip365.avatar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface
import com.alibaba.android.dingtalk.userbase.vip365.DingtalkVipBenefit
import com.alibaba.android.rimet.LauncherActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.IdRes2
import unnamed.ModuleManager

@RunWith(RobolectricTestRunner::class)
class ProductPageTest {
    /**
     * Kept in a field so that tearDown can destroy the page even when an assertion fails.
     */
    private var page: ActivityController<MotionAvatarMakeActivity>? = null

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Billing answers paid (set here, among the tests alone) or, by default, unpaid. */
    private fun paid(on: Boolean) {
        ModuleManager.getInstance().register(DingVipInterface::class.java,
            if (on) object : DingVipInterface() { override fun hasBenefit(benefit: DingtalkVipBenefit) = true } else null)
    }

    @After
    fun tearDown() {
        // Billing is turned off before the page is destroyed, so no paid state is left for the
        // next test.
        paid(false)
        page?.destroy()
    }

    /** Entry page -> make page; a paid member makes a picture and a prompt into a motion avatar. */
    private fun makeAsPaidMember(): MotionAvatarMakeActivity {
        paid(true)
        val home = com.alibaba.android.rimet.SignIn.asUser("13800000042", "secret")
        home.startActivity(Intent(home, MotionAvatarEntryActivity::class.java))
        val entry = Robolectric.buildActivity(MotionAvatarEntryActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        entry.get().findViewById<View>(IdRes2.action_ai).performClick()
        val intent = shadowOf(entry.get()).nextStartedActivity
        // The entry page is destroyed once its intent has been taken, leaving only the make page
        // alive.
        entry.destroy()
        page = Robolectric.buildActivity(MotionAvatarMakeActivity::class.java, intent).setup()
        val activity = page!!.get()
        idle()
        // A real file holding three bytes, so the picture path names something the page can read.
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("com.workapp.choose.pictire.from.crop")
                .putExtra("activity_identify", activity.hashCode())
                .putExtra("choose_picture_ids", picture.path))
        idle()
        activity.findViewById<EditText>(IdRes2.prompt_edit).setText("waving hello")
        activity.findViewById<View>(IdRes2.action_btn).performClick()
        idle()
        return activity
    }

    @Test
    fun productPageShowsTheMadeAvatar() {
        val activity = makeAsPaidMember()

        // The server took the making; the host moved on to the product page.
        activity.supportFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        // The product page shows the prompt that was used for the making.
        assertEquals("waving hello", activity.findViewById<TextView>(IdRes2.prompt).text.toString())
        // The stand-in server makes no video, so the player has nothing to play.
        assertNull(activity.model.mediaId)
        assertEquals("Video format error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingTheAvatarNeedsTheMemberBenefit() {
        val activity = makeAsPaidMember()
        // Billing is turned off only after the making. A mediaId is then given so that the button
        // has a video to set.
        paid(false)
        activity.model.setMediaId("@made-video")
        // The toast count is taken first, so the check below proves that no toast appeared at all.
        val toasts = ShadowToast.shownToastCount()

        activity.findViewById<View>(IdRes2.action_btn).performClick()
        idle()

        // The unpaid stand-in grants no benefit: no download is tried (none fails) and the page stays.
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertNull(activity.model.downloadResult)
        assertFalse(activity.isFinishing)
    }
}
