/*
 * Tests the bridge between the web content and the detail page over the shared "flash_minutes"
 * channel. In the first test, the handler is initialised for a recording Page. The test then
 * publishes events as the web side would and waits on the page's latch before it checks what
 * arrived. The handler is unsubscribed at the end, so later tests see no leftover listeners. The
 * second test subscribes to the channel directly and checks that the static translate notifier
 * publishes the chosen language and the bilingual flag.
 */
package unnamed

import com.alibaba.android.flash.detail.channel.IFlashDetailChannel
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber
import com.alibaba.lightapp.runtime.miniapp.channel.UniqueChannel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlashDetailChannelHandlerTest {

    /** The detail page's side: records what the web content reported. */
    private class Page : IFlashDetailChannel {
        /**
         * Entries keep their arrival order, so the assertion checks both which calls reached the
         * page and their sequence.
         */
        val events = mutableListOf<String>()
        /**
         * Counted down only by the time callback. The test publishes a valid time change last and
         * waits here before reading events.
         */
        val done = CountDownLatch(1)
        override fun onWebPageReady(tabId: String) { events += "ready:$tabId" }
        override fun onWebHeightChange(tabId: String, height: Int) { events += "height:$tabId:$height" }
        override fun onGenerateSummaryStatusChange(isGenerating: Boolean) {}
        override fun onQueryFeedbackParams(aiTaskType: Int) {}
        override fun onSubmitFeedback(aiTaskType: Int, feedbackType: Int) {}
        override fun onWebPageLoading(tabId: String, loading: Boolean) {}
        override fun onCurrentTimeChange(position: Long, fromUser: Boolean, requestTranslate: Boolean) {
            events += "time:$position:$fromUser"
            done.countDown()
        }
        override fun onEditSaveStateChange(saveState: String) {}
        override fun onSummaryProcessingStateChange(state: String) {}
    }

    @Test
    fun playbackPositionFromTheTranscriptReachesThePageAndBadValuesAreDropped() {
        val page = Page()
        val handler = FlashDetailChannelHandler(page)
        handler.init()
        val web = UniqueChannel.get("flash_minutes")
        try {
            // A zero height is expected to be dropped: the final list holds no height entry.
            web.publish("webPageSizeChange", false, JSONObject().fluentPut("tab", "text").fluentPut("height", 0))
            // A negative position is expected to be dropped too, so only the later 5000 entry
            // appears.
            web.publish("currentTimeChange", false, JSONObject().fluentPut("currentTime", -1))
            web.publish("webPageReady", false, JSONObject().fluentPut("tab", "text"))
            web.publish("currentTimeChange", false, JSONObject().fluentPut("currentTime", 5000).fluentPut("isPlay", true))

            // Five seconds bounds the wait in case delivery is asynchronous. If the latch never
            // opens, the test fails instead of hanging.
            assertTrue(page.done.await(5, TimeUnit.SECONDS))
            assertEquals(listOf("ready:text", "time:5000:true"), page.events)
        } finally {
            // Runs even when an assertion fails, so the handler's subscriptions do not outlive the
            // test.
            handler.unsubscribeAll()
        }
    }

    @Test
    fun translationChoiceIsPublishedToTheWebContent() {
        val received = mutableListOf<JSONObject?>()
        // The lambda ignores the first four arguments and keeps only the payload.
        val web = IUniSubscriber { _, _, _, _, payload -> received += payload }
        UniqueChannel.get("flash_minutes").subscribe("translateChange", false, web)

        FlashDetailChannelHandler.notifyTranslateChange("en", true)

        // single() also requires that exactly one publish reached this subscriber.
        assertEquals("en", received.single()!!.getString("targetLang"))
        assertEquals(true, received.single()!!.getBoolean("isBilingual"))
        UniqueChannel.get("flash_minutes").unsubscribe("translateChange", web)
    }
}
