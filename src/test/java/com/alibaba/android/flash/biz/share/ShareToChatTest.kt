/*
 * Checks sending a minutes card to a chat from the home item menu. sendTo stores a task with a
 * given creator, opens minutes home, long-clicks the first item, and picks Share from the dialog
 * by its label. It then clicks the send-to-chat row found by its text and taps the named chat in
 * the picker built from the started intent. The tests check what the minutes server received and
 * the card the chat then shows: for a group, for a single chat with a person, and for an owner
 * whose chosen chat has no access yet.
 */
package com.alibaba.android.flash.biz.share

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkim.IMInterfaceImplTest
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.activities.SelectConversationActivity
import com.alibaba.android.flash.home.FlashHomeActivity
import com.alibaba.android.flash.home.MinutesHome
import com.alibaba.android.flash.home.fragment.FlashHomeFragment
import com.alibaba.android.flash.idl.FlashRoleType
import com.alibaba.android.flash.idl.model.MinutesEamMultiUserModel
import com.alibaba.android.flash.idl.model.MinutesEamPermissionModel
import com.alibaba.android.flash.idl.model.MinutesUserInfoModel
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.alibaba.android.rimet.SignIn
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.impl.IMServer
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.ConversationNavigator
import unnamed.FlashLogger
import unnamed.ModuleManager
import unnamed.StringIds
import unnamed.ViewIds

/** Home item menu, Share, Send to chat: the picked chat gets the minutes card through the minutes server. */
@RunWith(RobolectricTestRunner::class)
class ShareToChatTest {
    @After
    fun tearDown() {
        // Conversations created in a test stay in the IMServer singleton unless cleared.
        IMServer.getInstance().clear()
    }

    /**
     * A getter, so each use fetches the registered server from ModuleManager again.
     */
    private val server get() = ModuleManager.getInstance().getService(FlashMinutesServer::class.java)

