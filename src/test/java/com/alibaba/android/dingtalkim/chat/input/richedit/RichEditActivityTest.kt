/*
 * Opens the rich text editor through RichEditActivity.start from a chat page, replays the started
 * intent into a built RichEditActivity, and drives its full input panel and toolbar. A single
 * listener records every onSend result and every onCancel content, and the value it returns, taken
 * from accept, decides whether the editor takes the send. The tests cover bold text being sent and
 * the page finishing, a refused send kept as a draft for a fresh editor, text surviving rotation,
 * an @ opening the member picker, a non-image result from another screen, and an unknown or empty
 * conversation id.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import android.content.Intent
import android.os.Looper
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputFullPanel
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.wukong.im.impl.IMServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.IdRes3
import unnamed.RichEditContent
import unnamed.RichEditMediaHelper

/** Rich compose from the chat page: RichEditActivity.start, bold text, send to the page's listener. */
@RunWith(RobolectricTestRunner::class)
class RichEditActivityTest {
    /**
     * JUnit builds a new instance of the class for each test, so these lists start empty every
     * time and collect only that test's callbacks.
     */
    private val sent = ArrayList<RichEditContent>()
    private val cancelled = ArrayList<RichEditContent>()
    /**
     * The value onSend returns: true lets the editor accept the send, and false makes it refuse.
     */
    private var accept = true

    private val listener = object : OnRichEditListener {
        override fun onSend(result: RichEditContent): Boolean {
            sent.add(result)
            return accept
        }

        override fun onCancel(content: RichEditContent) {
            cancelled.add(content)
        }
    }

    @After
    fun tearDown() {
        IMServer.getInstance().clear()
    }

    private fun openEditor(cid: String): ActivityController<RichEditActivity> {
        val chat = Robolectric.buildActivity(ChatMsgActivity::class.java,
            Intent().putExtra("conversation_id", cid)).setup().get()
        val param = RichEditParam().apply {
            title = "Rich text"
            // Only the LITERAL button is configured, and the first test reaches the bold button
            // after pressing it.
            richEditButtonConfigs = listOf(RichEditButtonConfig(RichEditButtonTypeEnum.LITERAL))
        }
        // The listener is passed directly to start rather than through the intent. The chat's next
        // started intent is the one the editor page is built from.
        RichEditActivity.start(chat, cid, param, listener)
        val intent = shadowOf(chat).nextStartedActivity
        val page = Robolectric.buildActivity(RichEditActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun boldTextTypedInTheEditorIsSentAndClosesIt() {
        IMServer.getInstance().putConversation("group:7", "Design review")
        val page = openEditor("group:7").get()
        val panel = page.findViewById<RichInputFullPanel>(IdRes3.rich_input_full_panel)
        val editor = panel.getRichEditText()
        editor.setText("hello world")
        // Selecting 0 to 5 covers the word hello, which is the range bold should apply to.
        editor.setSelection(0, 5)
        val toolbar = panel.getToolbar()
        // BOLD is looked up only after LITERAL is pressed, and the !! makes the test fail if the
        // toolbar has no BOLD button at that point.
        toolbar.performButtonClick(RichEditButtonTypeEnum.LITERAL)
        toolbar.getButtonByType(RichEditButtonTypeEnum.BOLD)!!.performClick()
        toolbar.performSendClick()

        assertEquals(1, sent.size)
        assertEquals("hello world", sent[0].text)
        val text = sent[0].richText.toPlainText()
        // valueIn reads the bold style over characters 0 to 5 from a SpannableStringBuilder
        // rebuilt from the sent rich text.
        assertEquals(true, RichEditMediaHelper.BOLD.valueIn(android.text.SpannableStringBuilder(text), 0, 5))
        assertTrue(page.isFinishing)
        // An editor that has sent its text is expected not to report a cancel as well.
        assertTrue(cancelled.isEmpty())
    }

    @Test
    fun refusedSendKeepsTheTextAsDraftForTheNextEditor() {
        IMServer.getInstance().putConversation("group:8", "Budget")
        // With accept set to false, the listener refuses the send, so the editor stays open and
        // keeps the text.
        accept = false
        val editor = openEditor("group:8")
        val panel = editor.get().findViewById<RichInputFullPanel>(IdRes3.rich_input_full_panel)
        panel.getRichEditText().setText("not yet")
        panel.getToolbar().performSendClick()
        assertEquals(1, sent.size)
        assertFalse(editor.get().isFinishing)
        // Pausing, stopping and destroying the page is expected to hand its text to onCancel. The
        // same text should then come back in the next editor opened for the same conversation.
        editor.pause().stop().destroy()
        assertEquals("not yet", cancelled[0].text)

        val again = openEditor("group:8").get()
        assertEquals("not yet", again.findViewById<RichInputFullPanel>(IdRes3.rich_input_full_panel).getText().toString())
    }

    @Test
    fun aTurnedEditorComesBackWithItsText() {
        IMServer.getInstance().putConversation("group:10", "Design review")
        val editor = openEditor("group:10")
        editor.get().findViewById<RichInputFullPanel>(IdRes3.rich_input_full_panel).getRichEditText().setText("half typed")
        // configurationChange applies the landscape qualifier, and Robolectric recreates the
        // activity unless it handles the change itself. Either way, the panel is expected to still
        // hold the text.
        RuntimeEnvironment.setQualifiers("+land")
        val turned = editor.configurationChange().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("half typed", turned.findViewById<RichInputFullPanel>(IdRes3.rich_input_full_panel).getText().toString())
    }

    @Test
    fun typedAtOpensTheGroupMemberPicker() {
        IMServer.getInstance().putConversation("group:9", "Design review")
        val page = openEditor("group:9").get()
        val panel = page.findViewById<RichInputFullPanel>(IdRes3.rich_input_full_panel)
        panel.getRichEditText().setText("hi ")
        // The @ is inserted at index 3, after hi and a space, as typed input would arrive. The
        // member picker is then expected as a dialog fragment under that tag.
        panel.insert(3, "@")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.findFragmentByTag("MemberBottomSheetDialogFragment") != null)
    }

    @Test
    fun aFileAnotherScreenReturnsIsNotPutInAsAPicture() {
        IMServer.getInstance().putConversation("group:11", "Design review")
        val page = openEditor("group:11").get()
        val picker = Intent(Intent.ACTION_GET_CONTENT)
        // The request code 7 is followed by a faked OK result carrying a PDF content uri. The
        // panel must not take it as a picture, so firstImageInfo stays null.
        page.startActivityForResult(picker, 7)
        shadowOf(page).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.parse("content://docs/a.pdf")))
        assertNull(page.findViewById<RichInputFullPanel>(IdRes3.rich_input_full_panel).firstImageInfo)
    }

    @Test
    fun unknownConversationClosesTheEditorAndEmptyCidOpensNothing() {
        // group:none is never put on the server, so the editor is expected to finish as soon as it
        // opens.
        val page = openEditor("group:none").get()
        assertTrue(page.isFinishing)
        val chat = Robolectric.buildActivity(ChatMsgActivity::class.java).setup().get()
        // An empty cid is expected to stop start before it launches anything, so no started intent
        // is recorded.
        RichEditActivity.start(chat, "", RichEditParam(), listener)
        assertNull(shadowOf(chat).nextStartedActivity)
    }
}
