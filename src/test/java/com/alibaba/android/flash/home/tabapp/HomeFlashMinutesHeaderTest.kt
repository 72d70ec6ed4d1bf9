/*
 * Tests two header behaviours. HomeFlashMinutesHeader shows an upload entry with a badge while
 * uploads run and removes it when their count drops to zero. BaseXHomeHeader, with the
 * "header_anchor_view" switch on, lets a later model that has no anchor detach the earlier anchor
 * and show its subtitle. The switch is set in FeatureConfig and removed in finally, so other tests
 * see it unset.
 */
package com.alibaba.android.flash.home.tabapp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.FeatureConfig

@RunWith(RobolectricTestRunner::class)
class HomeFlashMinutesHeaderTest {

    @Test
    fun runningUploadsShowAnUploadEntryWithTheirCountUntilTheyEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val header = HomeFlashMinutesHeader(activity)

        // A count of 3 puts the upload entry first with badge 3, while the "flash_minute_more"
        // entry stays last.
        header.onUploadCountChanged(3)

        val items = header.viewModel.itemStore.copyItems()
        assertEquals("flash_minute_upload", items[0].type)
        assertEquals(3, items[0].badgeCount)
        assertEquals("flash_minute_more", items.last().type)

        // A count of zero removes the upload entry's key.
        header.onUploadCountChanged(0)
        assertFalse(header.viewModel.hasItemKey("flash_minute_upload"))
        header.destroyHeader()
    }

    @Test
    fun aModelWithoutAnAnchorShowsItsSubtitleInsteadOfTheOldAnchor() {
        FeatureConfig.setSwitch("header_anchor_view", true)
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val header = BaseXHomeHeader(activity, null, 0)
            val anchor = TextView(activity)
            // The first model attaches the anchor view; the second, built without one, must detach
            // it, so its parent becomes null.
            header.applyViewModel(HomeHeaderViewModel.createBuilder().setAnchorView(anchor).build())
            header.applyViewModel(HomeHeaderViewModel.createBuilder().setSubtitle("AI minutes").build())
            assertNull(anchor.parent)
            // The subtitle is the first child of the header's first child group.
            val subtitle = (header.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
            assertEquals("AI minutes", subtitle.text.toString())
            assertEquals(View.VISIBLE, subtitle.visibility)
        } finally {
            FeatureConfig.SWITCHES.remove("header_anchor_view")
        }
    }
}