    /** Minutes "m1" made by the given user; home item menu, Share, Send to chat, the chat picked. */
    private fun sendTo(chat: String, creator: String): FlashHomeActivity {
        // Task id 11 is the value checked later in the sent and saved records.
        server.keep(PortalTaskModel().apply {
            uuid = "m1"; taskId = 11L; title = "Weekly sync"; status = 4; this.creator = MinutesUserInfoModel().apply { uid = creator }
        })
        val home = MinutesHome.open()
        val list = (home.supportFragmentManager.fragments.single() as FlashHomeFragment).requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        // Measure and layout make the RecyclerView create its child views, without which
        // getChildAt(0) would be null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performLongClick()
        val menu = ShadowAlertDialog.getLatestAlertDialog()
        // Menu labels are read from the dialog's adapter, and Share is found by index, so a
        // missing label gives -1.
        val labels = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        shadowOf(menu).clickOnItem(labels.indexOf(home.getString(StringIds.and_share)))
        ShadowLooper.idleMainLooper()
        val functions = sheet(home).findViewById<RecyclerView>(ViewIds.recycler_view)
        functions.measure(0, 0); functions.layout(0, 0, 1000, 1000)
        // A row counts if any text inside it equals the send-to-chat string, found by walking its
        // view tree.
        val sendToChat = (0 until functions.childCount).map { functions.getChildAt(it) }
            .first { row -> texts(row).contains(home.getString(StringIds.dt_cmail_send_to_im)) }
        sendToChat.performClick()
        ShadowLooper.idleMainLooper()

        // The picker is built from the intent the home activity started, so its extras reach it.
        val picker = Robolectric.buildActivity(SelectConversationActivity::class.java, MinutesHome.started(home, SelectConversationActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(picker), chat)
        ShadowLooper.idleMainLooper()
        return home
    }

    private fun sheet(home: FlashHomeActivity): View =
        (home.supportFragmentManager.findFragmentByTag("FlashCommonContainerFragment") as FlashCommonContainerFragment).contentFragment()!!.requireView()

    @Test
    fun sendToChatSendsTheMinutesToThePickedChat() {
        val rocket = IMInterfaceImplTest.createGroup("Rocket team")
        val home = sendTo("Rocket team", "9")

        val sent = server.sentToChats().single() as MinutesEamMultiUserModel
        // For a group, the member id is the conversation id parsed as a long.
        assertEquals(rocket.conversationId().toLong(), sent.data.single().memberId)
        assertEquals(11L, sent.data.single().taskId)
        assertEquals(home.getString(StringIds.dt_common_has_sent), ShadowToast.getTextOfLatestToast())

        // The chat lists the minutes' card, a link to the minutes under its title.
        ConversationNavigator().navToConversationById(home, rocket.conversationId(), null, null)
        ShadowLooper.idleMainLooper()
        val chat = Robolectric.buildActivity(ChatMsgActivity::class.java, MinutesHome.started(home, ChatMsgActivity::class.java)).setup().get()
        // The first item in the chat is the minutes card sent by the share.
        val card = chat.chatItemAdapter.getItem(0).messageContent() as MessageContent.LinkedContent
        assertEquals(listOf("Weekly sync", "https://app.example/app/transcribes/m1"), listOf(card.title(), card.url()))
    }

    @Test
    fun sendToAPersonsChatSendsTheMinutesToThatPerson() {
        SignIn.asUser("13900001041", "pw")
        // The sharer's single chat with colleague 7.
        var lily: Conversation? = null
        // Creates a single chat whose other member is user 7; the callback keeps the created
        // conversation.
        IMEngine.getIMService(ConversationService::class.java).createConversation(object : Callback<Conversation> {
            override fun onSuccess(result: Conversation) { lily = result }
            override fun onException(code: String?, reason: String?) {}
        }, "Lily", null, null, 1, 7L)
        ShadowLooper.idleMainLooper()
        val home = sendTo("Lily", "9")

        val sent = (server.sentToChats().single() as MinutesEamMultiUserModel).data.single()
        // For a single chat the record names the other user, type USER with id 7, rather than the
        // conversation.
        assertEquals(listOf<Any>("USER", 7L, 11L), listOf(sent.memberType, sent.memberId, sent.taskId))
        // The person's chat with the sharer lists the minutes' card.
        ConversationNavigator().navToConversationById(home, lily!!.conversationId(), null, null)
        ShadowLooper.idleMainLooper()
        val chat = Robolectric.buildActivity(ChatMsgActivity::class.java, MinutesHome.started(home, ChatMsgActivity::class.java)).setup().get()
        val card = chat.chatItemAdapter.getItem(0).messageContent() as MessageContent.LinkedContent
        assertEquals(listOf("Weekly sync", "https://app.example/app/transcribes/m1"), listOf(card.title(), card.url()))
    }

    @Test
    fun theOwnerSendingToAChatWithoutAccessFirstSetsItsRole() {
        val rocket = IMInterfaceImplTest.createGroup("Rocket team")
        // The creator is set to the signed-in user's uid, so the sharer owns the minutes.
        val home = sendTo("Rocket team", FlashLogger.currentUid().toString())
        // The chat has no access yet: the owner picks its role on the permission panel.
        assertEquals(emptyList<Any>(), server.sentToChats())
        val panel = sheet(home)
        rows(panel).first { it.tag == FlashRoleType.READ.type }.performClick()
        panel.findViewById<TextView>(ViewIds.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()

        val saved = server.permissions().single() as MinutesEamPermissionModel
        // The saved record joins the group's conversation id, the reader role and task 11.
        assertEquals(listOf(rocket.conversationId().toLong(), FlashRoleType.READ.type, 11L), listOf(saved.memberId, saved.policyId, saved.taskId))
        assertEquals("CONVERSATION", saved.memberType)
        // The record sent to the chat is equal to the saved permission.
        assertEquals(saved, (server.sentToChats().single() as MinutesEamMultiUserModel).data.single())
    }

    /**
     * Collects every DtCommonListItemView depth first without looking inside one.
     */
    private fun rows(view: View): List<DtCommonListItemView> =
        if (view is DtCommonListItemView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList()

    /**
     * Flattens the text of every TextView under a view, in child order, to match rows by their
     * shown text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
