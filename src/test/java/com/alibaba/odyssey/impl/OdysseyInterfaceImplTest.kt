/*
 * Tests the registered OdysseyInterface implementation through its public calls. These cover the
 * home entry's tracking event, openUrl for one_feed links before and after the user's consent,
 * SubFeedActivity surviving recreation, and requestApi for deleting work feeds. Consent is granted
 * by calling OdysseyAuthHelper.requestAuthorization and clicking the dialog's positive button;
 * without it a feed link goes to the invitation page. Feeds come from the RecommendFeedServer
 * registered with ModuleManager, and started activities are read from the application's shadow.
 */
package com.alibaba.odyssey.impl

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
import com.alibaba.android.rimet.LauncherActivity
import com.alibaba.lightapp.runtime.activity.CommonWebViewActivity
import com.alibaba.odyssey.activity.SubFeedActivity
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.fragment.SubFeedFragment
import com.alibaba.wukong.Callback
import com.laiwang.idl.server.RecommendFeedServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.ModuleManager
import unnamed.SpmTracker

@RunWith(RobolectricTestRunner::class)
class OdysseyInterfaceImplTest {

    @Test
    fun theHomeOdysseyEntryGoesThroughTheRegisteredImpl() {
        assertTrue(OdysseyInterface.getInstance() is OdysseyInterfaceImpl)
        // visible() attaches the launcher's window, so its home layout can be driven as it would
        // be on screen.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().visible().get()
        launcher.homeLayout.openOdyssey()
        // last picks the most recent entry-click event and throws if none was tracked; its version
        // parameter must be 1.1.
        val click = SpmTracker.getInstance().events.last { it.name == "ding_one_entry_click" }
        assertEquals("1.1", click.params["ding_one_version"])
    }

    @Test
    fun aFeedLinkBeforeTheUsersConsentOpensTheInvitationPage() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // No consent has been given in this test, so the feed link is redirected to the invitation
        // page in a CommonWebViewActivity.
        OdysseyInterface.getInstance().openUrl("dingtalk://dingtalkclient/page/one_feed?feedId=f1", null)
        // nextStartedActivity takes and removes the oldest recorded start, so each read sees a
        // different Intent.
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, started.component!!.className)
        assertEquals("https://pages.example/native-clips/invitation.html", started.dataString)
    }

    @Test
    fun aFeedAppLinkOpensTheSubFeedWithTheServersFeed() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        unnamed.OdysseyAuthHelper.requestAuthorization(launcher)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val server = ModuleManager.getInstance().getService(RecommendFeedServer::class.java)
        // A VIDEO feed in the learn category is expected to open with the LEARN initial scene.
        server.feeds["f1"] = RecFeedDetail().apply { itemId = "f1"; itemType = "VIDEO"; categoryId = "learn" }
        OdysseyInterface.getInstance().openUrl("dingtalk://dingtalkclient/page/one_feed?feedId=f1&hide_more=true", null)
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SubFeedActivity::class.java.name, started.component!!.className)
        assertEquals("LEARN", started.getStringExtra("key_init_scene"))
        // hide_more=true in the link becomes the key_hide_more boolean extra.
        assertTrue(started.getBooleanExtra("key_hide_more", false))
        // the sub feed page lists the server's feed
        val page = Robolectric.buildActivity(SubFeedActivity::class.java, started).setup().get()
        val list = (page.supportFragmentManager.fragments.single() as SubFeedFragment).listView!!
        // The sub feed's list adapter must hold exactly the one feed id f1.
        assertEquals(listOf("f1"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // an unknown feed starts nothing
        OdysseyInterface.getInstance().openUrl("dingtalk://dingtalkclient/page/one_feed?feedId=nope", null)
        // The f1 Intent was already taken above, so a null here shows the unknown id started
        // nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aTurnedSubFeedStillShowsOneFeedList() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        unnamed.OdysseyAuthHelper.requestAuthorization(launcher)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        ModuleManager.getInstance().getService(RecommendFeedServer::class.java).feeds["f1"] = RecFeedDetail().apply { itemId = "f1"; itemType = "VIDEO"; categoryId = "learn" }
        OdysseyInterface.getInstance().openUrl("dingtalk://dingtalkclient/page/one_feed?feedId=f1", null)
        val page = Robolectric.buildActivity(SubFeedActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        // Recreating the activity restores its fragments; exactly one must remain, not a restored
        // SubFeedFragment plus a fresh one.
        page.recreate()
        assertEquals(1, page.get().supportFragmentManager.fragments.size)
    }

    @Test
    fun deletingWorkFeedsStopsAtTheFirstInvalidItemAfterReportingTheOnesBefore() {
        val server = ModuleManager.getInstance().getService(RecommendFeedServer::class.java)
        val errors = mutableListOf<String>()
        // The second item has no categoryId, so validation fails at index 1 after item a has been
        // handled.
        val items = JSONArray().put(JSONObject().put("itemId", "a").put("categoryId", "c"))
            .put(JSONObject().put("itemId", "b"))
        OdysseyInterface.getInstance().requestApi(JSONObject().put("feedItems", items), object : Callback<JSONObject> {
            override fun onSuccess(result: JSONObject?) {}
            override fun onException(code: String?, reason: String?) { errors.add("$code $reason") }
            override fun onProgress(data: JSONObject?, progress: Int) {}
        })
        assertEquals(listOf("ERR_PARAM categoryId is required at index 1"), errors)
        // Only item a reaches the server, recorded as a single VIEW behavior before the failure
        // stops the rest.
        assertEquals(listOf("a"), server.behaviors.map { it.itemId })
        assertEquals("VIEW", server.behaviors.single().behaviorType)
    }
}
