/*
 * Opens a chat page the way the app does, through ConversationNavigator from a host activity, and
 * exercises its rich input panel against the in-memory server. typeAndSend taps the text area,
 * appends text and presses the toolbar's send button. It then idles the main looper so that posted
 * send work finishes before the assertions read the conversation. The tests cover a plain send,
 * text over the length limit, a conversation removed from the server after the page opened,
 * re-editing a sent message through the REEDIT action, and an input holding only an image.
 */
package com.alibaba.android.dingtalkim.chat.input

import android.app.Activity
import android.os.Looper
import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.richtext.RichTextActionType
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.impl.IMServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ActivityUtil
import unnamed.ConversationNavigator
import unnamed.RIdRes

/** The chat page's rich input, made by ChatRichInputHelper: what is typed and sent reaches the conversation. */
@RunWith(RobolectricTestRunner::class)
class ChatRichInputHelperTest {
    @After
    fun tearDown() {
        // Each test puts its own conversation on the shared server singleton, so the server is
        // cleared after every test.
        IMServer.getInstance().clear()
    }

    private fun openChat(cid: String): ChatMsgActivity {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        ConversationNavigator().navToConversationById(home, cid, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is the intent the navigator fired, so building ChatMsgActivity from
        // it gives the page the same extras a real launch would.
        return Robolectric.buildActivity(ChatMsgActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun typedTextSentFromTheChatPageReachesTheConversation() {
        val group = IMServer.getInstance().putConversation("group:7", "Launch")
        val panel = openChat("group:7").richInputPanel
        typeAndSend(panel, "ship it")

        assertEquals(1, group.messages.size)
        val sent = group.messages[0]
        assertEquals("ship it", sent.summary())
        // Both the summary and the payloadV2 of the RichTextMessageContent carry the plain typed
        // text, and the input is expected to be empty once the send succeeds.
        assertEquals("ship it", (sent.messageContent() as MessageContent.RichTextMessageContent).payloadV2)
        assertEquals("", panel.getRichEditText().text.toString())
    }

    private fun typeAndSend(panel: RichInputPanel, text: String) {
        panel.defaultView.textContentLayout.performClick()
        panel.getRichEditText().append(text)
        // The send button is found by id in the toolbar, so the click goes through the same
        // listener a user's tap would.
        panel.getToolbar().findViewById<View>(RIdRes.btn_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun textOverTheMaxCountIsNotSentAndStaysInTheInput() {
        val group = IMServer.getInstance().putConversation("group:8", "Long")
        val panel = openChat("group:8").richInputPanel
        // 5001 characters are expected to exceed the maximum count: nothing is sent, the full text
        // stays in the input, and a toast gives the reason.
        typeAndSend(panel, "x".repeat(5001))

        assertEquals(0, group.messages.size)
        assertEquals(5001, panel.getRichEditText().length())
        assertEquals("The message is too long", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sendToAConversationTheServerNoLongerHoldsShowsWhy() {
        IMServer.getInstance().putConversation("group:9", "Gone")
        val panel = openChat("group:9").richInputPanel
        // Clearing after the page is open leaves the page holding a conversation id the server no
        // longer knows, so the send is expected to fail with its error text shown as a toast.
        IMServer.getInstance().clear()
        typeAndSend(panel, "anyone?")

        assertEquals("conversation not found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sentRichTextIsPutBackIntoTheInputToEditAgain() {
        val group = IMServer.getInstance().putConversation("group:6", "Edits")
        val chat = openChat("group:6")
        typeAndSend(chat.richInputPanel, "first draft")
        // REEDIT with the id of the first sent message is expected to put that message's text back
        // into the same page's input.
        ActivityUtil.navToWeDoc(chat, group, group.messages[0].messageId(), 0L, RichTextActionType.REEDIT)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("first draft", chat.richInputPanel.getRichEditText().text.toString())
    }

    @Test
    fun aLonePictureGoesOutAsAPictureMessage() {
        val group = IMServer.getInstance().putConversation("group:5", "Photos")
        val chat = openChat("group:5")
        // The looper is idled between inserting and sending so that any work either step posts
        // runs first. An input holding one picture and no text is expected to go out as a single
        // ImageContent with the same path.
        chat.richInputPanel.insertImages(listOf("/sdcard/DCIM/cat.jpg"))
        shadowOf(Looper.getMainLooper()).idle()
        chat.richInputHelper.sendRichText()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("/sdcard/DCIM/cat.jpg", (group.messages.single().messageContent() as MessageContent.ImageContent).url())
    }
}
