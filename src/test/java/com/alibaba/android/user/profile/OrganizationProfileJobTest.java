/*
 * Robolectric test that walks from the launcher to the org list and then to an organization's
 * profile, where it accepts the offer to share the mobile number. Helpers create a user and an org
 * on a contact server, and the user signs in. At each hop, the test takes the intent the previous
 * activity started and builds the next activity from it. The @After hook clears the profile
 * extension and sets the uid to 0, so later tests start signed out.
 */
package com.alibaba.android.user.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.profile.v2.MyOrgsActivity;
import com.alibaba.android.user.profile.v2.OrganizationProfileActivity;
import com.laiwang.idl.server.ContactServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.appcompat.app.AlertDialog;

import unnamed.IdRes2;
import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class OrganizationProfileJobTest {

    @After
    public void signOut() {
        UserProfileStore.getInstance().setProfileExtension(null);
        UserContext.getInstance().setCurrentUid(0L);
    }

    @Test
    public void agreeingToShareTheMobileTurnsTheSwitchOnAndHidesTheOffer() {
        long ann = com.alibaba.android.user.Members.user("13800000042");
        ContactServer server = com.alibaba.android.user.Members.contacts();
        // createOrg returns the new org's id, which the server check below uses.
        long acme = server.createOrg("Acme", ann, "Ann Lee");
        LauncherActivity home = com.alibaba.android.rimet.SignIn.asUser("13800000042", "secret");
        home.startActivity(new Intent(home, MyOrgsActivity.class));
        MyOrgsActivity orgs = Robolectric.buildActivity(MyOrgsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        LinearLayout list = orgs.findViewById(IdRes2.org_info_fragment);
        // Clicking the last row of the org list opens the profile page, so the created org has to
        // appear in that row.
        list.getChildAt(list.getChildCount() - 1).performClick();
        OrganizationProfileActivity activity = Robolectric.buildActivity(OrganizationProfileActivity.class,
                shadowOf(orgs).getNextStartedActivity()).setup().get();
        // The share-mobile offer shows before the user agrees.
        assertEquals(View.VISIBLE, activity.findViewById(IdRes2.rl_share_phone).getVisibility());

        activity.findViewById(IdRes2.btn_agree_to_share_phone).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The server records the sharing, the cached profile's first employee setting is updated,
        // and the offer row is hidden.
        assertTrue(server.isSharingMobile(ann, acme));
        assertTrue(UserProfileStore.getInstance().getCurrentProfile().orgEmployees.get(0).empSetting.shareMobile);
        assertEquals(View.GONE, activity.findViewById(IdRes2.rl_share_phone).getVisibility());
    }
}
