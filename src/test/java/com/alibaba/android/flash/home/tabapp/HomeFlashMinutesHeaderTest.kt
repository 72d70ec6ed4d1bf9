package com.alibaba.android.flash.home.tabapp

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFlashMinutesHeaderTest {

    @Test
    fun runningUploadsShowAnUploadEntryWithTheirCountUntilTheyEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val header = HomeFlashMinutesHeader(activity)

        header.onUploadCountChanged(3)

        val items = header.viewModel.itemStore.copyItems()
        assertEquals("flash_minute_upload", items[0].type)
        assertEquals(3, items[0].badgeCount)
        assertEquals("flash_minute_more", items.last().type)

        header.onUploadCountChanged(0)
        assertFalse(header.viewModel.hasItemKey("flash_minute_upload"))
        header.destroyHeader()
    }
}
