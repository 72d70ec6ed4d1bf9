/*
 * Covers group join requests, special follows and the friend-request panel, using the in-process
 * IM server and the user profile store. twoJoinRequests creates a group through
 * ConversationService and files two join applications. The join-request page then lists them,
 * clears them through a confirm dialog, and shows its empty text. forget resets the IM server, the
 * profile extension and the current uid after every test, because each of them is a singleton
 * shared across tests.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.user.contact.activities.JoinGroupRequestActivity;
import com.alibaba.android.user.contact.activities.SendFriendRequestPanelActivity;
import org.robolectric.shadows.ShadowToast;
import com.alibaba.android.user.contact.fragments.ConcernListFragment;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FriendsJobTest {

    @After
    public void forget() {
        IMServer.getInstance().clear();
        com.alibaba.android.dingtalk.userbase.UserProfileStore.getInstance().setProfileExtension(null);
        com.alibaba.android.dingtalk.userbase.UserContext.getInstance().setCurrentUid(0L);
    }

    /** A group exists and two people asked to join it (as the group's join page sends them). */
    private static void twoJoinRequests() {
        // The applications are filed inside onSuccess because the conversation id only exists once
        // the group has been created.
        final ConversationService service = IMEngine.getIMService(ConversationService.class);
        service.createConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                service.applyJoinGroup(conversation.conversationId(), "I am Lin from sales", 0L, 0, null, null);
                service.applyJoinGroup(conversation.conversationId(), "Please let me in", 0L, 0, null, null);
            }

            @Override
            public void onException(String code, String reason) {
            }
        }, "Sales", null, null, 2, 11L, 12L);
        // Idling runs the create callback and both applications before any page opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joinRequestsAreListedNewestFirstAndCanBeCleared() {
        twoJoinRequests();
        JoinGroupRequestActivity activity = Robolectric.buildActivity(JoinGroupRequestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Both applications are listed, and the one filed last comes first.
        assertEquals(2, activity.listView.getAdapter().getCount());
        assertEquals("Please let me in", activity.records.get(0).applyText);
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // Menu item 1 opens the clear confirmation, and its positive button clears the list.
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(activity.getString(unnamed.StringRes4.ios_join_group_list_empty), activity.emptyView.getText().toString());
        // The server itself must hold no join requests either, not just the page's list.
        assertEquals(0, IMServer.getInstance().listJoinRequests(Long.MAX_VALUE, 20).size());
    }

    @Test
    public void withNoRequestsTheEmptyTextShows() {
        JoinGroupRequestActivity activity = Robolectric.buildActivity(JoinGroupRequestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing to load, the empty text shows and the progress bar is hidden.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void speciallyFollowedPeopleArePickedListedAndCanBeDropped() {
        // the profile's "Special follows" opens the list in the plain host page
        com.alibaba.android.user.profile.MyProfileActivityV3 profile = MyProfileJobTest.openProfile(0);
        profile.findViewById(unnamed.R.id.tv_my_profile_concerns).performClick();
        // The profile starts a generic host activity, which puts the concern list fragment in
        // android.R.id.content.
        FragmentActivity host = Robolectric.buildActivity(com.alibaba.android.dingtalkbase.FragmentHostActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ConcernListFragment page = (ConcernListFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Idling after the lookup lets the fragment's first load finish; no one is followed yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.listEmptyView.getVisibility());

        // "Add" opens the contact picker; the colleague picked there is followed
        page.openContactPicker();
        com.alibaba.android.user.contact.activities.ContactPickerActivity picker = Robolectric.buildActivity(
                com.alibaba.android.user.contact.activities.ContactPickerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Checks the first row and confirms; that colleague is expected to be uid 43.
        picker.listView.setItemChecked(0, true);
        picker.confirm();
        shadowOf(Looper.getMainLooper()).idle();
        // The followed list now holds exactly one profile, uid 43.
        assertEquals(1, page.getUserProfiles().size());
        assertEquals(43L, page.getUserProfiles().get(0).uid);

        // Removing takes the uid and its list position, and leaves the list empty again.
        page.removeSpecialFocus(43L, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.getUserProfiles().size());
        assertEquals(View.VISIBLE, page.listEmptyView.getVisibility());
    }

    @Test
    public void friendRequestPanelSendsTheGreeting() {
        // The panel is opened for user 301 through the user_id extra only.
        Intent intent = new Intent().putExtra("user_id", 301L);
        SendFriendRequestPanelActivity panel = Robolectric.buildActivity(SendFriendRequestPanelActivity.class, intent).setup().get();
        assertEquals("Add as friend", panel.titleView.getText().toString());

        panel.messageEdit.setText("Hi, it is Lin");
        // The right action sends the request; on success, a toast shows and the panel finishes.
        panel.rightActionView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Request sent", ShadowToast.getTextOfLatestToast());
        assertEquals(true, panel.isFinishing());
    }
}
