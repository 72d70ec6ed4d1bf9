/*
 * One end-to-end Robolectric test of making a named group. It seeds an organization holding the
 * signed-in user and three colleagues, opens the naming page through the navigator from the
 * launcher, types a name and presses next, checks two rows in the contact picker and confirms. It
 * then checks the group created in the IM server and follows the intents that the picker and the
 * launcher start, down to the chat page. signOut resets the profile extension, the current uid and
 * the IM server, which are singletons shared by all tests.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.user.contact.activities.ContactPickerActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.impl.IMServer;
import com.laiwang.idl.server.ContactServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class GroupNameSettingActivityTest {

    @After
    public void signOut() {
        UserProfileStore.getInstance().setProfileExtension(null);
        UserContext.getInstance().setCurrentUid(0L);
        IMServer.getInstance().clear();
    }

    @Test
    public void nextOpensTheContactPickerAndThePickedColleaguesMakeTheNamedGroup() {
        // Clearing first makes the new group get id 1, which is looked up below.
        IMServer.getInstance().clear();
        ContactServer contacts = com.alibaba.android.user.Members.contacts();
        // The signed-in user creates the organization and three colleagues join it; the picker is
        // expected to list only three rows, so the maker is not offered as a choice.
        long acme = contacts.createOrg("Acme", com.alibaba.android.user.Members.user("13800000042"), "Ann");
        contacts.joinOrg(acme, 43L, "Bo");
        contacts.joinOrg(acme, 44L, "Cy");
        contacts.joinOrg(acme, 45L, "Di");
        LauncherActivity home = com.alibaba.android.rimet.SignIn.asUser("13800000042", "secret");

        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(home).to("https://qr.dingtalk.com/im/group_name_setting.html");
        GroupNameSettingActivity naming = Robolectric.buildActivity(GroupNameSettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The name is typed before next is pressed, so it travels on into the group creation.
        naming.groupNameEditor.setText("Rocket team");
        naming.onOptionsItemSelected(new RoboMenuItem(1));

        ContactPickerActivity picker = Robolectric.buildActivity(ContactPickerActivity.class,
                shadowOf(naming).getNextStartedActivity()).setup().get();
        ListView list = picker.listView;
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Bo", list.getAdapter().getItem(0));
        // Rows 0 and 2 are checked; confirming creates the group, and idling lets the creation
        // complete.
        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        picker.onOptionsItemSelected(new RoboMenuItem(1));
        shadowOf(Looper.getMainLooper()).idle();

        ConversationImpl group = IMServer.getInstance().findConversation("1");
        assertEquals("Rocket team", group.title());
        assertEquals(3, group.getMembers().size()); // the two picked and the maker
        // then the home opens, to the new group's chat
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(group.conversationId(), next.getStringExtra("conversation_id"));
        assertTrue(next.getStringExtra("to_page").equals("to_chat"));
        // the home URL is the launcher's, which opens the chat of the conversation its extras name
        assertEquals(LauncherActivity.class.getName(), picker.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        // Building the launcher from that intent and idling makes it start the chat page for the
        // conversation id the intent carries.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ChatMsgActivity.class.getName(), launcher.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals(group.conversationId(), chat.getStringExtra("conversation_id"));
    }
}
