/*
 * Walks from the home page's Contacts tab to My groups and checks that the signed-in user's groups
 * are listed there. The create button leads through naming and contact picking to a new group, and
 * tapping a group opens its chat. Pages are chained through next, which checks that each started
 * intent resolves to the expected activity class and builds that class from it, since Robolectric
 * starts no activity itself. signOut resets the profile extension, the current uid and the IM
 * server after each test, so neither the user nor any group carries over.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.user.Members;
import com.alibaba.android.user.contact.activities.ContactPickerActivity;
import com.alibaba.android.user.contact.organization.friendcontact.FriendActivity;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyGroupsJobTest {

    @After
    public void signOut() {
        // Clears the profile extension and current uid so the next test starts signed out.
        UserProfileStore.getInstance().setProfileExtension(null);
        UserContext.getInstance().setCurrentUid(0L);
        IMServer.getInstance().clear();
    }

    @Test
    public void myGroupsListsTheGroupsAndCreateMakesANewOne() {
        // Also cleared at the start so the conversation ids checked below don't depend on earlier
        // state.
        IMServer.getInstance().clear();
        // An organization with two members, so the contact picker has someone to pick.
        long acme = Members.contacts().createOrg("Acme", Members.user("13900001260"), "Ann");
        Members.contacts().joinOrg(acme, Members.user("13900001261"), "Bo");
        LauncherActivity home = SignIn.asUser("13900001260", "pw");
        // A group named Team whose only member is the signed-in user.
        IMServer.getInstance().createConversation("Team", null, null, 2, 0L, null,
                Collections.singletonList(UserContext.getInstance().getCurrentUid()));

        GroupConversationActivity groups = myGroups(home);
        assertEquals("My groups", groups.getSupportActionBar().getTitle().toString());
        // The group made above must be the first group shown.
        assertEquals("Team", groups.groupFragment.shownGroups.get(0).title());

        groups.createButtonView.findViewById(R.id.btn_ok).performClick();
        GroupNameSettingActivity naming = next(groups, GroupNameSettingActivity.class);
        naming.groupNameEditor.setText("Rocket team");
        naming.onOptionsItemSelected(new RoboMenuItem(1));
        ContactPickerActivity picker = next(naming, ContactPickerActivity.class);
        // Confirming with nothing checked must not create a group, so conversation "2" is still
        // absent.
        picker.confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(IMServer.getInstance().findConversation("2"));
        // Checks the first contact; the second confirm then creates the named group.
        picker.listView.setItemChecked(0, true);
        picker.confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rocket team", IMServer.getInstance().findConversation("2").title());

        // My groups is opened again as a fresh page, so it reloads the list.
        GroupConversationActivity again = myGroups(home);
        assertEquals("Rocket team", again.groupFragment.shownGroups.get(0).title());
        // The new group comes first, and the list holds both groups.
        assertEquals(2, again.groupFragment.shownGroups.size());
    }

    /** A finger on a group in My groups opens the group's chat, with its message on screen. */
    @Test
    public void aTapOnAGroupOpensItsChat() {
        LauncherActivity home = SignIn.asUser("13900001460", "pw");
        IMInterfaceImplTest.createGroup("Night shift");
        String team = IMInterfaceImplTest.createGroup("Team").conversationId();
        ChatMsgActivityTest.pushReceived(team, 9401L, "stand-up at 10");

        GroupConversationActivity groups = myGroups(home);
        ArrayList<View> rows = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the search string, ignoring case.
        groups.groupFragment.listView.findViewsWithText(rows, "Team", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        int[] at = new int[2];
        // Window coordinates, because the touch events are dispatched to the window's decor view.
        row.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        View window = groups.getWindow().getDecorView();
        // Touches 20 px in from the row's left edge at half its height; down and up are 50 ms
        // apart, well short of a long press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + row.getHeight() / 2f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 20, at[1] + row.getHeight() / 2f, 0));
        // Gives the tap's click and any posted navigation time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ChatMsgActivity chat = next(groups, ChatMsgActivity.class);
        assertEquals(team, chat.conversation.conversationId());
        ArrayList<View> shown = new ArrayList<>();
        chat.chatListView.findViewsWithText(shown, "stand-up at 10", View.FIND_VIEWS_WITH_TEXT);
        // The message row must exist and be shown, not merely be present in the view tree.
        assertTrue(!shown.isEmpty() && shown.get(0).isShown());
    }

    /** Contacts tab, then its "My groups" row; answers the page that opens. */
    private static GroupConversationActivity myGroups(LauncherActivity home) {
        ViewGroup tabs = home.findViewById(R.id.home_tab_row);
        // Clicks every tab whose text is Contacts; each child of the tab row is read as a
        // TextView.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("Contacts".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        FriendActivity contacts = next(home, FriendActivity.class);
        contacts.findViewById(R.id.fl_my_group).performClick();
        return next(contacts, GroupConversationActivity.class);
    }

    /** The page the activity opened last, which must be of that class. */
    private static <T extends Activity> T next(Activity from, Class<T> page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        // Resolving through the package manager finds the activity the intent would really start,
        // so a wrong target fails here instead of building the wrong class.
        assertEquals(page.getName(), from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        T opened = Robolectric.buildActivity(page, intent).setup().visible().get();
        // Lets the new page finish its posted start-up work before callers read it.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }
}
