package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.user.settings.activity.MyOrgInfoPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.IdRes2;
import unnamed.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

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
}
