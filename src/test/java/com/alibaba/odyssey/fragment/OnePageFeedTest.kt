/*
 * Signs in, opens the home's odyssey page and inspects the fragments it hosts, seeding the
 * registered RecommendFeedServer first where items matter. openOnePage runs the consent flow: the
 * first tap on the home entry raises an alert whose positive button grants consent, and the second
 * tap opens the page. The looper is then advanced two seconds so the page can settle. all walks
 * the fragment tree so that nested FeedFragment and AgentWebViewFragment instances can be found.
 * The work feed page's JS APIs are driven by calling its JavaScript interface directly and reading
 * the last evaluated JavaScript for each callback id.
 */
package com.alibaba.odyssey.fragment

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
import com.alibaba.android.rimet.LauncherActivity
import com.alibaba.android.rimet.R
import com.alibaba.android.rimet.SignIn
import com.alibaba.odyssey.agent.fragment.AgentWebViewFragment
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.webview.bridge.OdysseyJSFuncHandler
import com.laiwang.idl.server.RecommendFeedServer
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.ModuleManager

/** The feed on the home's odyssey page: the One page's agent tabs and its work feed page's JS APIs; with One off, the feed pages. */
@RunWith(RobolectricTestRunner::class)
class OnePageFeedTest {

    /**
     * Returns each fragment followed by all its descendants through childFragmentManager, so
     * fragments nested at any depth are included; an empty list yields an empty result.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** Signs in, then opens the One page from the home's entry (the first tap asks for consent). */
    private fun openOnePage(): Pair<LauncherActivity, Fragment> {
        val home = SignIn.asUser("13900000003", "pw")
        ShadowLooper.idleMainLooper()
        home.findViewById<android.view.View>(R.id.home_entry_old).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // This second tap, made after consent, is the one that opens the page.
        home.findViewById<android.view.View>(R.id.home_entry_old).performClick()
        // Advancing the main looper by two seconds also runs delayed work posted when the page
        // opens, not only what is already due.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return home to home.odysseyFragment
    }

    @Test
    fun withTheOnePageOffTheHomesFeedPageListsTheWorkFeedAndItsSnapshotIsOffered() {
        val server = ModuleManager.getInstance().getService(RecommendFeedServer::class.java)
        server.feeds["f1"] = RecFeedDetail().apply { itemId = "f1"; itemType = "IM"; categoryId = "approval" }
        server.feeds["v1"] = RecFeedDetail().apply { itemId = "v1"; itemType = "VIDEO"; categoryId = "news" }
        // The shared config flag is set to false for this test and restored in finally, so later
        // tests still see the One page on.
        GaeaConfigInterface.getInstance().put("odyssey", "one", "false")
        try {
            val (home, feed) = openOnePage()
            assertTrue(feed is OdysseyFragment)
            val work = all(home.supportFragmentManager.fragments).filterIsInstance<FeedFragment>().first()
            assertEquals(listOf("f1"), work.listViewModel()!!.getList().map { it.itemId })
            val config = OdysseyInterface.getInstance().getConfig()!!
            // The snapshot from getConfig matches the work list above: one unread item, f1.
            assertEquals(1, config.getIntValue("unreadCount"))
            assertEquals("f1", config.getJSONArray("items").getJSONObject(0).getString("itemId"))
        } finally {
            GaeaConfigInterface.getInstance().put("odyssey", "one", "true")
        }
    }

    @Test
    fun theOnePageShowsTheBundledAgentTabsOnItsFirstShow() {
        val one = openOnePage().second as OneFragment
        // The four bundled tabs come in this order, and the first, assistant, is selected on the
        // first show.
        assertEquals(listOf("assistant", "oa", "discover", "calendar"), one.getAgentTabView()!!.currentDataList.map { it.uuid })
        assertEquals("assistant", one.getAgentTabView()!!.selectedUuid)
    }

    @Test
    fun theWorkFeedPageGetsTheServersWorkFeedThroughItsJsApis() {
        val server = ModuleManager.getInstance().getService(RecommendFeedServer::class.java)
        server.feeds["f1"] = RecFeedDetail().apply { itemId = "f1"; itemType = "IM"; categoryId = "approval" }
        server.feeds["f2"] = RecFeedDetail().apply { itemId = "f2"; itemType = "IM"; categoryId = "report" }
        server.feeds["v1"] = RecFeedDetail().apply { itemId = "v1"; itemType = "VIDEO"; categoryId = "approval" }
        val (home, shown) = openOnePage()
        val one = shown as OneFragment
        // the work tab counts the work feed's two items
        assertEquals(2, one.getAgentTabView()!!.currentDataList.single { it.uuid == "oa" }.redDot!!.unreadCount)

        // the public API's openAgent switches the page to the work agent
        OdysseyInterface.getInstance().openAgent("oa", null)
        ShadowLooper.idleMainLooper()
        assertEquals("oa", one.getAgentTabView()!!.selectedUuid)
        assertEquals("Work", one.getBinding()!!.titleView.titleView.text.toString())
        val page = all(home.supportFragmentManager.fragments).filterIsInstance<AgentWebViewFragment>()
            .single { it.webView!!.url!!.startsWith("https://clips.example/native-clips/work_feed.html") }
        val web = shadowOf(page.webView!!)
        val bridge = web.getJavascriptInterface(OdysseyJSFuncHandler.JS_INTERFACE_NAME) as OdysseyJSFuncHandler

        // the work feed of the asked category, without the learn feed's videos
        bridge.invoke("feedList", JSONObject().put("categoryIds", "[\"approval\"]").toString(), "cb1")
        ShadowLooper.idleMainLooper()
        val answer = web.lastEvaluatedJavascript
        assertTrue(answer, answer.contains("\"cb1\"") && answer.contains("\"itemId\":\"f1\""))
        assertTrue(answer, !answer.contains("\"itemId\":\"f2\"") && !answer.contains("\"itemId\":\"v1\""))

        // the page restyles its own web view
        bridge.invoke("updateThemeImage", JSONObject().put("skinId", "s1").put("backgroundColor", "#112233").toString(), "cb2")
        ShadowLooper.idleMainLooper()
        assertEquals("s1", page.webView!!.themeSkinId)
        assertTrue(web.lastEvaluatedJavascript.contains("\"cb2\""))
        // an image the configured map does not list still restyles the page and answers success
        GaeaConfigInterface.getInstance().put("general", "ga_800x_dingone_theme_image", "{\"img1\":\"https://img.example/1.png\"}")
        bridge.invoke("updateThemeImage", JSONObject().put("skinId", "s2").put("imageId", "img2").toString(), "cb5")
        ShadowLooper.idleMainLooper()
        assertEquals("s2", page.webView!!.themeSkinId)
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains("\"cb5\"") && web.lastEvaluatedJavascript.contains("\"success\":true"))

        // the notification tab of the IM lists
        bridge.invoke("convOfNotification", "{}", "cb4")
        ShadowLooper.idleMainLooper()
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains("\"category\":\"workNotices\""))

        // an unknown API is answered with an error
        bridge.invoke("nope", "{}", "cb3")
        ShadowLooper.idleMainLooper()
        assertTrue(web.lastEvaluatedJavascript.contains("unknown api: nope"))
    }
}
