/*
 * Robolectric tests of the page that upgrades a group by binding it to an organization. open()
 * signs in as uid 42, creates an organization that uid 42 belongs to and a group, and opens the
 * page from a launcher with the group id, keeping the cid and the organization id in fields for
 * the assertions. One test picks the listed organization and confirms the dialog; the other calls
 * the static requestUpgrade directly with an organization made by another user and expects a
 * refusal.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServiceLocator2;

@RunWith(RobolectricTestRunner.class)
public class GroupServiceOrgSelectActivityTest {

    /**
     * Both fields are filled by open(), so each test has to call it before reading them.
     */
    private String cid;
    private long acme;

    @After
    public void tearDown() {
        UserContext.getInstance().setCurrentUid(0L);
        IMServer.getInstance().clear();
    }

    /** Ann (42) owns a group and is in Acme; the page is opened from the home for the group. */
    private GroupServiceOrgSelectActivity open() {
        UserContext.getInstance().setCurrentUid(42L);
        acme = ((ContactServer) ServiceLocator2.getService(ContactIService.class)).createOrg("Acme", 42L, "Ann");
        cid = IMInterfaceImplTest.createGroup("Team").conversationId();
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.startActivity(new Intent(home, GroupServiceOrgSelectActivity.class).putExtra("cid", cid));
        return Robolectric.buildActivity(GroupServiceOrgSelectActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pickedOrganizationUpgradesTheGroup() {
        GroupServiceOrgSelectActivity activity = open();
        assertEquals("Acme", activity.listView.getAdapter().getItem(0).toString());
        // Clicking the row only opens a confirm dialog; the upgrade happens after its positive
        // button is pressed and the main looper is idled.
        shadowOf(activity.listView).performItemClick(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the group server's record and the local conversation's extras must reflect the
        // upgrade, and the page shows a toast and finishes.
        assertEquals(Long.valueOf(acme), GroupServer.getInstance().getServiceGroupOrg(cid));
        assertEquals("2", IMServer.getInstance().findConversation(cid).localExtras().get("group_type"));
        assertEquals("The group was upgraded", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void organizationOutsideTheOwnersIsRefused() {
        GroupServiceOrgSelectActivity activity = open();
        // Beta is created by uid 7 rather than the signed-in 42, so the group owner is not a
        // member of it.
        long beta = ((ContactServer) ServiceLocator2.getService(ContactIService.class)).createOrg("Beta", 7L, "Bob");
        // requestUpgrade is called without going through the dialog; it must refuse before any
        // server change, so no service organization is set, a toast explains why, and the page
        // stays open.
        GroupServiceOrgSelectActivity.requestUpgrade(activity, cid, beta);
        assertNull(GroupServer.getInstance().getServiceGroupOrg(cid));
        assertEquals("the group owner is not in this organization", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
