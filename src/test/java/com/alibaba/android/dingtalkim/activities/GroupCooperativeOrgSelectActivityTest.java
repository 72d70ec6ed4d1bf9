/*
 * Robolectric tests of the page that picks cooperating organizations for a group. One test creates
 * three organizations through the contact server and a group, opens the page from a launcher with
 * the group id, picks a row and confirms through menu item 1, then reads the stored organizations
 * from the group server. Another opens the page for a new group, with owner and member
 * organizations passed in the intent, and checks the result intent. The last shows that the page
 * closes itself when it is given neither.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.models.OrgIdNameObject;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.wukong.im.impl.IMServer;
import com.laiwang.idl.server.ContactServer;
import com.laiwang.idl.server.GroupServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class GroupCooperativeOrgSelectActivityTest {

    /**
     * Short factory for the parcelable id-name pairs that are put into the intent.
     */
    private static OrgIdNameObject org(long id, String name) {
        return new OrgIdNameObject(id, name);
    }

    @After
    public void tearDown() {
        UserContext.getInstance().setCurrentUid(0L);
        IMServer.getInstance().clear();
    }

    /** Ann (42, in Acme) owns a group with Bob (7, in Beta) and Cai (8, in Gamma); the page is opened from the home for it. */
    @Test
    public void pickedOrganizationsAreSharedWithTheGroup() {
        // Uid 42 creates the first organization, and the page shows that organization as the main
        // one in its top cell.
        UserContext.getInstance().setCurrentUid(42L);
        ContactServer contacts = (ContactServer) ServiceLocator2.getService(ContactIService.class);
        long acme = contacts.createOrg("Acme", 42L, "Ann");
        long beta = contacts.createOrg("Beta", 7L, "Bob");
        contacts.createOrg("Gamma", 8L, "Cai");
        String cid = IMInterfaceImplTest.createGroup("Team").conversationId();
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.startActivity(new Intent(home, GroupCooperativeOrgSelectActivity.class).putExtra("cid", cid));
        GroupCooperativeOrgSelectActivity activity = Robolectric.buildActivity(GroupCooperativeOrgSelectActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Acme", activity.mainOrgCell.getTitle().toString());
        // displayOrgs must hold two entries, and the confirm item with id 1 starts disabled until
        // a row is picked.
        assertEquals(2, activity.displayOrgs.size());
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(1).isEnabled());

        // Clicking position 1 and then confirming stores acme and beta, in that order, as the
        // group's cooperating organizations, and the page finishes.
        shadowOf(activity.listView).performItemClick(1);
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals(Arrays.asList(acme, beta), GroupServer.getInstance().getCooperativeOrgs(cid));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newGroupTakesEveryMemberOrganizationAsItsResult() {
        // Org 100 is both the owner organization and a member; the result must still carry both
        // member organizations.
        Intent intent = new Intent()
                .putParcelableArrayListExtra("intent_key_group_org_owner", new ArrayList<>(Arrays.asList(org(100L, "Acme"))))
                .putParcelableArrayListExtra("intent_key_group_org_member", new ArrayList<>(Arrays.asList(org(100L, "Acme"), org(200L, "Beta"))));
        GroupCooperativeOrgSelectActivity activity = Robolectric.buildActivity(GroupCooperativeOrgSelectActivity.class, intent).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result intent must carry group_type 13 and the selected list with both member
        // organizations.
        assertEquals(13L, result.getLongExtra("group_type", 0L));
        assertEquals(2, result.getParcelableArrayListExtra("intent_key_group_org_selected").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageWithoutGroupOrOrganizationsCloses() {
        // An empty intent has neither a cid nor organization lists, so the page must finish during
        // setup.
        assertTrue(Robolectric.buildActivity(GroupCooperativeOrgSelectActivity.class, new Intent()).setup().get().isFinishing());
    }
}
