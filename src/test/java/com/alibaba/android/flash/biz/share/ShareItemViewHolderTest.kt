/*
 * Checks that a share item view holder runs its bound share function only when that function is
 * enabled. Entry implements the share function with a fixed label and counts doShare calls, and
 * params supplies a title and item data. One holder is bound first to an enabled entry and then to
 * a disabled one and clicked each time. Only the enabled entry shares, and the disabled one shows
 * a toast that the app is missing.
 */
package com.alibaba.android.flash.biz.share

import android.app.Activity
import android.widget.FrameLayout
import com.alibaba.android.flash.biz.share.item.IShareFunction
import com.alibaba.android.flash.biz.share.item.IShareParams
import com.alibaba.android.flash.biz.share.item.OnShareDoneListener
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareItemViewHolderTest {

    /**
     * isEnable returns the constructor flag, and shared counts how often doShare was called.
     */
    private class Entry(private val enabled: Boolean) : IShareFunction {
        var shared = 0
        override fun getLabel() = "Chat"
        /**
         * Gives no icon resources, so the holder is bound without icons.
         */
        override fun getIconRes(): Int? = null
        override fun getIconColorRes(): Int? = null
        override fun getIconBgRes(): Int? = null
        override fun getDrawableRes(): Int? = null
        override fun getStatisticsValue() = "click-chat"
        override fun isEnable() = enabled
        override fun doShare(shareParams: IShareParams?, shareDoneListener: OnShareDoneListener?) { shared++ }
        override fun destroy() {}
    }

    /**
     * Only the title and the item data carry values, and every other getter returns null.
     */
    private val params = object : IShareParams {
        override fun getShareTitle(): String? = "Weekly"
        override fun getShareMsg(): String? = null
        override fun getShareUrl(): String? = null
        override fun getShareThumbUrl(): String? = null
        override fun getItemData(): FlashItemData? = FlashItemData(uuid = "m1")
        override fun getPermissionInfo(): MinutesPermissionPanelResponseModel? = null
        override fun getExtension(): Map<String, Any>? = null
    }

    @Test
    fun tapSharesThroughAnAvailableEntryAndOnlyWarnsForAMissingApp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val available = Entry(true)
        val missing = Entry(false)
        // The same holder is rebound below, so the second bindFunction replaces the first
        // function.
        val holder = ShareItemViewHolder(activity, FrameLayout(activity), params)

        holder.bindFunction(available)
        holder.itemView.performClick()
        holder.bindFunction(missing)
        holder.itemView.performClick()

        assertEquals(1, available.shared)
        assertEquals(0, missing.shared)
        // The latest toast comes from the click on the disabled entry.
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast())
    }
}
