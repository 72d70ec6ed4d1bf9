/*
 * Builds messages in a group conversation held by the IMServer singleton. Each message's creation
 * time is set back from ActivityUtils.currentTime by a chosen age, and the tests check
 * EditMessageHelper's edit rules, preview text and edit states. Each test instance turns
 * FeatureSwitch.supportImgEmoReply on; tearDown clears it along with the uid and the server, so
 * every test starts fresh.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.alibaba.android.dingtalk.userbase.UserContext
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.impl.IMServer
import com.alibaba.wukong.im.message.MessageImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Editing a message the user sent: who may edit it, for how long, and the first-edit notice. */
@RunWith(RobolectricTestRunner::class)
class EditMessageHelperTest {
    /**
     * Created per test instance, after the previous tearDown has cleared the server.
     */
    private val conversation = IMServer.getInstance().putConversation("group:3", "Ops")
    /**
     * Turns image emoji reply on before each test runs.
     */
    private val imgEmoReplyOn = FeatureSwitch.supportImgEmoReply.let { FeatureSwitch.supportImgEmoReply = true }

    /**
     * Sender 42 matches the uid set here, so by default the message is the user's own text, one
     * hour old.
     */
    private fun sent(text: String, sender: Long = 42L, ageMs: Long = 60 * 60 * 1000L): MessageImpl {
        UserContext.getInstance().setCurrentUid(42L)
        return MessageImpl().apply {
            // nanoTime gives each message a distinct id within the run.
            mMid = System.nanoTime()
            mCid = "group:3"
            mSenderId = sender
            mCreatedAt = ActivityUtils.currentTime() - ageMs
            mContent = object : MessageContent.TextContent {
                override fun type() = 1
                override fun text() = text
            }
            // The message becomes the conversation's last message, which the first test reads
            // back.
            conversation.addMessage(this)
        }
    }

    @After
    fun tearDown() {
        UserContext.getInstance().setCurrentUid(0L)
        FeatureSwitch.supportImgEmoReply = null
        IMServer.getInstance().clear()
    }

    @Test
    fun ownSentTextCanBeEditedAfterTheFirstEditNotice() {
        val message = sent("see @u7")
        // The @u7 token is shown as the display name Lin in the preview.
        message.mAtOpenIds = mapOf("u7" to "Lin")
        assertTrue(EditMessageHelper.canEdit(conversation.getMessages().last()))
        assertEquals("see @Lin", EditMessageHelper.getPreviewText(message))
        // State 0 at one hour old; compare state 2 at three hours and state 1 at four days below.
        assertEquals(0, EditMessageHelper.getEditState(message))

        val chat = Robolectric.buildActivity(ChatMsgActivity::class.java,
            Intent().putExtra("conversation_id", "group:3")).setup().get()
        val confirmed = ArrayList<Int>()
        // Returns true when it shows the notice; the listener gets the id of the clicked button.
        assertTrue(EditMessageHelper.showEditFirstAlert(chat, DialogInterface.OnClickListener { _, which -> confirmed.add(which) }))
        // Idling the main looper runs pending work before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), confirmed)
        // The positive button calls the listener once and closes the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rolesWhoseIdsShareAPrefixAreEachNamedInThePreview() {
        val message = sent("@12 and @123")
        // Ids 12 and 123 share the prefix 12, yet @123 must not be read as @12 followed by 3.
        message.mAtCustomRoles = mapOf(12L to "Ops", 123L to "Dev")
        assertEquals("@Ops and @Dev", EditMessageHelper.getPreviewText(message))
    }

    @Test
    fun othersRecalledOrForbiddenMessagesCannotBeEdited() {
        val other = sent("theirs", sender = 9L)
        assertFalse(EditMessageHelper.canEdit(other))
        // With true as the second argument, the message from sender 9 passes.
        assertTrue(EditMessageHelper.canEdit(other, true))
        // Recall status 1 blocks editing.
        val recalled = sent("gone").apply { mRecallStatus = 1 }
        assertFalse(EditMessageHelper.canEdit(recalled))
        // A message that is still sending cannot be edited.
        val sending = sent("wait").apply { mStatus = com.alibaba.wukong.im.Message.MessageStatus.SENDING }
        assertFalse(EditMessageHelper.canEdit(sending))
        // The conversation's edit_forbidden flag blocks even a new message of the user's own.
        conversation.extension().put("edit_forbidden", "1")
        assertFalse(EditMessageHelper.canEdit(sent("mine")))
    }

    @Test
    fun withImgEmoReplyOffOwnTextCanBeEditedButNotOtherContent() {
        // A null switch counts as off here.
        FeatureSwitch.supportImgEmoReply = null
        assertTrue(EditMessageHelper.canEdit(sent("plain")))
        // A content that is not text cannot be edited.
        val other = sent("clip").apply { mContent = object : MessageContent {} }
        assertFalse(EditMessageHelper.canEdit(other))
    }

    @Test
    fun nonVipEditWindowNarrowsAfterTwoHoursAndEndsAfterThreeDays() {
        // At three hours old the state is 2, past the two-hour mark.
        assertEquals(2, EditMessageHelper.getEditState(sent("a", ageMs = 3 * 60 * 60 * 1000L)))
        // At four days old the state is 1, past three days.
        assertEquals(1, EditMessageHelper.getEditState(sent("b", ageMs = 4 * 24 * 60 * 60 * 1000L)))
        assertFalse(EditMessageHelper.isEditTimeExpired(sent("c", ageMs = 60 * 60 * 1000L)))
        // isEditTimeExpired agrees: false at one hour, true at four days.
        assertTrue(EditMessageHelper.isEditTimeExpired(sent("d", ageMs = 4 * 24 * 60 * 60 * 1000L)))
    }
}
