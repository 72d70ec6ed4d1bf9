/*
 * Drives the minutes detail page end to end under Robolectric against an in-process
 * FlashMinutesServer. Each test stores one minutes with its tabs and transcript, opens it the way
 * the home card does, then taps views and idles the main looper so posted work runs.
 * openFromHomeCard is the shared entry point, and it stores the ActivityController in detail so
 * the rotation tests can recreate the page. tearDown clears the FlashDetailManager singleton's
 * data and player and the Lottie cache, so no test starts with another test's state. The helpers
 * find dialogs, tabs and the More menu through fragment managers and view tags.
 */
package com.alibaba.android.flash.detail

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alibaba.android.rimet.R
import com.airbnb.lottie.LottieCompositionFactory
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.flash.commerce.FlashCommerceView
import com.alibaba.android.flash.detail.fragment.FlashDetailBaseFragment
import com.alibaba.android.flash.detail.fragment.FlashDetailFragment
import com.alibaba.android.flash.detail.fragment.FlashDetailTabFragment
import com.alibaba.android.flash.detail.note.FlashDetailNoteFragment
import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel
import java.io.File
import com.alibaba.android.flash.detail.fragment.FlashDetailInfoFragment
import com.alibaba.android.flash.idl.model.MinutesParagraphModel
import com.alibaba.android.flash.idl.model.MinutesTabInfoModel
import com.alibaba.android.flash.idl.model.MinutesTabListModel
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.idl.model.QueryPlayInfo
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowToast
import unnamed.FlashDetailManager
import unnamed.FlashLogger
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashDetailJobTest {

    /**
     * register() hooks the fake server in when the instance is built, which is before init and
     * before any test opens a page.
     */
    private val server = FlashMinutesServer().register()

    init {
        // Registers a 9000 ms length for the minutes' URL so the shadow player can prepare it and
        // report that length. 9000 matches the task's duration and the end of the last transcript
        // paragraph.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///minutes/m1.mp3"), ShadowMediaPlayer.MediaInfo(9000, 0))
        // The build packs no assets yet: the tab-loading animations the page asks for are cached here.
        for (name in listOf("light", "dark")) {
            // The path is resolved against the parent of the working directory, so the run must
            // start one level below the directory that holds src/main/assets.
            val json = java.io.File("../src/main/assets/lottie_flash_detail_tab_loading_$name.json").readText()
            // The composition is parsed synchronously under the cache key that the asset loader
            // builds for this file name. A later asset request for the same name is then served
            // from Lottie's cache.
            LottieCompositionFactory.fromJsonStringSync(json, "asset_lottie_flash_detail_tab_loading_$name.json")
        }
    }

    @After
    fun tearDown() {
        // detailData and the play controller are reset on the shared FlashDetailManager singleton.
        // The singleton outlives each activity, so stale values would otherwise carry into the
        // next test.
        FlashDetailManager.getInstance().detailData = null
        FlashDetailManager.getInstance().mediaPlayer.playController = null
        // Drops the compositions cached in init. The next test instance runs init again and caches
        // them afresh.
        LottieCompositionFactory.clearCache(org.robolectric.RuntimeEnvironment.getApplication())
    }

    /**
     * Builds a transcript paragraph of minutes m1 that runs from start to end, in milliseconds.
     */
    private fun paragraph(start: Long, end: Long, text: String) = MinutesParagraphModel().apply {
        startTime = start; endTime = end; uuid = "m1"; paragraph = text
    }

    /**
     * Set by openFromHomeCard and kept so the rotation tests can call configurationChange on the
     * same activity.
     */
    private lateinit var detail: ActivityController<FlashDetailActivity>

    /** Keeps one audio minutes with a transcript on the server and opens it as the home card does. */
    private fun openFromHomeCard(vararg extraTabs: MinutesTabInfoModel, task: PortalTaskModel.() -> Unit = {}): FlashDetailFragment {
        // The task block runs after the defaults inside apply, so a test's overrides such as
        // status, policyId or playInfo win.
        server.keep(PortalTaskModel().apply {
            uuid = "m1"; title = "Weekly sync"; status = 4; mediaType = "audio"; duration = 9000L; policyId = 1L
            playInfo = QueryPlayInfo().apply { playUrl = "file:///minutes/m1.mp3" }
            task()
        })
        server.keepTabs("m1", MinutesTabListModel().apply {
            // The text tab always comes first, and any extra tabs follow in the order they are
            // passed.
            tabInfoList = listOf(MinutesTabInfoModel().apply { tabId = "content"; tabName = "Text" }) + extraTabs
            defaultSelectTabId = "content"
        })
        // Two paragraphs split at 5000 ms, so playback past that mark belongs to the second one.
        server.keepParagraphs("m1", listOf(paragraph(0, 5000, "Hello all"), paragraph(5000, 9000, "Next item")))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The page is not started here. The launch intent is only recorded on the home activity's
        // shadow and is read on the next line.
        FlashLogger.openMinutes(home, Bundle().apply { putString("minutesId", "m1"); putString("from", "flash_home_card") })
        val intent = shadowOf(home).nextStartedActivity
        // setup takes the detail activity through create, start and resume. The idle that follows
        // runs the loads the activity posted.
        detail = Robolectric.buildActivity(FlashDetailActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        // The cast fails if the activity put any other fragment under TAG_DETAIL.
        return detail.get().supportFragmentManager.findFragmentByTag(FlashDetailActivity.TAG_DETAIL) as FlashDetailFragment
    }

    @Test
    fun theHomeCardOpensTheMinutesWithItsInfoAndTranscriptInStepWithPlayback() {
        val page = openFromHomeCard()
        val root = page.requireView()
        assertEquals("Weekly sync", root.findViewById<TextView>(ViewIds.tv_title).text.toString())
        val list = root.findViewById<RecyclerView>(ViewIds.view_recycler)
        // Two items, one for each transcript paragraph.
        assertEquals(2, list.adapter!!.itemCount)
        // The page handed the task's play URL to the shared player.
        assertEquals("file:///minutes/m1.mp3", FlashDetailManager.getInstance().mediaPlayer.playController?.url)
        root.findViewById<View>(ViewIds.cb_play).performClick()
        // Advancing six seconds of fake time plays to about 6000 ms, which is past the 5000 ms
        // boundary. The transcript therefore scrolls to index 1, the second paragraph.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(1, page.getTextPresenter()!!.getScrolledPosition())
    }

    @Test
    fun searchFromTheTitleFindsTheWordInTheTranscriptAndPlaysFromIt() {
        val page = openFromHomeCard()
        page.requireView().findViewById<View>(ViewIds.tv_search).performClick()
        ShadowLooper.idleMainLooper()
        val bar = page.childFragmentManager.findFragmentByTag("FlashDetailSearchFragment")!!.requireView()
        // Setting the text and then firing the IME search action runs the search as the keyboard's
        // search key would.
        bar.findViewById<EditText>(R.id.et_search).apply { setText("item"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        ShadowLooper.idleMainLooper()
        // Only "Next item" contains "item", so the counter reads match one of one.
        assertEquals("1/1", bar.findViewById<TextView>(R.id.tv_search_count).text.toString())
    }

    @Test
    fun renameFromTheInfoTitleRetitlesTheMinutesOnTheServerAndThePage() {
        val page = openFromHomeCard()
        // single() fails if the page hosts no info fragment or more than one.
        val info = page.childFragmentManager.fragments.filterIsInstance<FlashDetailInfoFragment>().single().requireView()
        info.findViewById<View>(ViewIds.tv_title).performClick()
        ShadowLooper.idleMainLooper()
        // The rename dialog sits on the activity's fragment manager, not the page's. The cast
        // assumes it wraps an AlertDialog.
        val dialog = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        // The dialog's edit field is found by walking the window's view tree, not by id.
        findEdit(dialog.window!!.decorView)!!.setText("Planning")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The new title must reach both the server's record and the info header.
        assertEquals("Planning", server.find("m1").title)
        assertEquals("Planning", info.findViewById<TextView>(ViewIds.tv_title).text.toString())
    }

    /**
     * Depth-first search that returns the first EditText under v, or null when there is none.
     */
    private fun findEdit(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }

    private fun selectTab(page: FlashDetailFragment, tabId: String) {
        // Tabs are found by their view tag, which the test expects to equal the tab id.
        page.requireView().findViewById<ViewGroup>(ViewIds.tab_container).findViewWithTag<View>(tabId).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theNotesTabListsTheNotesTheServerKeeps() {
        // Turns the feature flag on for this test only. The finally block turns it off again even
        // when an assertion fails.
        GaeaConfigInterface.getInstance().put("conf", "opt_ai_minute_mark_and_note_251120", "true")
        try {
            server.keepNote("m1", MinutesNoteDetailModel().apply { noteId = "n1" })
            val page = openFromHomeCard(MinutesTabInfoModel().apply { tabId = "note"; tabName = "Notes" })
            selectTab(page, "note")
            val notes = page.childFragmentManager.fragments.filterIsInstance<FlashDetailNoteFragment>().single()
            // The one note kept for m1 must show as one row in the notes adapter.
            assertEquals(1, notes.noteAdapter()!!.noteCount())
        } finally {
            GaeaConfigInterface.getInstance().put("conf", "opt_ai_minute_mark_and_note_251120", "false")
        }
    }

    @Test
    fun aTabTheUserHasNotPaidForStaysBehindItsWallAfterARefresh() {
        // The tab has both a URL and a commerce wall model, so the page covers it with the wall
        // rather than its content.
        val page = openFromHomeCard(MinutesTabInfoModel().apply {
            tabId = "summary"; tabName = "Summary"; tabUrl = "https://minutes.example/summary"; commerceWallModel = CommerceWallModel()
        })
        selectTab(page, "summary")
        // Only the visible tab fragment is taken, because other tab fragments may also be
        // attached.
        val tab = page.childFragmentManager.fragments.filterIsInstance<FlashDetailTabFragment>().single { it.isVisible }
        val wall = (tab.requireView() as ViewGroup).getChildAt(0) as FlashCommerceView
        wall.callback!!.handleCustomAction(2)
        ShadowLooper.idleMainLooper()
        // After custom action 2 and an idle, the wall is still the first child and no content
        // fragment has been attached.
        assertTrue((tab.requireView() as ViewGroup).getChildAt(0) is FlashCommerceView)
        assertNull(tab.findContentFragment())
    }

    /** The more menu the title's More opened. */
    private fun moreMenu(page: FlashDetailFragment) = page.childFragmentManager.fragments.filterIsInstance<FlashDetailBaseFragment>().firstNotNullOf { title ->
        title.childFragmentManager.findFragmentByTag("FlashDetailMoreFragment") as? FlashCommonContainerFragment
    }.contentFragment()!!.requireView()

    @Test
    fun exportAudioFromTheMoreMenuDownloadsTheRecording() {
        // "audio bytes" is 11 ASCII characters, so the file is 11 bytes long. deleteOnExit removes
        // it when the JVM ends.
        val recording = File.createTempFile("minutes", ".mp3").apply { writeText("audio bytes"); deleteOnExit() }
        // The user's own recording from the recorder device: WAV is offered beside MP3.
        val page = openFromHomeCard {
            // Playing from the temp file makes its contents what the export copies. The creator is
            // set to the current user, which together with this source id makes the WAV row
            // appear.
            playInfo.playUrl = recording.toURI().toString()
            sourceInfoModel = com.alibaba.android.flash.idl.model.SourceInfoModel().apply { sourceId = "dd_hardware" }
            creator = com.alibaba.android.flash.idl.model.MinutesUserInfoModel().apply { uid = FlashLogger.currentUid().toString() }
        }
        page.requireView().findViewById<View>(ViewIds.tv_more).performClick()
        ShadowLooper.idleMainLooper()
        moreMenu(page).findViewById<View>(R.id.tv_more_export_audio).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = page.childFragmentManager.findFragmentByTag("FlashDetailExportAudioFragment") as FlashCommonContainerFragment
        val rows = sheet.contentFragment()!!.requireView()
        // The MP3 row reports the temp file's 11 bytes.
        assertEquals("11 B", rows.findViewById<TextView>(ViewIds.tv_mp3_size).text.toString())
        assertEquals(View.VISIBLE, rows.findViewById<View>(ViewIds.layout_wav).visibility)
        val resolver = shadowOf(page.requireContext().contentResolver)
        val saved = java.io.ByteArrayOutputStream()
        // The shadow resolver sends anything written to this URI into saved. The test expects the
        // export's first insert into Downloads to get row id 1.
        resolver.registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        sheet.contentFragment()!!.requireView().findViewById<View>(ViewIds.layout_btn).performClick()
        // Waits up to 100 rounds of 20 ms, about two seconds, for the sheet to close. Each round
        // idles the looper so work posted back from other threads can run.
        for (i in 0 until 100) {
            if (!sheet.isAdded) break
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("audio bytes", saved.toString())
        // Exactly one row was inserted, and its display name is the minutes' title plus .mp3.
        assertEquals("Weekly sync.mp3", resolver.insertStatements.single().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertFalse(sheet.isAdded)
    }

    /** More → "Minutes info", then the phone turned: the turned sheet still shows the minutes' info. */
    @Test
    fun theMinutesInfoSheetKeepsItsContentWhenTurned() {
        val page = openFromHomeCard()
        page.requireView().findViewById<View>(ViewIds.tv_more).performClick()
        ShadowLooper.idleMainLooper()
        moreMenu(page).findViewById<View>(R.id.tv_more_info).performClick()
        ShadowLooper.idleMainLooper()

        // Switching to landscape before configurationChange makes the recreated activity see the
        // new configuration.
        RuntimeEnvironment.setQualifiers("+land")
        // The old fragment is gone after recreation, so the new one is looked up again by the same
        // tag.
        val turned = detail.configurationChange().get().supportFragmentManager.findFragmentByTag(FlashDetailActivity.TAG_DETAIL)!!
        ShadowLooper.idleMainLooper()
        // The sheet survived recreation under its tag. Its dialog title shows that its content was
        // rebuilt.
        val sheet = turned.childFragmentManager.findFragmentByTag("FlashDetailExtInfoFragment") as FlashCommonContainerFragment
        assertEquals("Minutes info", sheet.requireDialog().findViewById<TextView>(ViewIds.tv_title).text.toString())
    }

    /** The phone turned, the page comes back on the minutes it holds: search still opens. */
    @Test
    fun searchAfterTheMinutesIsTurnedStillOpens() {
        openFromHomeCard()
        RuntimeEnvironment.setQualifiers("+land")
        val turned = detail.configurationChange().get().supportFragmentManager.findFragmentByTag(FlashDetailActivity.TAG_DETAIL) as FlashDetailFragment
        ShadowLooper.idleMainLooper()
        turned.requireView().findViewById<View>(ViewIds.tv_search).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(turned.childFragmentManager.findFragmentByTag("FlashDetailSearchFragment") != null)
    }

    @Test
    fun searchWaitsWhileTheTranscriptIsStillBeingCollated() {
        // status 2 and businessType 2 replace the defaults. For this task the test expects search
        // to be refused.
        val page = openFromHomeCard { status = 2; businessType = 2 }
        page.requireView().findViewById<View>(ViewIds.tv_search).performClick()
        ShadowLooper.idleMainLooper()
        // No search bar is added, and a toast explains why instead.
        assertNull(page.childFragmentManager.findFragmentByTag("FlashDetailSearchFragment"))
        assertEquals("The transcript is still being prepared", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReaderCannotRenameTheMinutes() {
        // Only policyId changes from the default 1 to 4. For this user the test expects the title
        // tap to open nothing.
        val page = openFromHomeCard { policyId = 4L }
        val info = page.childFragmentManager.fragments.filterIsInstance<FlashDetailInfoFragment>().single().requireView()
        info.findViewById<View>(ViewIds.tv_title).performClick()
        ShadowLooper.idleMainLooper()
        // No dialog fragment at all on the activity's manager means the tap was ignored.
        assertTrue(page.requireActivity().supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun askAiFromTheTitleOpensTheAiPageAboutThisMinutes() {
        val page = openFromHomeCard()
        // The tap starts an activity directly, so no looper idle is needed before reading the
        // intent.
        page.requireView().findViewById<View>(ViewIds.tv_ai_ask).performClick()
        val opened = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals("m1", opened.data!!.getQueryParameter("minutesId"))
        // in the program's web page
        assertEquals(com.alibaba.lightapp.runtime.activity.CommonWebViewActivity::class.java.name, opened.component!!.className)
    }
}
