/*
 * Checks the home's filter sheet end to end. One minutes created by the signed-in account and one
 * created by uid "2002" are kept on the server, and the home is opened with MinutesHome.open. The
 * test then opens the sheet from tv_filter, picks the second belonging option, confirms, and
 * expects the home list to lose exactly one row. tearDown saves an empty item cache.
 */
package com.alibaba.android.flash.home.select

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.flash.home.MinutesHome
import com.alibaba.android.flash.home.fragment.FlashHomeContentFragment
import com.alibaba.android.flash.home.fragment.FlashHomeFragment
import com.alibaba.android.flash.idl.model.MinutesUserInfoModel
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AccountManager
import unnamed.FlashItemConverter
import unnamed.ModuleManager
import unnamed.R
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashHomeSelectFragmentV2Test {
    @After
    fun tearDown() {
        FlashItemConverter.saveCache(emptyList())
    }

    /**
     * Each minutes takes its uuid as its title and the given uid as its creator.
     */
    private fun minutes(uuid: String, creatorUid: String) = PortalTaskModel().apply {
        this.uuid = uuid; title = uuid; status = 4; creator = MinutesUserInfoModel().apply { uid = creatorUid }
    }

    @Test
    fun filterCreatedByMeListsOnlyMyMinutes() {
        val server = ModuleManager.getInstance().getService(FlashMinutesServer::class.java)
        // The creator's uid comes from AccountManager's current account, so this minutes counts as
        // created by the signed-in user.
        server.keep(minutes("mine", AccountManager.getInstance().uid.toString()))
        server.keep(minutes("theirs", "2002"))
        val home = MinutesHome.open()
        val homeFragment = home.supportFragmentManager.fragments.single() as FlashHomeFragment
        val list = homeFragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        // The adapter's whole count is kept, whatever extra rows the list has, so the final check
        // compares counts before and after instead of a fixed number.
        val shown = list.adapter!!.itemCount

        val content = homeFragment.childFragmentManager.fragments.first { it is FlashHomeContentFragment }
        content.requireView().findViewById<View>(R.id.tv_filter).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = (content.childFragmentManager.findFragmentByTag("FlashCommonContainerFragment") as FlashCommonContainerFragment)
            .contentFragment()!!.requireView()
        val belong = sheet.findViewById<RecyclerView>(ViewIds.rv_belong)
        // Measuring and laying out the RecyclerView binds its view holders; without a layout,
        // findViewHolderForAdapterPosition finds none.
        belong.measure(0, 0); belong.layout(0, 0, 1000, 1000)
        // All minutes, Created by me; the sources: all
        assertEquals(2, belong.adapter!!.itemCount)
        assertEquals(1, sheet.findViewById<RecyclerView>(ViewIds.rv_source).adapter!!.itemCount)
        // Position 1 is the second belonging option, "Created by me".
        belong.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet.findViewById<View>(ViewIds.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()

        // Only the minutes created by uid "2002" is dropped, so the list has one row fewer.
        assertEquals(shown - 1, list.adapter!!.itemCount)
    }
}
