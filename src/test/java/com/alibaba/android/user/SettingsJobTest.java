package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.settings.activity.MyOrgInfoPrivacyActivity;
import com.alibaba.android.user.settings.fragment.BlacklistFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        PreferenceUtils.putInt(org.robolectric.RuntimeEnvironment.getApplication(), "pref_key_auth_org", 2);
        MyOrgInfoPrivacyActivity activity = Robolectric.buildActivity(MyOrgInfoPrivacyActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(IdRes2.nobody_selected).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(IdRes2.only_friend_selected).getVisibility());
    }

    private static UserProfileObject user(long uid) {
        UserProfileObject user = new UserProfileObject();
        user.uid = uid;
        return user;
    }

    @Test
    public void blockedUsersAreListedNewestFirstAndCanBeUnblocked() {
        // the profile's "Blocked users" opens the list in the plain host page
        com.alibaba.android.user.profile.MyProfileActivityV3 profile = MyProfileJobTest.openProfile(0);
        profile.findViewById(unnamed.R.id.tv_my_profile_blacklist).performClick();
        FragmentActivity host = Robolectric.buildActivity(com.alibaba.android.dingtalkbase.FragmentHostActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        BlacklistFragment first = (BlacklistFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.emptyView.getVisibility());

        first.addToBlacklist(user(101L));
        first.addToBlacklist(user(102L));
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh page loads what the contact service kept.
        BlacklistFragment page = new BlacklistFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.getBlacklist().size());
        assertEquals(102L, page.getBlacklist().get(0).uid);
        assertEquals(View.GONE, page.emptyView.getVisibility());

        page.removeFromBlacklist(102L, 0);
        page.removeFromBlacklist(101L, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.getBlacklist().size());
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
    }
}
