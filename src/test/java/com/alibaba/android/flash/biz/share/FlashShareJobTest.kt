/*
 * Checks the minutes share panel from the detail title and from the home item menu, against a
 * FlashMinutesServer registered for each test. shareFromDetail turns both share flags on, stores a
 * minutes task with its tabs and one transcript paragraph, and opens the detail page through the
 * home card path. It then taps the title's share button and returns the share sheet found inside a
 * title child fragment. The tests check copying the transcript, copying a summary that has no
 * text, the entries shown to a reader who may not download, and the access summary that the home
 * menu share shows.
 */
package com.alibaba.android.flash.biz.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.flash.detail.FlashDetailActivity
import com.alibaba.android.flash.detail.fragment.FlashDetailBaseFragment
import com.alibaba.android.flash.detail.fragment.FlashDetailFragment
import com.alibaba.android.flash.idl.model.MinutesParagraphModel
import com.alibaba.android.flash.idl.model.MinutesTabInfoModel
import com.alibaba.android.flash.idl.model.MinutesTabListModel
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.FlashRoleType
import com.alibaba.android.flash.idl.model.MinutesEamPermissionModel
import com.alibaba.android.flash.idl.service.MinutesEamIService
import unnamed.FlashItemOperateHelper
import com.laiwang.idl.client.RequestHandler
import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel
import unnamed.FlashDetailManager
import unnamed.FlashLogger
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashShareJobTest {

    /**
     * A new test instance is made for each test, so each test gets its own registered server.
     */
    private val server = FlashMinutesServer().register()
    private val flags = listOf("opt_flash_share_1120", "opt_minute_share_panel_upgrade_251211")

    @After
    fun tearDown() {
        flags.forEach { GaeaConfigInterface.getInstance().put("conf", it, "false") }
        // FlashDetailManager is a singleton, so the detail data and play controller are cleared so
        // that the next test starts without them.
        FlashDetailManager.getInstance().detailData = null
        FlashDetailManager.getInstance().mediaPlayer.playController = null
    }

    /**
     * Walks the view tree depth first and collects every DtCommonListItemView without looking
     * inside it; a leaf that is no ViewGroup adds nothing.
     */
    private fun rows(view: View): List<DtCommonListItemView> =
        if (view is DtCommonListItemView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList()

    /** Keeps a minutes with a transcript (and the given tabs), opens it from the home card and taps the title's share. */
    private fun shareFromDetail(policy: Long, vararg tabIds: String): FlashCommonContainerFragment {
        // Both flags are switched on before the page opens, and tearDown sets them back to
        // "false".
        flags.forEach { GaeaConfigInterface.getInstance().put("conf", it, "true") }
        server.keep(PortalTaskModel().apply { uuid = "m1"; title = "Weekly sync"; status = 4; mediaType = "video"; policyId = policy })
        server.keepTabs("m1", MinutesTabListModel().apply {
            // Each tab id is also used as its shown name, and "content" is the tab selected first.
            tabInfoList = tabIds.map { id -> MinutesTabInfoModel().apply { tabId = id; tabName = id } }; defaultSelectTabId = "content"
        })
        // The paragraph starts at 65000 ms, which is 65 s, one minute and five seconds, so the
        // copied line begins with "[01:05]".
        server.keepParagraphs("m1", listOf(MinutesParagraphModel().apply { startTime = 65000; endTime = 70000; uuid = "m1"; paragraph = "Hello all" }))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        FlashLogger.openMinutes(home, Bundle().apply { putString("minutesId", "m1"); putString("from", "flash_home_card") })
        // The detail activity is built from the intent that openMinutes started, so the minutes id
        // and source extras reach it.
        val detail = Robolectric.buildActivity(FlashDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Lets the posted loading work run before the page fragment is looked up.
        ShadowLooper.idleMainLooper()
        val page = detail.supportFragmentManager.findFragmentByTag(FlashDetailActivity.TAG_DETAIL) as FlashDetailFragment
        page.requireView().findViewById<View>(ViewIds.tv_share).performClick()
        ShadowLooper.idleMainLooper()
        // The share sheet is a child of one of the page's FlashDetailBaseFragment children, and
        // firstNotNullOf throws if none of them holds it.
        return page.childFragmentManager.fragments.filterIsInstance<FlashDetailBaseFragment>().firstNotNullOf { title ->
            title.childFragmentManager.findFragmentByTag("FlashMinutesShareFragment") as? FlashCommonContainerFragment
        }
    }

    @Test
    fun shareFromTheDetailTitleOpensThePanelAndCopiesTheTranscript() {
        val sheet = shareFromDetail(1L, "content")
        val panel = sheet.contentFragment()!!.requireView()
        // With only the content tab, the panel's list holds two items.
        assertEquals(2, panel.findViewById<RecyclerView>(ViewIds.recycler_view).adapter!!.itemCount)
        // first throws if no row is titled "Copy transcript".
        rows(panel).first { it.getTitleMain().text == "Copy transcript" }.performClick()
        ShadowLooper.idleMainLooper()

        val clipboard = panel.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("[01:05] Hello all", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // After a copy that succeeds, the sheet is removed.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun copyingASummaryThePageHoldsNoTextOfWarnsAndKeepsThePanelOpen() {
        // A summary tab exists but no summary text was stored, so the copy has nothing to take.
        val sheet = shareFromDetail(1L, "content", "summary")
        rows(sheet.contentFragment()!!.requireView()).first { it.getTitleMain().text == "Copy summary" }.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Nothing to copy", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isAdded)
    }

    @Test
    fun aReaderWhoMayNotDownloadGetsNoCopyOrExportEntries() {
        // A reader policy shows no copy or export rows at all.
        val panel = shareFromDetail(FlashRoleType.READ.type, "content").contentFragment()!!.requireView()
        assertTrue(rows(panel).isEmpty())
        assertEquals(View.GONE, panel.findViewById<View>(ViewIds.more_share_title).visibility)
    }

    @Test
    fun theHomeMenuShareSumsUpWhoHasAccessAndTellsAReaderTheyCannotEdit() {
        // Only the first flag is turned on for the home menu path.
        GaeaConfigInterface.getInstance().put("conf", flags[0], "true")
        // Stores an access record on the server through its client, and ignores the reply in both
        // handlers.
        fun keep(member: Long, type: String, policy: Long) = server.client(MinutesEamIService::class.java).addPermission(
            MinutesEamPermissionModel().apply { taskId = 11L; memberId = member; memberType = type; policyId = policy },
            object : RequestHandler<MinutesCommonResponseModel>() {
                override fun onSuccess(result: MinutesCommonResponseModel?) {}
                override fun onException(code: String?, reason: String?, throwable: Throwable?) {}
            })
        keep(0L, "USER", FlashRoleType.READ.type)
        keep(7L, "USER", FlashRoleType.EDITOR.type)
        // Two USER records and one CONVERSATION record give the summary "1 groups, 2 people have
        // access".
        keep(123L, "CONVERSATION", FlashRoleType.READ.type)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FlashItemOperateHelper.handleMenuClick(3L, activity, FlashItemData(uuid = "m1", taskId = 11L, creatorUid = "9", policyId = 4L), "home", null)
        ShadowLooper.idleMainLooper()

        // The home menu share opens its sheet under this tag in the activity's fragment manager.
        val sheet = activity.supportFragmentManager.findFragmentByTag("FlashCommonContainerFragment") as FlashCommonContainerFragment
        val panel = sheet.contentFragment()!!.requireView()
        assertEquals("1 groups, 2 people have access", panel.findViewById<TextView>(ViewIds.permission_hint).text.toString())
        // Tapping the access row only shows a toast explaining the user's own permission.
        panel.findViewById<View>(ViewIds.permission_layout).performClick()
        assertEquals("Your permission: Can only view. Ask the owner to change it", ShadowToast.getTextOfLatestToast())
    }
}
