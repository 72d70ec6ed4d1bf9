/*
 * Exercises four organisation pages one by one: the quit page reached through
 * LoginFlowHelper.openOrgQuitPage, the staff-adding page for a new organisation, the apply-form
 * question editor and the team-size picker. Each test builds its page from the intent another
 * activity started, then acts on its views. Where results are posted, it idles the main looper
 * first. Outcomes are read from toasts, a local broadcast, the shared OrgFormModel instance or the
 * result intent.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.user.contact.activities.QuitOrgActivity;
import com.alibaba.android.user.contact.orgcreation.activities.CreateOrgAddStaffActivity;

import com.alibaba.android.dingtalk.userbase.model.OrgFormItemObject;
import com.alibaba.android.dingtalk.userbase.model.OrgFormObject;
import com.alibaba.android.user.contact.orgapply.OrgApplyFormCustomizeEditActivity;

import java.util.ArrayList;

import com.alibaba.android.dingtalk.userbase.model.TeamScaleObject;
import com.alibaba.android.user.contact.activities.SelectOrgScaleActivity;

import unnamed.OrgFormModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.IdRes2;
import unnamed.LoginFlowHelper;

@RunWith(RobolectricTestRunner.class)
public class OrgJobTest {

    /**
     * A bare Activity serves as the launcher. The helper only starts an intent, and
     * QuitOrgActivity is built from it with the extras it carries, including orgId.
     */
    private static QuitOrgActivity openQuitPage(long orgId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginFlowHelper.openOrgQuitPage(from, orgId);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(QuitOrgActivity.class, started).setup().get();
    }

    @Test
    public void choosingAnotherReasonUnchecksTheFirstAndUncheckingDisablesConfirm() {
        QuitOrgActivity activity = openQuitPage(1001L);
        activity.findViewById(IdRes2.rl_reason1).performClick();
        activity.findViewById(IdRes2.rl_reason7).performClick();
        // Choosing reason 7 after reason 1 replaces it: selectedReason takes the seventh reason's
        // value and the first box is unchecked, so only one reason is held at a time.
        assertEquals(26, activity.selectedReason);
        assertFalse(activity.reasonCheckBoxes.get(0).isChecked());

        activity.findViewById(IdRes2.rl_reason7).performClick();
        // Tapping the checked reason again clears selectedReason to 0, and with no reason chosen
        // the confirm button is disabled.
        assertEquals(0, activity.selectedReason);
        assertFalse(activity.confirmButton.isEnabled());
    }

    @Test
    public void withoutAnOrgIdTheServerRefusesAndThePageStays() {
        // Org id 0 matches no organisation, so the quit request fails, and the expected toast
        // comes from that failure.
        QuitOrgActivity activity = openQuitPage(0L);
        activity.findViewById(IdRes2.rl_reason2).performClick();
        activity.confirmButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server's answer is delivered on the main looper, so the looper is idled before the
        // toast and the finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals("Unknown organization", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingStaffToANewOrgCreatesTheUserAndHandsItToTheMemberList() {
        final ArrayList<UserIdentityObject> chosen = new ArrayList<>();
        // "activity_identify" set to "create_org" selects the new-organisation flow that the rest
        // of the test relies on.
        Intent intent = new Intent().putExtra("activity_identify", "create_org").putExtra("title", "Add staff");
        CreateOrgAddStaffActivity activity = Robolectric.buildActivity(CreateOrgAddStaffActivity.class, intent).setup().get();
        // The page hands the chosen people back through a local broadcast with this action, so the
        // test listens for it rather than reading the page.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent received) {
                chosen.addAll(received.<UserIdentityObject>getParcelableArrayListExtra("choose_user_identities"));
            }
        }, new IntentFilter("com.workapp.choose.people.from.contact"));

        activity.mobileEdit.setText("13800000001");
        activity.nextButton.performClick();
        // A mobile with no name is rejected with a toast before any user is created.
        assertEquals("Please enter the name", ShadowToast.getTextOfLatestToast());

        activity.nameEdit.setText("Lin");
        activity.nextButton.performClick();
        // The user is created with the answer posted to the main looper; idling lets the broadcast
        // fire before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, chosen.size());
        assertEquals("Lin", chosen.get(0).nick);
        assertTrue(chosen.get(0).uid > 0);
        // After a successful add the name field is emptied, ready for the next person.
        assertEquals("", activity.nameEdit.getText().toString());
    }

    @Test
    public void aNewApplicationQuestionIsSavedBeforeThePhotoItem() {
        // The form as the organisation keeps it: one photo item.
        OrgFormObject form = new OrgFormObject();
        form.orgId = 1001L;
        form.items = new ArrayList<>();
        OrgFormItemObject photo = new OrgFormItemObject();
        photo.type = 1;
        form.items.add(photo);
        // The form is stored under org 1001 before the editor opens, so the editor starts from a
        // form that already has the photo item.
        OrgFormModel.getInstance().updateForm(1001L, form, null);

        // the org's apply-form page (a web page) opens the edit page from the started app
        com.alibaba.android.rimet.LauncherActivity home = com.alibaba.android.rimet.SignIn.asUser("13800000031", "pw");
        // The edit page is started from the signed-in home activity and built from the recorded
        // intent, the same launch path as a real start.
        home.startActivity(new Intent(home, OrgApplyFormCustomizeEditActivity.class));
        OrgApplyFormCustomizeEditActivity activity = Robolectric.buildActivity(OrgApplyFormCustomizeEditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        activity.questionInputView.setText("Which team?");
        activity.mustFillSwitchView.setChecked(true);
        // A menu item with id 0 is passed to onOptionsItemSelected, which triggers the save the
        // assertions below expect.
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        OrgFormObject kept = OrgFormModel.getInstance().getFormObject();
        assertEquals(2, kept.items.size());
        // The new question lands at index 0, ahead of the existing photo item of type 1, and keeps
        // the required flag set by the switch.
        assertEquals("Which team?", kept.items.get(0).fieldName);
        assertTrue(kept.items.get(0).required);
        assertEquals(1, kept.items.get(1).type);
    }

    @Test
    public void pickingATeamSizeReturnsItAndMarksTheCurrentOne() {
        com.alibaba.android.rimet.LauncherActivity home = Robolectric.buildActivity(com.alibaba.android.rimet.LauncherActivity.class).setup().get();
        // With anchor_id 2 the test expects the row at position 1 to carry the check mark.
        home.startActivity(new Intent(home, SelectOrgScaleActivity.class).putExtra("anchor_id", 2));
        SelectOrgScaleActivity activity = Robolectric.buildActivity(SelectOrgScaleActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Lets the config request finish before the offered sizes are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // the config sends no sizes: the app's own list is offered
        assertEquals(5, activity.mLvOrgScale.getAdapter().getCount());
        // getView is called directly to inspect row 1 without laying out the ListView.
        View current = activity.scaleAdapter.getView(1, null, activity.mLvOrgScale);
        assertEquals(View.VISIBLE, current.findViewById(IdRes2.iv_scale).getVisibility());

        // Clicking row 0 returns that size as the result and finishes the page.
        activity.mLvOrgScale.performItemClick(null, 0, 0);

        TeamScaleObject picked = (TeamScaleObject) shadowOf(activity).getResultIntent().getSerializableExtra("intent_key_team_scale_object");
        // The result is read back from the serializable extra under intent_key_team_scale_object.
        assertEquals("1–20 people", picked.text);
        assertTrue(activity.isFinishing());
    }
}
