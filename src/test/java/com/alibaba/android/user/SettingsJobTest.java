/*
 * Checks the org-info privacy page's stored choice and its result, and the blocked-users list
 * reached from the profile. The privacy choice is stored as an int under pref_key_auth_org and
 * returned in the result intent. In these tests everyone is 1 and nobody is 2, and with nothing
 * stored friends-only is marked. The after-test hook resets the sign-in left by the blacklist
 * test.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.user.settings.activity.MyOrgInfoPrivacyActivity;
import com.alibaba.android.user.settings.fragment.BlacklistFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BlacklistService;
import unnamed.IdRes2;
import unnamed.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @org.junit.After
    public void signOut() {
        com.alibaba.android.dingtalk.userbase.UserProfileStore.getInstance().setProfileExtension(null);
        com.alibaba.android.dingtalk.userbase.UserContext.getInstance().setCurrentUid(0L);
    }

    @Test
    public void choosingWhoSeesMyOrgStoresItAndReturnsIt() {
        MyOrgInfoPrivacyActivity activity = Robolectric.buildActivity(MyOrgInfoPrivacyActivity.class).setup().get();
        // Nothing stored yet: friends only is checked.
        assertEquals(View.VISIBLE, activity.findViewById(IdRes2.only_friend_selected).getVisibility());

        // One tap moves the mark, stores 1 and sets an OK result.
        activity.findViewById(IdRes2.rl_everyone_selected).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(IdRes2.everyone_selected).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(IdRes2.only_friend_selected).getVisibility());
        assertEquals(1, PreferenceUtils.getInt(activity, "pref_key_auth_org", 0));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, result.getIntExtra("intent_key_auth_org_privacy", -1));
    }

    @Test
    public void aStoredChoiceIsShownOnOpen() {
        // Stored before the page is built, because the page reads the value on create.
        PreferenceUtils.putInt(org.robolectric.RuntimeEnvironment.getApplication(), "pref_key_auth_org", 2);
        MyOrgInfoPrivacyActivity activity = Robolectric.buildActivity(MyOrgInfoPrivacyActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(IdRes2.nobody_selected).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(IdRes2.only_friend_selected).getVisibility());
    }

    @Test
    public void blockedUsersAreListedNewestFirstAndATapUnblocksOne() {
        // the signed-in user blocked Bob (99), then Bo (43), at the contact service
        com.alibaba.android.user.profile.MyProfileActivityV3 profile = MyProfileJobTest.openProfile(0);
        for (long uid : new long[] {99L, 43L}) {
            // The second argument is null; the later ordering check needs uid 43 added after uid
            // 99.
            BlacklistService.getInstance().addToBlacklist(uid, null);
        }
        // the profile's "Blocked users" opens the list in the plain host page
        profile.findViewById(unnamed.R.id.tv_my_profile_blacklist).performClick();
        // The row only records an intent; the host page built from it puts the list fragment in
        // its content view.
        FragmentActivity host = Robolectric.buildActivity(com.alibaba.android.dingtalkbase.FragmentHostActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        BlacklistFragment page = (BlacklistFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Lets the list load before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first: the last-added uid 43 heads the list.
        assertEquals("Bo", page.getBlacklist().get(0).nick);
        assertEquals(2, page.getBlacklist().size());

        // Tapping row 0 unblocks that user; after the drain only uid 99 remains.
        shadowOf(page.list_view).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getBlacklist().size());
        assertEquals("Bob", page.getBlacklist().get(0).nick);
    }
}
