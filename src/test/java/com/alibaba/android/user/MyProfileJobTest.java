/*
 * Opens the user's own profile page after seeding two organisations and signing in. It checks that
 * the segment control and the view pager stay in step in both directions, and that the
 * per-organisation tabs show the nick used in each organisation. openProfile passes the starting
 * page as the "index" extra. The main looper is idled after each click so posted updates land
 * before the assertions.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.profile.MyProfileActivityV3;
import com.alibaba.android.user.profile.fragment.MyProfileFragment;
import com.alibaba.android.user.profile.v2.MultiOrgFragment;
import com.laiwang.idl.server.ContactServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class MyProfileJobTest {

    /**
     * Resets the process-wide profile and uid so other tests start signed out.
     */
    @After
    public void signOut() {
        UserProfileStore.getInstance().setProfileExtension(null);
        UserContext.getInstance().setCurrentUid(0L);
    }

    /** The contact server knows the user of 13800000042 as Lin of Acme (with Bo) and Ann of Globex; they sign in from the start. */
    static MyProfileActivityV3 openProfile(int index) {
        // "Lin" is the nick given when this user creates Acme, and "Ann" the nick when joining
        // Globex, which belongs to uid 99. Uid 43 joins Acme as "Bo", giving it a second member.
        long me = Members.user("13800000042");
        ContactServer contacts = Members.contacts();
        long acme = contacts.createOrg("Acme", me, "Lin");
        contacts.joinOrg(contacts.createOrg("Globex", 99L, "Bob"), me, "Ann");
        contacts.joinOrg(acme, 43L, "Bo");
        LauncherActivity home = SignIn.asUser("13800000042", "secret");
        // The "index" extra picks the pager page shown on open; 1 starts on the second page, as
        // the first assertions expect.
        home.startActivity(new Intent(home, MyProfileActivityV3.class).putExtra("index", index));
        return Robolectric.buildActivity(MyProfileActivityV3.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theProfileShowsTheUserAndATabPerOrganisation() {
        MyProfileActivityV3 activity = openProfile(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.segmentView.getChecked());

        activity.segmentView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("Lin", ((TextView) activity.findViewById(unnamed.R.id.tv_my_profile_nick)).getText().toString());
        // The expected text keeps the first three and last four digits of 13800000042 and masks
        // the middle four.
        assertEquals("138****0042", ((TextView) activity.findViewById(unnamed.R.id.tv_my_profile_mobile)).getText().toString());

        MyProfileFragment page = (MyProfileFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyProfileFragment).findFirst().get();
        MultiOrgFragment orgs = page.orgInfo;
        assertEquals(2, orgs.tabView.getChildCount());
        assertEquals("Lin", orgs.getCurrentUserInfoItemList().get(0).mContent);
        orgs.tabView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann", orgs.getCurrentUserInfoItemList().get(0).mContent);
        // 1002 is the id expected for Globex, the tab now selected, so this check depends on the
        // ids the contact server hands out in creation order.
        assertEquals(1002L, orgs.selectedId);

        activity.viewPager.setCurrentItem(1, false);
        // Moving the pager in code also updates the segment selection, the reverse of the click
        // checked above.
        assertEquals(1, activity.segmentView.getChecked());
    }
}
