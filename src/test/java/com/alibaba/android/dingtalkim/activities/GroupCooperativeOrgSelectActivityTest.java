package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.dingtalkim.models.OrgIdNameObject;
import com.laiwang.idl.server.GroupServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GroupCooperativeOrgSelectActivityTest {

    private static OrgIdNameObject org(long id, String name) {
        return new OrgIdNameObject(id, name);
    }

    @Test
    public void pickedOrganizationsAreSharedWithTheGroup() {
        GroupServer.getInstance().putGroupOrgs("g3", Arrays.asList(org(100L, "Acme")),
                Arrays.asList(org(100L, "Acme"), org(200L, "Beta"), org(300L, "Gamma")));
        Intent intent = new Intent().putExtra("cid", "g3");
        GroupCooperativeOrgSelectActivity activity = Robolectric.buildActivity(GroupCooperativeOrgSelectActivity.class, intent).setup().get();
        assertEquals("Acme", activity.mainOrgCell.getTitle().toString());
        assertEquals(2, activity.displayOrgs.size());
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(1).isEnabled());

        shadowOf(activity.listView).performItemClick(1);
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals(Arrays.asList(100L, 200L), GroupServer.getInstance().getCooperativeOrgs("g3"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newGroupTakesEveryMemberOrganizationAsItsResult() {
        Intent intent = new Intent()
                .putParcelableArrayListExtra("intent_key_group_org_owner", new ArrayList<>(Arrays.asList(org(100L, "Acme"))))
                .putParcelableArrayListExtra("intent_key_group_org_member", new ArrayList<>(Arrays.asList(org(100L, "Acme"), org(200L, "Beta"))));
        GroupCooperativeOrgSelectActivity activity = Robolectric.buildActivity(GroupCooperativeOrgSelectActivity.class, intent).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(13L, result.getLongExtra("group_type", 0L));
        assertEquals(2, result.getParcelableArrayListExtra("intent_key_group_org_selected").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageWithoutGroupOrOrganizationsCloses() {
        assertTrue(Robolectric.buildActivity(GroupCooperativeOrgSelectActivity.class, new Intent()).setup().get().isFinishing());
    }
}
