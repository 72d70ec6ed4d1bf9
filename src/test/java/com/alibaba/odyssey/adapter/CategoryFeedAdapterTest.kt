/*
 * Checks that CategoryFeedAdapter picks a view holder by item type. An IM item gets an
 * IMFeedViewHolder that shows its conversation ids and reports clicks to the IFragmentDelegate. A
 * VIDEO item gets an UnknownFeedViewHolder that shows the item id. Holders are created and bound
 * by hand against a throwaway FrameLayout parent after the submitted list has been applied.
 */
package com.alibaba.odyssey.adapter

import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.InteractionContext
import com.alibaba.odyssey.bean.InteractionFeature
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.viewholder.IFragmentDelegate
import com.alibaba.odyssey.viewholder.IMFeedViewHolder
import com.alibaba.odyssey.viewholder.UnknownFeedViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CategoryFeedAdapterTest {

    @Test
    fun imItemsShowTheirConversationsAndOpenThroughThePageOthersShowTheirId() {
        val opened = mutableListOf<String?>()
        // The delegate only records the id of each clicked item, so the opened list shows which
        // items reached it.
        val adapter = CategoryFeedAdapter("home_odyssey", "page_id_work", object : IFragmentDelegate {
            override fun onFeedItemClick(item: BaseFeedItemModel) { opened.add(item.itemId) }
        })
        val im = BaseFeedItemModel(itemId = "i1", interactionContext = InteractionContext(feature = InteractionFeature(listOf("c1", "c2"))))
            .apply { itemType = ItemType.IM }
        val video = BaseFeedItemModel(itemId = "v1").apply { itemType = ItemType.VIDEO }
        adapter.submitList(listOf(im, video))
        // Idling the main looper lets the posted list update run, so getItemViewType sees the two
        // submitted items.
        ShadowLooper.idleMainLooper()
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        val imHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(imHolder, 0)
        assertTrue(imHolder is IMFeedViewHolder)
        // The conversation ids c1 and c2 are joined with a comma and a space into the holder's
        // first child TextView.
        assertEquals("c1, c2", (imHolder.itemView as FrameLayout).getChildAt(0).let { (it as TextView).text.toString() })
        // The click should reach the delegate with the item's id, so opened ends up holding i1
        // alone.
        imHolder.itemView.performClick()
        assertEquals(listOf<String?>("i1"), opened)

        val other = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(other, 1)
        assertTrue(other is UnknownFeedViewHolder)
        // The VIDEO holder shows the raw item id v1 in its first child TextView.
        assertEquals("v1", ((other.itemView as FrameLayout).getChildAt(0) as TextView).text.toString())
    }
}
