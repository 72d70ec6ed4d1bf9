/*
 * Checks the repository that turns unread conversations into one collapsed feed item. A
 * conversation with an @ mention goes only into the mentioned list, a plain unread group goes into
 * the important list, and a read conversation that was never tracked is left out. Each update
 * publishes a data-update event on the feed's unique channel. Removing a feed item drops its
 * conversation. A refresh in which everything is read clears the feed and empties the conversation
 * flow.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber
import com.alibaba.lightapp.runtime.miniapp.channel.UniqueChannel
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.wukong.im.conversation.ConversationImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionFeedRepositoryTest {

    /**
     * Uses the id for both constructor arguments and sets the type and unread count the repository
     * sorts on.
     */
    private fun conv(cid: String, type: Int, unread: Int) =
        ConversationImpl(cid, cid).apply { setType(type); setUnreadCount(unread) }

    @Test
    fun unreadConversationsAreSortedIntoBucketsAndRemovedByFeed() = runBlocking {
        val events = mutableListOf<String>()
        // Records only the event name of each message published on the channel.
        val subscriber = IUniSubscriber { _, event, _, _, _: JSONObject? -> events.add(event) }
        // The channel the repository publishes feed updates on; subscribing before the update lets
        // the test see the event.
        val channel = UniqueChannel.get("dingone[templateId=collapsed_messages]")
        channel.subscribe("dsl_data_update", false, subscriber)
        try {
            val repo = SessionFeedRepository()
            // An @ mention needs attention, so it is only "mentioned"; a plain unread group is
            // "important"; a read conversation that was never tracked is ignored.
            val mentioned = conv("7:8", 1, 3).apply { updateLocalExtras("AtMe", "1") }
            val plain = conv("group1", 2, 2)
            // The group with zero unread is passed in too, and it must appear in neither list.
            repo.updateConversation(listOf(mentioned, plain, conv("group2", 2, 0)))
            assertEquals(listOf(mentioned), repo.getMentionConversations())
            assertEquals(listOf(plain), repo.getImportantConversations())
            // The feed payload's mentioned entry holds the id of the mentioned conversation.
            assertEquals("7:8", (repo.feed as WebFeedItemModel).payload!!["mentioned"])
            assertTrue(ConversationHelper2.isImRelatedFeed(repo.feed!!))
            // One batch update publishes exactly one data-update event.
            assertEquals(listOf("dsl_data_update"), events)

            val removed = WebFeedItemModel().apply { cid = "7:8" }
            // The first removal of the mentioned conversation's feed succeeds; the second returns
            // false because it is already gone.
            assertTrue(repo.removeFeed(removed))
            assertFalse(repo.removeFeed(removed))
            // After the removal only the plain unread group is left.
            assertEquals(listOf(plain), repo.getConversationList())
        } finally {
            // The channel is shared, so the subscriber is removed even if an assertion failed.
            channel.unsubscribe("dsl_data_update", subscriber)
        }
    }

    @Test
    fun refreshWithOnlyReadConversationsDropsTheOldFeed() = runBlocking {
        val repo = SessionFeedRepository()
        repo.updateConversation(listOf(conv("group1", 2, 2)))
        assertNotNull(repo.feed)
        // After the refresh, the only tracked conversation has no unread messages, so the feed is
        // dropped.
        repo.refresh(listOf(conv("group1", 2, 0)))
        assertNull(repo.feed)
        // The conversation list flow's current value is empty after that refresh.
        assertEquals(emptyList<Any>(), repo.getConversationListFlow().first())
    }
}
