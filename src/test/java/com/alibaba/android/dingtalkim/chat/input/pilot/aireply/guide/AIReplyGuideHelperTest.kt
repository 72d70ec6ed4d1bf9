/*
 * Shows the AI reply guide by building an AIReplyGuideHelper over a stub host and a fresh
 * RichInputPanel. It then advances the main looper three seconds and reads the visibility of a
 * guide view that was added to the chat's content under the id vs_ai_reply_guide. Property
 * initializers build the switch, the chat page, the conversation and the guide for each test
 * instance, and the switch map is cleared afterwards. The test opens the input twice and expects
 * the guide to be shown only the first time.
 */
package com.alibaba.android.dingtalkim.chat.input.pilot.aireply.guide

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.conversation.ConversationImpl
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import unnamed.ChatMsgContext
import unnamed.FeatureConfig
import unnamed.IdRes

/** The AI reply guide over a chat's input: shown once per conversation a day, then no more. */
@RunWith(RobolectricTestRunner::class)
class AIReplyGuideHelperTest {
    /**
     * Kotlin runs property initializers in declaration order, so the switch is already on when the
     * chat page below is built.
     */
    private val aiReplyOn = FeatureConfig.setSwitch("rich_edit_ai_reply", true)
    private val chat = Robolectric.buildActivity(ChatMsgActivity::class.java,
        Intent().putExtra("conversation_id", "group:5")).setup().get()
    private val conversation = ConversationImpl("group:5", "Team")
    private val guide = AIReplyGuideView(chat).apply { id = IdRes.vs_ai_reply_guide; visibility = View.GONE }

    @After
    fun tearDown() {
        FeatureConfig.SWITCHES.clear()
    }

    private fun openChatInput(): Int {
        AIReplyGuideHelper(object : IAIReplyGuideHost {
            override fun getChatMsgContext(): ChatMsgContext? = null
            override fun getActivity(): DingtalkBaseActivity = chat
            override fun canShowAIReplyGuide(): Boolean = true
            override fun getConversation(): Conversation = conversation
        }, RichInputPanel(chat))
        // idleFor runs every task due within 3000 ms of fake time, which covers any delay the
        // helper waits before showing the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        val shown = guide.visibility
        // Hiding the guide again makes the second call's reading reflect only what that call did,
        // not the earlier showing.
        guide.visibility = View.GONE
        return shown
    }

    @Test
    fun guideIsShownOnceThenNotAgain() {
        chat.findViewById<ViewGroup>(android.R.id.content).addView(guide)
        assertEquals(View.VISIBLE, openChatInput())
        assertEquals(View.GONE, openChatInput())
    }
}
