/*
 * Opens the organisation score page for a signed-in profile whose only employment is org 42, with
 * manage permission in its details, and checks what the page shows for a stubbed score server.
 * Scores are seeded by putting trend data into the shared server's map under the org id before the
 * page opens. With nothing seeded, the page shows the server's error instead. The after-hook
 * clears both the profile and the server map so seeded data does not reach the next test.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.user.contact.activities.OrgScoreActivity;
import com.alibaba.android.user.model.OrgTrendDataObject;
import com.alibaba.android.user.model.OrgTrendItemObject;
import com.laiwang.idl.server.OrgScoreServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.IdRes2;

@RunWith(RobolectricTestRunner.class)
public class OrgScoreJobTest {

    @After
    public void reset() {
        UserProfileManager.getInstance().updateCurrentUserProfile(null);
        OrgScoreServer.getInstance().clear();
    }

    /**
     * The org id only goes into the intent; the profile always holds org 42. Both tests pass 42,
     * so the page and the profile agree.
     */
    private static OrgScoreActivity open(long orgId) {
        OrgEmployeeExtensionObject employee = new OrgEmployeeExtensionObject();
        employee.orgId = 42L;
        employee.orgName = "Acme";
        employee.orgDetail = new OrgInfoObject();
        employee.orgDetail.managePermission = true;
        UserProfileExtensionObject profile = new UserProfileExtensionObject();
        profile.orgEmployees = new ArrayList<>(Arrays.asList(employee));
        UserProfileManager.getInstance().updateCurrentUserProfile(profile);
        // The page is told which organisation to show through display_enterprise_oid, the same
        // extra the more-settings action uses.
        Intent intent = new Intent().putExtra("display_enterprise_oid", orgId);
        OrgScoreActivity activity = Robolectric.buildActivity(OrgScoreActivity.class, intent).setup().get();
        // Runs main-looper work queued during setup, so the page has handled the server's answer
        // before the assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds a trend entry with only its total set.
     */
    private static OrgTrendItemObject day(int score) {
        OrgTrendItemObject item = new OrgTrendItemObject();
        item.scoreTotal = score;
        return item;
    }

    @Test
    public void theOrgsScoreFillsTheCircleTitleAndGrade() {
        OrgTrendDataObject data = new OrgTrendDataObject();
        data.today = day(88);
        // The recent trend mixes -1 entries with real values. Only today's 88 is asserted, as the
        // text in the score circle.
        data.recentTrendList = Arrays.asList(day(5), day(-1), day(7), day(-1));
        data.orgAuthLeve = 2;
        // Auth level 2 together with right level 203 is expected to give the subtitle "Enterprise
        // V3".
        data.orgRightLevel = 203;
        OrgScoreServer.getInstance().trends.put(42L, data);

        OrgScoreActivity activity = open(42L);

        assertEquals("88", ((TextView) activity.findViewById(IdRes2.tv_org_score_total)).getText().toString());
        assertEquals("Acme", activity.getSupportActionBar().getTitle());
        assertEquals("Enterprise V3", activity.getSupportActionBar().getSubtitle());
        // manageable is expected to match the managePermission set to true in open().
        assertEquals(true, activity.manageable);
    }

    @Test
    public void anOrgWithoutScoreShowsTheServersErrorAndNoGrade() {
        OrgScoreActivity activity = open(42L);

        // With no entry under 42, trendData stays null, the server's message naming org 42 is
        // toasted, and no grade subtitle is set.
        assertNull(activity.trendData);
        assertEquals("no score for org 42", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportActionBar().getSubtitle());
    }
}
