/*
 * Exercises the friend list and friend requests against the contact service reached through
 * ServiceLocator2. In these tests, two users become friends when each has asked the other, or when
 * one accepts the other's request on the new-friends page. The signed-in user is switched by
 * setting the current uid in UserContext. Pages are built with Robolectric, and the main looper is
 * idled after each step so that posted loads and callbacks finish before assertions run.
 */
package com.alibaba.android.user;

import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.shown;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.user.contact.activities.AddFriendActivity;
import com.alibaba.android.user.contact.activities.FriendAndGroupRequestActivity;
import com.alibaba.android.user.contact.activities.SendFriendRequestPanelActivity;
import com.alibaba.android.user.contact.organization.friendcontact.FriendActivity;
import com.alibaba.android.user.contact.organization.friendcontact.FriendFragment;
import com.alibaba.android.user.idl.services.ContactIService;
import com.laiwang.idl.client.BaseRequestHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class FriendListJobTest {

    @Before
    @After
    public void signOut() {
        // Runs as both @Before and @After, so every test starts and ends with uid 0.
        UserContext.getInstance().setCurrentUid(0L);
    }

    /**
     * Sends a request by signing in as the sender; the results are ignored. The current uid stays
     * at from afterwards, so callers set it again before opening a page.
     */
    private static void request(long from, long to) {
        UserContext.getInstance().setCurrentUid(from);
        ServiceLocator2.get(ContactIService.class).sendFriendRequest(to, "hi", new BaseRequestHandler<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
    }

    /**
     * Builds the friend page for whoever is signed in, idles so the list loads, and returns its
     * fragment. The cast expects friendFragment to hold a FriendFragment.
     */
    private static FriendFragment openFriends() {
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (FriendFragment) activity.friendFragment;
    }

    @Test
    public void withoutFriendsTheAddFriendGuideShows() {
        // User 1 has sent and received no requests, so the list is empty and the guide shows.
        UserContext.getInstance().setCurrentUid(1L);
        FriendFragment friends = openFriends();
        assertEquals(View.VISIBLE, friends.dtEmptyView.getVisibility());
        assertEquals(0, friends.friendAdapter.getCount());
    }

    @Test
    public void usersWhoAskedEachOtherAreListedAsFriends() {
        // Users 1 and 2 asked each other; user 1 also asked 3, and 3 never answered.
        request(1L, 2L);
        request(2L, 1L);
        request(1L, 3L); // not answered: not a friend
        UserContext.getInstance().setCurrentUid(1L);
        FriendFragment friends = openFriends();
        // Only uid 2 counts as a friend of 1.
        assertEquals(1, friends.friendAdapter.getCount());
        assertEquals(2L, friends.friendAdapter.getItem(0).uid);
        assertEquals(View.GONE, friends.dtEmptyView.getVisibility());
    }

    @Test
    public void newFriendsRowListsARequestAndAcceptingItMakesFriends() {
        // The only request is from 2 to 1, so user 1 has one pending request and no friends yet.
        request(2L, 1L);
        UserContext.getInstance().setCurrentUid(1L);
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The new-friends row starts the requests page. Its intent is read from the shadow and
        // then built by hand.
        friends.findViewById(R.id.fl_new_friend).performClick();
        Intent next = shadowOf(friends).getNextStartedActivity();
        FriendAndGroupRequestActivity page = Robolectric.buildActivity(FriendAndGroupRequestActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, page.adapter.getCount());
        assertEquals(View.VISIBLE, page.listView.getVisibility());
        // Rows are made straight from the adapter, not found in the list view.
        View row = page.adapter.getView(0, null, page.listView);
        assertEquals("hi", ((TextView) row.findViewById(R.id.request_remark)).getText().toString());
        // The row's action button accepts the request.
        row.findViewById(R.id.request_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Reads the friend list from the service as user 1, because the uid is still 1.
        final List<Long> friendUids = new ArrayList<>();
        ServiceLocator2.get(ContactIService.class).listFriends(new BaseRequestHandler<List<Long>>() {
            @Override
            public void onSuccess(List<Long> result) {
                friendUids.addAll(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        // Accepting made 2 a friend of 1, and a fresh row view now shows the accepted label.
        assertEquals(java.util.Collections.singletonList(2L), friendUids);
        View accepted = page.adapter.getView(0, null, page.listView);
        assertEquals(page.getString(R.string.dt_friend_request_accepted),
                ((TextView) accepted.findViewById(R.id.request_action)).getText().toString());
    }

    @Test
    public void addFriendFindsAUserByMobileAndTheirNewFriendsTakeTheRequest() {
        // Bob, a user of the contact server by his number, as his first sign-in makes him.
        final long[] bob = new long[1];
        // Creates Bob's account from his mobile and keeps the uid the service returns.
        ServiceLocator2.get(ContactIService.class).createUsersByMobiles(java.util.Collections.singletonList("13900000372"),
                new BaseRequestHandler<List<Long>>() {
                    @Override
                    public void onSuccess(List<Long> uids) {
                        bob[0] = uids.get(0);
                    }

                    @Override
                    public void onException(String code, String reason, Throwable throwable) {
                    }
                });
        // Ann signs in through the full sign-in flow, and her uid is then read back from
        // UserContext.
        LauncherActivity home = SignIn.asUser("13900000371", "pw");
        long ann = UserContext.getInstance().getCurrentUid();
        // The friends page is built from the intent the home's Contacts tab starts.
        FriendActivity friends = Robolectric.buildActivity(FriendActivity.class, contactsTab(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // "Add friend" is found by its text. Resolving the next intent through the package manager
        // checks that it reaches a declared AddFriendActivity.
        SignIn.tap(friends, "Add friend");
        Intent next = shadowOf(friends).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), friends.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, next).setup().get();
        // Searching for Bob's mobile starts the request panel for him.
        add.mobileEdit.setText("13900000372");
        add.findViewById(R.id.btn_search).performClick();
        SendFriendRequestPanelActivity panel = Robolectric.buildActivity(SendFriendRequestPanelActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        // The greeting typed here is what Bob must later see as the request's remark.
        panel.messageEdit.setText("Hi Bob, Ann here");
        panel.rightActionView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Switches to Bob by uid alone; he never signs in.
        UserContext.getInstance().setCurrentUid(bob[0]);
        FriendActivity bobs = Robolectric.buildActivity(FriendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        bobs.findViewById(R.id.fl_new_friend).performClick();
        FriendAndGroupRequestActivity requests = Robolectric.buildActivity(FriendAndGroupRequestActivity.class,
                shadowOf(bobs).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = requests.adapter.getView(0, null, requests.listView);
        assertEquals("Hi Bob, Ann here", ((TextView) row.findViewById(R.id.request_remark)).getText().toString());
        // The request names Ann by her mobile number.
        assertEquals("13900000371", ((TextView) row.findViewById(R.id.request_name)).getText().toString());
        ArrayList<View> title = new ArrayList<>();
        // Finds the "New friends" title by its text and checks that its colour is not white.
        requests.getWindow().getDecorView().findViewsWithText(title, "New friends", View.FIND_VIEWS_WITH_TEXT);
        assertNotEquals(Color.WHITE, ((TextView) title.get(0)).getCurrentTextColor());
        // Bob accepts. His friend page, opened earlier and not rebuilt, now holds Ann in its
        // adapter.
        row.findViewById(R.id.request_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FriendFragment bobsFriends = (FriendFragment) bobs.friendFragment;
        assertEquals(1, bobsFriends.friendAdapter.getCount());
        assertEquals(ann, bobsFriends.friendAdapter.getItem(0).uid);

        // Back as Ann, a fresh friend page lists Bob, so the friendship shows from both sides.
        UserContext.getInstance().setCurrentUid(ann);
        FriendFragment annsFriends = openFriends();
        assertEquals(1, annsFriends.friendAdapter.getCount());
        assertEquals(bob[0], annsFriends.friendAdapter.getItem(0).uid);
    }

    /** Ann and Bob asked each other; Ann opens Contacts and turns the phone: the friend list still lists Bob. */
    @Test
    public void aTurnedFriendListStillListsTheFriends() {
        // Bob's uid comes from Members.user for his mobile; Ann signs in with her own number.
        long bob = Members.user("13900002871");
        LauncherActivity home = SignIn.asUser("13900002870", "pw");
        long ann = UserContext.getInstance().getCurrentUid();
        // Requests in both directions make them friends; after the second, the uid is set back to
        // Ann.
        request(ann, bob);
        request(bob, ann);
        UserContext.getInstance().setCurrentUid(ann);
        // Taps the home's Contacts tab, then builds and shows the page that the tap started.
        finger(home, shown(home.findViewById(R.id.home_tab_row), "Contacts"));
        ActivityController<FriendActivity> page = Robolectric.buildActivity(FriendActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();

        // Adds the landscape qualifier. configurationChange applies it, and the assertions use the
        // activity it returns, whose friend fragment must be visible and still list Bob.
        RuntimeEnvironment.setQualifiers("+land");
        FriendActivity turned = page.configurationChange().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(turned.friendFragment.isVisible());
        assertEquals(bob, ((FriendFragment) turned.friendFragment).friendAdapter.getItem(0).uid);
    }

    /** Taps the home's Contacts tab; answers the page it opens. */
    private static Intent contactsTab(LauncherActivity home) {
        // Clicks the child whose text is "Contacts" and returns the intent it started. Each child
        // is cast to TextView, and if no tab matches, nothing is clicked.
        ViewGroup tabs = home.findViewById(R.id.home_tab_row);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("Contacts".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        return shadowOf(home).getNextStartedActivity();
    }
}
