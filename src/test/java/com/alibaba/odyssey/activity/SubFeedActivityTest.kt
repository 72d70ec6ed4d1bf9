package com.alibaba.odyssey.activity

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.fragment.SubFeedFragment
import com.alibaba.odyssey.viewmodel.StaticFeedViewModel
import com.alibaba.odyssey.viewmodel.SubFeedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubFeedActivityTest {

    private fun intent(sourceType: String?) = Intent(RuntimeEnvironment.getApplication(), SubFeedActivity::class.java)
        .putExtra("key_source_type", sourceType).putExtra("key_need_reverse", true)

    @Test
    fun showsTheItemsOfTheModelRegisteredForItsSourceType() {
        SubFeedViewModel.getViewModelMap()["sub_feed_source_type_applink"] =
            StaticFeedViewModel(listOf(BaseFeedItemModel(itemId = "a"), BaseFeedItemModel(itemId = "b")))
        val activity = Robolectric.buildActivity(SubFeedActivity::class.java, intent("sub_feed_source_type_applink")).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as SubFeedFragment
        val list = fragment.listView!!
        assertEquals(listOf("b", "a"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
    }

    @Test
    fun aBlankOrUnknownSourceTypeAddsNoFragment() {
        val blank = Robolectric.buildActivity(SubFeedActivity::class.java, intent(null)).setup().get()
        val unknown = Robolectric.buildActivity(SubFeedActivity::class.java, intent("none")).setup().get()
        assertTrue(blank.supportFragmentManager.fragments.isEmpty())
        assertTrue(unknown.supportFragmentManager.fragments.isEmpty())
    }
}
