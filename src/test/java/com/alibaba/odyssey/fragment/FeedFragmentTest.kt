/*
 * Tests onNewsCategorySelected on a learn-scene FeedFragment. With feeds seeded in the registered
 * RecommendFeedServer, the selected category's items are appended. With RecommendFeedI
 * unregistered, the list stays empty. In both cases the shared LearnFeedRepository.isLoading flag,
 * set to true beforehand, must end false. The @After hook resets that flag so one test's result
 * cannot carry into the next.
 */
package com.alibaba.odyssey.fragment

import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.repository.impl.LearnFeedRepository
import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.OneDiscoveryUnreadCategoryModel
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.laiwang.idl.server.RecommendFeedServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ModuleManager

@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {
    @After
    fun reset() {
        LearnFeedRepository.isLoading = false
    }

    /**
     * Builds a feed detail with only its id and category set, which is enough for the category
     * checks below.
     */
    private fun detail(id: String, category: String) = RecFeedDetail().apply { itemId = id; categoryId = category }

    @Test
    fun aNewsCategoryAppendsItsFeedsFromTheServer() = runBlocking {
        // the feed server the start registered
        val server = ModuleManager.getInstance().getService(RecommendFeedServer::class.java)
        server.feeds["n1"] = detail("n1", "news")
        server.feeds["t1"] = detail("t1", "tech")
        val fragment = FeedFragment.newInstance("home_odyssey", "page_id_learn", EnumFeedScene.LEARN)
        // Setting the flag first lets the assertions show that selecting a category clears it.
        LearnFeedRepository.isLoading = true
        fragment.onNewsCategorySelected(OneDiscoveryUnreadCategoryModel().apply { categoryId = "news" }, "Loading")
        // Only n1 is in the news category, so t1 from tech is left out of the list.
        assertEquals(listOf("n1"), fragment.listViewModel()!!.getList().map { it.itemId })
        assertFalse(LearnFeedRepository.isLoading)
    }

    @Test
    fun withoutTheFeedServiceTheListStaysAndLoadingEnds() = runBlocking {
        ModuleManager.getInstance().unregister(RecommendFeedI::class.java)
        val fragment = FeedFragment.newInstance("home_odyssey", "page_id_learn", EnumFeedScene.LEARN)
        LearnFeedRepository.isLoading = true
        fragment.onNewsCategorySelected(OneDiscoveryUnreadCategoryModel().apply { categoryId = "news" }, "Loading")
        // Without the feed service no items arrive, and the list stays at zero instead of the call
        // failing.
        assertEquals(0, fragment.listViewModel()!!.getList().size)
        assertFalse(LearnFeedRepository.isLoading)
    }
}
