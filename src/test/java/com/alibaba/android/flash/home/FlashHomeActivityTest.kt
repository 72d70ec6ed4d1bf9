/*
 * Robolectric tests that open the minutes home through MinutesHome.open() and check what the user
 * sees there: the list filled from the minutes server, the more sheet, where the record button
 * sits, the toast shown when there is no network, and the share panel reached from an item's
 * long-press menu. A test that needs a recording keeps it on the server before opening the home,
 * so the home's first load already returns it. The converter's cache is emptied after each test.
 */
package com.alibaba.android.flash.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.flash.home.fragment.FlashHomeFragment
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.biz.share.FlashMinutesShareFragment
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.voice.FlashHomeMoreFragment
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.StringIds
import unnamed.FlashItemConverter
import unnamed.ModuleManager
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashHomeActivityTest {

    /** The minutes server the start registered. */
    private val server get() = ModuleManager.getInstance().getService(FlashMinutesServer::class.java)

    @After
    fun tearDown() {
        // Saves an empty list over the converter's cache so rows cached during one test do not
        // carry into the next.
        FlashItemConverter.saveCache(emptyList())
    }

    @Test
    fun homeOpensAndListsTheRecordingsTheServerHolds() {
        // The recording is kept before the home opens, so the home's first listHomePageMinutes
        // request already returns it.
        server.keep(PortalTaskModel().apply { uuid = "m1"; title = "Weekly sync"; status = 4 })
        val activity = MinutesHome.open()

        val home = activity.supportFragmentManager.fragments.single() as FlashHomeFragment
        // received() holds the requests the server got; a match only needs the name at the start,
        // whatever follows it.
        assertTrue(server.received().any { it.startsWith("listHomePageMinutes") })
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(ViewIds.tv_record).visibility)
        val list = home.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        // Only a lower bound is checked, so the assertion does not depend on how many rows the
        // adapter builds around the one kept recording.
        assertTrue((list.adapter?.itemCount ?: 0) >= 1)

        // The title's more button opens the more sheet with its settings groups.
        home.requireView().findViewById<View>(ViewIds.view_more).performClick()
        // The click's work is posted to the main looper; idling it lets the sheet fragment be
        // added before the lookup below.
        ShadowLooper.idleMainLooper()
        // The sheet is a child of the home fragment and is found by its tag string, not by id.
        val sheet = home.childFragmentManager.findFragmentByTag("FlashCommonContainerFragment") as FlashCommonContainerFragment
        val more = sheet.contentFragment() as FlashHomeMoreFragment
        assertTrue(more.requireView().findViewById<ViewGroup>(ViewIds.conf_setting_container).childCount >= 1)
    }

    @Test
    fun theHomeOnItsOwnShowsRecordBesideImport() {
        val activity = MinutesHome.open()
        val home = activity.supportFragmentManager.fragments.single() as FlashHomeFragment
        // Raised off the bottom, the record button still shows whole, on the import button's line.
        val record = home.requireView().findViewById<View>(ViewIds.tv_record)
        val shown = android.graphics.Rect()
        // getGlobalVisibleRect returns true when any part of the view is visible; matching heights
        // means none of it is clipped.
        assertTrue(record.getGlobalVisibleRect(shown) && shown.height() == record.height)
        // top is measured from each view's parent, so equal values put both buttons at the same
        // height there.
        assertEquals(home.requireView().findViewById<View>(ViewIds.tv_import).top, record.top)
    }

    @Test
    fun recordWithoutNetworkOnlyTellsTheUser() {
        val activity = MinutesHome.open()
        val connectivity = activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // A null active network makes ConnectivityManager report no connection when the record
        // click checks it.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val home = activity.supportFragmentManager.fragments.single() as FlashHomeFragment
        home.requireView().findViewById<View>(ViewIds.tv_record).performClick()

        // The only effect checked is the toast text, the no-connection string.
        assertEquals(activity.getString(unnamed.StringIds.and_network_no_connection), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareFromTheItemMenuOpensTheSharePanelOnTheMinutes() {
        server.keep(PortalTaskModel().apply { uuid = "m1"; taskId = 11L; title = "Weekly sync"; status = 4 })
        val activity = MinutesHome.open()
        val home = activity.supportFragmentManager.fragments.single() as FlashHomeFragment
        val list = home.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performLongClick()
        val menu = ShadowAlertDialog.getLatestAlertDialog()
        // The labels are read from the dialog's list adapter, so the share entry is found by its
        // text rather than by a fixed position.
        val labels = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        shadowOf(menu).clickOnItem(labels.indexOf(activity.getString(StringIds.and_share)))
        ShadowLooper.idleMainLooper()

        val sheet = activity.supportFragmentManager.findFragmentByTag("FlashCommonContainerFragment") as FlashCommonContainerFragment
        assertTrue(sheet.contentFragment() is FlashMinutesShareFragment)
        // The share fragment receives the item as a Serializable under "flash_item_data", and its
        // uuid must be the kept recording's.
        assertEquals("m1", (sheet.contentFragment()!!.requireArguments().getSerializable("flash_item_data") as FlashItemData).uuid)
    }
}
