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

import com.alibaba.android.dingtalkim.models.OrgIdNameObject;
import com.alibaba.wukong.im.impl.IMServer;
import com.laiwang.idl.server.GroupServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GroupServiceOrgSelectActivityTest {

    private GroupServiceOrgSelectActivity open(String cid) {
        GroupServer.getInstance().putGroupOrgs(cid, Arrays.asList(new OrgIdNameObject(100L, "Acme")),
                Collections.<OrgIdNameObject>emptyList());
        IMServer.getInstance().putConversation(cid, "Team");
        Intent intent = new Intent().putExtra("cid", cid);
        return Robolectric.buildActivity(GroupServiceOrgSelectActivity.class, intent).setup().get();
    }

    @Test
    public void pickedOrganizationUpgradesTheGroup() {
        GroupServiceOrgSelectActivity activity = open("g1");
        assertEquals("Acme", activity.listView.getAdapter().getItem(0).toString());
        shadowOf(activity.listView).performItemClick(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(100L), GroupServer.getInstance().getServiceGroupOrg("g1"));
        assertEquals("2", IMServer.getInstance().findConversation("g1").localExtras().get("group_type"));
        assertEquals("The group was upgraded", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void organizationOutsideTheOwnersIsRefused() {
        GroupServiceOrgSelectActivity activity = open("g2");
        GroupServiceOrgSelectActivity.requestUpgrade(activity, "g2", 200L);
        assertNull(GroupServer.getInstance().getServiceGroupOrg("g2"));
        assertEquals("the group owner is not in this organization", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
