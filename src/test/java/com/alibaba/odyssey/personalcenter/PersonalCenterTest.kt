/*
 * Robolectric tests that sign a user in, reach the One page and open the personal center from the
 * title bar's avatar, then check its rows, its org list and org switching. openCenter is the
 * shared path into the center, and both UI tests start from the fragment it returns. The current
 * org lives in the process-wide ContactInterface, so every test that switches org relies on
 * tearDown to put it back to 0. The last test skips the UI and drives OrgSelectListener against a
 * bare PersonalCenterAdapterV2 to check the switch and the close callback on their own.
 */
package com.alibaba.odyssey.personalcenter

import android.content.DialogInterface
import com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger
import com.alibaba.android.rimet.LauncherActivity
import com.alibaba.android.rimet.R
import com.alibaba.android.rimet.SignIn
import java.util.concurrent.TimeUnit
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject
import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView
import com.alibaba.android.dingtalkbase.dingui.grouplist.DtBizListItemView
import com.alibaba.android.user.Members
import com.alibaba.android.user.profile.MyProfileActivityV3
import com.alibaba.odyssey.fragment.OneFragment
import com.alibaba.odyssey.personalcenter.v2.OrgSelectListener
import com.alibaba.odyssey.personalcenter.v2.PersonalCenterAdapterV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PersonalCenterTest {

    /**
     * Runs after each test because two of them switch the process-wide current org (to 42 or to
     * Vandelay); without this, later tests would start in that org.
     */
    @After
    fun tearDown() = ContactInterface.getInstance().switchToOrg(0L)

    /** Signs the account in, slides to the One page and opens the personal center by its header avatar. */
    private fun openCenter(account: String): Pair<LauncherActivity, OneFragment> {
        val home = SignIn.asUser(account, "pw")
        ShadowLooper.idleMainLooper()
        // The old home entry is tapped twice: the first tap raises an alert dialog whose positive
        // button is pressed, and the second tap, after the looper has run, leads on to the One
        // fragment.
        val entry = home.findViewById<android.view.View>(R.id.home_entry_old)
        entry.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        entry.performClick()
        // Advances the main looper clock by 2 seconds so tasks scheduled with a delay in that
        // window also run before the fragment is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The cast fails with ClassCastException if the launcher shows a different fragment at
        // this point.
        val fragment = home.odysseyFragment as OneFragment
        // getBinding() is null until the fragment's view exists, so the !! also checks that the
        // page has been laid out.
        fragment.getBinding()!!.titleView.getAvatarView().performClick()
        ShadowLooper.idleMainLooper()
        return home to fragment
    }

    @Test
    fun theHeaderAvatarOpensThePersonalCenterWithItsSettings() {
        val (home, fragment) = openCenter("13900000005")

        val center = fragment.getPersonalCenterView()
        assertTrue(center.shown)
        val keys = center.adapter.currentList.map { it.key }
        // The order is part of the contract: position 1 below is read as "setting_section_0", so
        // reordering these keys moves the profile row.
        assertEquals(listOf("user_info", "setting_section_0", "setting_section_0_5", "setting_section_1", "setting_section_2", "default_open_one_switch", "select_org"), keys)
        // A RecyclerView creates no view holders until it is measured and laid out; 4000 px is
        // tall enough for all seven rows, so position 1 is bound and its holder is not null.
        center.listView.measure(0, 0)
        center.listView.layout(0, 0, 1080, 4000)
        // The row's item view is a ViewGroup whose first child is the DtBizListItemView that
        // carries the title and the click.
        val profileRow = center.listView.findViewHolderForAdapterPosition(1)!!.itemView.let { (it as android.view.ViewGroup).getChildAt(0) as DtBizListItemView }
        assertEquals("My profile", profileRow.getTitleMain().text.toString())
        profileRow.performClick()
        assertEquals(MyProfileActivityV3::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /**
     * Ann, in Acme and (Bob's) Vandelay, opens the personal center: it lists both; her finger on Vandelay switches to it
     * and closes the center; opened again, Vandelay is marked and Acme not.
     */
    @Test
    fun thePersonalCenterListsTheUsersOrgsAndATapSwitchesToOne() {
        // Ann owns Acme, Bob owns Vandelay and Ann then joins Vandelay, so she belongs to exactly
        // two orgs.
        val ann = Members.user("13900003320")
        Members.contacts().createOrg("Acme", ann, "Ann")
        val vandelay = Members.contacts().createOrg("Vandelay", Members.user("13900003321"), "Bob")
        Members.contacts().joinOrg(vandelay, ann, "Ann")
        val (_, fragment) = openCenter("13900003320")
        // The list is read from the latest dialog, the one opening the center brought up.
        val sheet = ShadowDialog.getLatestDialog()
        // single() throws on no match and on a duplicate, so each lookup also checks that the org
        // name appears exactly once in the sheet.
        val row = { name: String -> ArrayList<android.view.View>().also { sheet.window!!.decorView.findViewsWithText(it, name, android.view.View.FIND_VIEWS_WITH_TEXT) }.single() }
        assertTrue(row("Acme").isShown)
        finger(fragment.requireActivity(), row("Vandelay"))
        assertEquals(vandelay, ContactInterface.getInstance().getCurrentOrgId())
        assertFalse(sheet.isShowing)
        // The lookups still search the window of the first dialog captured above, so this check
        // only passes if reopening the center shows that same dialog again, now with the new
        // selection.
        fragment.getBinding()!!.titleView.getAvatarView().performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(row("Vandelay").isSelected)
        assertFalse(row("Acme").isSelected)
    }

    @Test
    fun choosingAnOrgSwitchesToItAndClosesTheCenter() {
        var closed = 0
        // The callback counts how often the adapter is asked to close the center.
        val adapter = PersonalCenterAdapterV2().apply { onOrgSwitched = { closed++ } }
        // A selection carrying orgId 42 makes 42 the current org.
        OrgSelectListener(adapter).onSelect(IOrgSelectView.OrgSelectObject(OrgInfoObject().apply { orgId = 42L }))
        assertEquals(42L, ContactInterface.getInstance().getCurrentOrgId())
        // an org without id switches nothing, but the callback still runs
        OrgSelectListener(adapter).onSelect(IOrgSelectView.OrgSelectObject(null))
        assertEquals(42L, ContactInterface.getInstance().getCurrentOrgId())
        // Two calls give two callbacks: the selection without an org still closes the center.
        assertEquals(2, closed)
    }
}
