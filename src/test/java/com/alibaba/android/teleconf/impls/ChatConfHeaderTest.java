/*
 * Drives the chat-to-conference flow on a fixed 360 by 720 dp xhdpi screen with native graphics. A
 * group chat is made through the contacts pages or the IM test helpers, and a video meeting or
 * live is started from it. The telephony-conference interface is then checked for the chat id, the
 * chat's header and active-conference state. The home's slot container must show the conference
 * task, or the meeting entry once the conference ends. Helpers imported from other tests tap
 * views, find shown text and build the next started page.
 */
package com.alibaba.android.teleconf.impls;

import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.startVideoMeeting;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.next;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.shown;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivityTest;
import com.alibaba.android.dingtalkim.activities.GroupConversationActivity;
import com.alibaba.android.dingtalkim.activities.GroupNameSettingActivity;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.user.Members;
import com.alibaba.android.user.contact.activities.ContactPickerActivity;
import com.alibaba.android.user.contact.organization.friendcontact.FriendActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.TeleConfHeaderObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


import unnamed.ViewIds3;

/** A conference started from a group chat knows its chat, and the home's island shows it while it runs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ChatConfHeaderTest {

    @After
    public void tearDown() {
        // The session is ended and the looper idled first, so its end work runs before the IM
        // server, profile extension and current uid are reset.
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        if (session != null) {
            session.terminate(10004);
        }
        shadowOf(Looper.getMainLooper()).idle();
        IMServer.getInstance().clear();
        UserProfileStore.getInstance().setProfileExtension(null);
        UserContext.getInstance().setCurrentUid(0L);
    }

    /** The action bar's button of the page (its only one). */
    private static View actionButton(View view) {
        // Returns the first ActionMenuItemView in depth-first order, or null if the tree has none.
        if (view instanceof ActionMenuItemView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = actionButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aGroupsConferenceKnowsItsChatAndTheHomeIslandShowsItWhileItRuns() {
        // Three members of one org, so the signed-in first member can pick the other two when
        // creating the group.
        long acme = Members.contacts().createOrg("Acme", Members.user("13900002420"), "Ann");
        Members.contacts().joinOrg(acme, Members.user("13900002421"), "Bob");
        Members.contacts().joinOrg(acme, Members.user("13900002422"), "Cora");
        LauncherActivity home = SignIn.asUser("13900002420", "pw");

        // Contacts, My groups, Create: named "Team", Bob and Cora picked: the group's chat opens
        finger(home, shown(home.findViewById(R.id.home_tab_row), "Contacts"));
        FriendActivity contacts = next(home, FriendActivity.class);
        finger(contacts, contacts.findViewById(R.id.fl_my_group));
        GroupConversationActivity groups = next(contacts, GroupConversationActivity.class);
        // The create button opens group naming, whose action-bar button moves on to the member
        // picker.
        finger(groups, groups.createButtonView.findViewById(R.id.btn_ok));
        GroupNameSettingActivity naming = next(groups, GroupNameSettingActivity.class);
        naming.groupNameEditor.setText("Team");
        finger(naming, actionButton(naming.getWindow().getDecorView()));
        ContactPickerActivity picker = next(naming, ContactPickerActivity.class);
        finger(picker, shown(picker.listView, "Bob"));
        finger(picker, shown(picker.listView, "Cora"));
        // Confirming the picker creates the group and opens its chat, whose conversation is kept
        // to compare ids later.
        finger(picker, actionButton(picker.getWindow().getDecorView()));
        ChatMsgActivity chat = next(picker, ChatMsgActivity.class);
        Conversation team = chat.conversation;

        // ⊕, Video meeting, the sheet's Video meeting, START MEETING
        startVideoMeeting(chat);

        // the conference knows its chat, and the chat carries the running conference
        TelConfInterface api = TelConfInterface.getInstance();
        // The interface must name this chat as the conference's source, mark it as carrying an
        // active conference and give a header titled with the group name.
        assertEquals(team.conversationId(), api.getChatConversationId());
        assertTrue(api.isConfConversation(team));
        assertTrue(api.hasActiveConf(team));
        TeleConfHeaderObject header = api.getConfHeader(team);
        assertEquals("Team", header.mConfTitle);
        // The header's id field carries the room code of the current conference, not its
        // conference id.
        assertEquals(ConfEngine.getInstance().getCurrentConf().getConfInfo().getConfInfoModel().roomCode, header.mConfId);

        // the home's island shows the conference's task; a finger on it opens the running conference
        View slot = home.findViewById(R.id.home_slot_container);
        // While the conference runs, the slot must show the group name and a join action; tapping
        // it opens the running page with the user listed as themselves.
        shown(slot, "Team");
        finger(home, shown(slot, "Join the meeting"));
        TeleVideoConfActivity joined = next(home, TeleVideoConfActivity.class);
        shown(joined.getWindow().getDecorView(), "Ann(me)");

        // the conference ends: the chat no longer carries it, and the island shows the meeting entry
        api.hangUp();
        // hangUp's effects arrive through posted main-looper work, so the looper is idled before
        // checking that the chat no longer carries the conference.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(api.isConfConversation(team));
        assertFalse(api.hasActiveConf(team));
        assertNull(api.getConfHeader(team));
        shown(slot, "Meeting");
        // The island content view must be hidden once the conference ends, leaving only the
        // meeting entry.
        assertFalse(slot.findViewById(R.id.efficiency_island_content).isShown());
    }

    /** Ann starts a meeting from Team and leaves it, its last joined member: it ends, Team's header goes and the island shows the meeting entry. */
    @Test
    public void aConferenceItsLastMemberLeftEnds() throws Exception {
        LauncherActivity home = SignIn.asUser("13900002540", "pw");
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        // The pushed message gives the group a row in the home's conversation list, which is
        // tapped to open the chat.
        ChatMsgActivityTest.pushReceived(team.conversationId(), 9400L, "hello");
        shadowOf(Looper.getMainLooper()).idle();
        finger(home, shown(IMInterfaceImplTest.findList(home), "Team"));
        startVideoMeeting(next(home, ChatMsgActivity.class));
        View slot = home.findViewById(R.id.home_slot_container);
        shown(slot, "Join the meeting");

        TelConfInterface api = TelConfInterface.getInstance();
        api.leaveConf();
        // leaveConf finishes asynchronously: this polls for about two seconds until the engine
        // drops the session, then idles once more for work posted by that drop.
        for (int i = 0; i < 100 && ConfEngine.getInstance().getCurrentConf() != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ConfEngine.getInstance().getCurrentConf());
        assertFalse(api.hasActiveConf(team));
        assertNull(api.getConfHeader(team));
        shown(slot, "Meeting");
        assertFalse(slot.findViewById(R.id.efficiency_island_content).isShown());
    }

    /** From Team's chat, the call sheet's "Start live", then Start: the live knows the chat it was started from. */
    @Test
    public void aLiveStartedFromAGroupChatKnowsItsChat() {
        LauncherActivity home = SignIn.asUser("13900006655", "pw");
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        ChatMsgActivityTest.pushReceived(team.conversationId(), 9400L, "hello");
        shadowOf(Looper.getMainLooper()).idle();
        finger(home, shown(IMInterfaceImplTest.findList(home), "Team"));
        ChatMsgActivity chat = next(home, ChatMsgActivity.class);

        // startVideoCall on a group chat shows a dialog whose Start live item opens the conference
        // create page.
        TelConfInterface.getInstance().startVideoCall(chat, chat.conversation);
        shadowOf(Looper.getMainLooper()).idle();
        finger(chat, shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Start live"));
        TeleVideoConfActivity create = next(chat, TeleVideoConfActivity.class);
        // Pressing start must record the chat's conversation id for a live as it does for a
        // meeting.
        finger(create, create.findViewById(ViewIds3.create_conf_start_btn));
        assertEquals(team.conversationId(), TelConfInterface.getInstance().getChatConversationId());
    }
}
