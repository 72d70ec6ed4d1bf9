/*
 * Drives the mobile-number guide page under Robolectric with a profile placed in UserProfileStore
 * beforehand. open builds that profile, checks that the guide URL resolves to
 * MobileSettingGuideActivity, and returns the set-up activity. One test covers an account with a
 * password: tapping change shows a toast once the main looper runs, and the page stays open. The
 * other covers a password-less account: the tap starts the change page at once and finishes the
 * guide.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.user.settings.activity.MobileSettingGuideActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.IdRes2;

@RunWith(RobolectricTestRunner.class)
public class MobileSettingJobTest {

    /**
     * Runs after every test and clears the profile, so a later test in the same run does not start
     * with this user signed in.
     */
    @After
    public void signOut() {
        UserProfileStore.getInstance().setProfileExtension(null);
    }

    /**
     * Only noPassword varies between the tests and decides which branch the change button takes.
     * The mobile 13812345678 is what both tests expect to see, masked on the page or carried in
     * the next URL.
     */
    private MobileSettingGuideActivity open(boolean noPassword) {
        UserProfileExtensionObject me = new UserProfileExtensionObject();
        me.uid = 42L;
        me.mobile = "13812345678";
        me.stateCode = "86";
        me.mobileVerified = true;
        me.noPasswordAccount = noPassword;
        UserProfileStore.getInstance().setProfileExtension(me);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.dingtalk.com/settings/mobile_guide.html"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails early if the manifest stops routing this URL, limited to this package, to the
        // guide activity.
        assertEquals(MobileSettingGuideActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(MobileSettingGuideActivity.class, intent).setup().get();
    }

    @Test
    public void theGuideShowsTheMaskedNumberAndChangingNeedsAVerificationTheStandInRefuses() {
        MobileSettingGuideActivity activity = open(false);
        assertEquals("Your number: 138****5678", ((TextView) activity.findViewById(IdRes2.tv_your_phone)).getText().toString());

        activity.findViewById(IdRes2.btn_change_mobile).performClick();
        // The toast only appears once the queued main-thread work has run, so the looper is idled
        // before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sign-in service is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void anAccountWithoutPasswordGoesStraightToTheChangePage() {
        MobileSettingGuideActivity activity = open(true);

        activity.findViewById(IdRes2.btn_change_mobile).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // startsWith checks only the beginning of the URL, so any query parameters after mobile
        // are left unchecked.
        assertTrue(next.getDataString().startsWith("https://qr.dingtalk.com/settings/mobile_change.html?mobile=13812345678"));
        assertTrue(activity.isFinishing());
    }
}
