/*
 * Drives the account id page, opened from the signed-in profile's row, through a valid save and a
 * refused input. It also checks the own-profile refresh policy against a moved system clock. Each
 * page is built from the intent the previous page recorded, so every step runs the real click
 * path. The signed-in user and the profile extension are process-wide, so the after-test hook
 * resets both, and the refresh test restores the config key it sets.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.profile.MyProfileActivityV3;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import android.util.Pair;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.user.policy.ProfileRequestPolicyManager;
import com.alibaba.android.user.profile.v2.DingTalkIdSettingActivity;

import java.time.Duration;




import org.robolectric.shadows.ShadowSystemClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /** Opens the account id page from the profile's row, with the user of 13800000042 signed in. */
    private static DingTalkIdSettingActivity open() {
        MyProfileActivityV3 profile = MyProfileJobTest.openProfile(0);
        profile.findViewById(unnamed.R.id.tv_my_profile_account_id).performClick();
        // The row click only records an intent; building the page from it and calling visible()
        // attaches a window for the later input and dialogs.
        return Robolectric.buildActivity(DingTalkIdSettingActivity.class, shadowOf(profile).getNextStartedActivity()).setup().visible().get();
    }

    @After
    public void signOut() {
        // the signed-in user outlives one test; later starts expect nobody signed in
        UserContext.getInstance().setCurrentUid(0L);
        // The save test writes an account id into the stored extension, so that is cleared as
        // well.
        UserProfileStore.getInstance().setProfileExtension(null);
    }

    @Test
    public void settingTheAccountIdSavesItInTheProfileAndClosesThePage() {
        DingTalkIdSettingActivity activity = open();

        activity.dingTalkIdInput.setText(" Wang_77 ");
        // The page normalises input as it changes: " Wang_77 " is trimmed and lower-cased to
        // "wang_77", and a valid id enables OK.
        assertEquals("wang_77", activity.dingTalkId);
        assertTrue(activity.okButton.isEnabled());
        // OK only opens a confirmation dialog; its positive button starts the save.
        activity.okButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Draining the main looper runs the posted save result, which finishes the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A one-slot array lets the anonymous listener hand its result back to the test body.
        final UserProfileExtensionObject[] profile = new UserProfileExtensionObject[1];
        // No looper drain follows, so the assertions expect this lookup to call back before it
        // returns; on an error profile[0] stays null.
        ContactInterface.getInstance().getUserProfileExtension(UserContext.getInstance().getCurrentUid(), 0L, new ApiEventListener<UserProfileExtensionObject>() {
            @Override
            public void onDataReceived(UserProfileExtensionObject data) {
                profile[0] = data;
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        assertEquals("wang_77", profile[0].dingTalkId);
        // Once an id is set, the profile no longer allows changing it.
        assertFalse(profile[0].mAllowChangeDingTalkId);
    }

    @Test
    public void anInvalidIdIsRefusedBeforeAnyDialog() {
        DingTalkIdSettingActivity activity = open();
        // Kept by identity, so the later check proves that no new dialog appeared, whether or not
        // one existed before.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        activity.dingTalkIdInput.setText("9x");
        activity.okButton.performClick();

        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(activity.getString(unnamed.StringRes4.dingtalk_account_check), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownProfileRefreshWaitsForTheIntervalThenSpreadsRequestsOverTheRandomWindow() {
        UserProfileExtensionObject me = new UserProfileExtensionObject();
        me.uid = 7L;
        UserProfileManager.getInstance().updateCurrentUserProfile(me);
        UserContext.getInstance().setCurrentUid(7L);
        // With refreshInterval 24 and randomMinute 30, the steps below expect a window from 24 h
        // to 24 h 30 min after the recorded request.
        GaeaConfigInterface.getInstance().put("contact", "sel_cache_policy_config", "{\"refreshInterval\":24,\"randomMinute\":30}");
        ProfileRequestPolicyManager policy = ProfileRequestPolicyManager.getInstance();
        // Marks the current clock as uid 7's last request; the later offsets count from here.
        policy.recordCurrentRequestMills(7L);

        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // At 1 h the interval has not passed, so the second value is NO_REQ.
        assertEquals(Long.valueOf(ProfileRequestPolicyManager.NO_REQ), policy.hitPolicyResult().second);

        ShadowSystemClock.advanceBy(Duration.ofMinutes(23 * 60 + 10));
        Pair<Boolean, Long> inWindow = policy.hitPolicyResult();
        assertFalse(inWindow.first);
        // At 24 h 10 min the clock is 10 min into the window; the result is not a hit and carries
        // the 20 min still ahead: 20 × 60 × 1000 = 1,200,000 ms.
        assertEquals(Long.valueOf(20 * 60 * 1000L), inWindow.second);

        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        // At 24 h 40 min the window is over, which gives OVER_MAX_TIME.
        assertEquals(Long.valueOf(ProfileRequestPolicyManager.OVER_MAX_TIME), policy.hitPolicyResult().second);
        // Empties the config so later tests don't inherit this policy.
        GaeaConfigInterface.getInstance().put("contact", "sel_cache_policy_config", "");
    }
}
