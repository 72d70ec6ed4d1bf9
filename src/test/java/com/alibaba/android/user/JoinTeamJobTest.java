/*
 * Checks how the create-or-join-team page picks its layout from its intent. Opened from the home
 * through ContactInterface, it shows the join-by-id row, and tapping it opens the id search in the
 * common web page. Opened with an organisation name, a corp id and the register source, it shows
 * the matched team first and lets the user switch to other ways. Back then returns to the matched
 * team instead of closing the page.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.user.contact.activities.JoinTeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.lightapp.runtime.activity.CommonWebViewActivity;

import unnamed.IdRes2;

@RunWith(RobolectricTestRunner.class)
public class JoinTeamJobTest {

    @Test
    public void joiningByTeamIdOpensTheIdSearchPage() {
        // A signed-in home is needed to start the page.
        LauncherActivity home = com.alibaba.android.rimet.SignIn.asUser("13800000042", "secret");
        ContactInterface.getInstance().openCreateOrJoinTeam(home, 452);
        // The page is built from the intent the home started.
        JoinTeamActivity activity = Robolectric.buildActivity(JoinTeamActivity.class,
                org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, activity.idLayout.getVisibility());

        activity.idLayout.performClick();
        Intent page = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // The tap opens the common web page with the id search address in its url extra; the
        // referer is empty on this path.
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.dingtalk.com/h5-join-team/idSearchJoin.html?referer=&source=1", page.getStringExtra("url"));
    }

    @Test
    public void matchedTeamCanSwitchToOtherWaysAndBack() {
        // These extras describe a matched team, and the register source sets referer to
        // nativeRegister.
        Intent intent = new Intent().putExtra("org_name", "Acme").putExtra("corp_id", "ding42")
                .putExtra("from", "intent_value_from_register");
        JoinTeamActivity activity = Robolectric.buildActivity(JoinTeamActivity.class, intent).setup().get();
        assertEquals("nativeRegister", activity.referer);
        assertEquals(View.VISIBLE, activity.joinTeamLayout.getVisibility());
        assertEquals(View.GONE, activity.idLayout.getVisibility());

        // The other-ways row hides the matched team and shows the id row, but not the create row.
        activity.findViewById(IdRes2.rl_join_other).performClick();
        assertEquals(View.GONE, activity.joinTeamLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.idLayout.getVisibility());
        assertEquals(View.GONE, activity.createLayout.getVisibility());

        // Back first leaves the other-ways view and restores the matched team without finishing
        // the page.
        activity.onBackPressed();
        assertFalse(activity.joinOthers);
        assertEquals(View.VISIBLE, activity.joinTeamLayout.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
