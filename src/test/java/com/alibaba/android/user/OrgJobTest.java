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
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.user.contact.activities.QuitOrgActivity;
import com.alibaba.android.user.contact.orgcreation.activities.CreateOrgAddStaffActivity;

import java.util.ArrayList;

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

    private static QuitOrgActivity openQuitPage(long orgId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginFlowHelper.openOrgQuitPage(from, orgId);
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(QuitOrgActivity.class, started).setup().get();
    }

    @Test
    public void leavingAnOrgWithAReasonClosesThePageAndTellsTheApp() {
        final boolean[] notified = {false};
        QuitOrgActivity activity = openQuitPage(1001L);
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notified[0] = intent.getBooleanExtra("intent_key_quit_org", false);
            }
        }, new IntentFilter("com.workapp.org_employee_change"));
        assertFalse(activity.confirmButton.isEnabled());

        activity.findViewById(IdRes2.rl_reason3).performClick();
        assertEquals(22, activity.selectedReason);
        assertTrue(activity.confirmButton.isEnabled());

        activity.confirmButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertTrue(notified[0]);
    }

    @Test
    public void choosingAnotherReasonUnchecksTheFirstAndUncheckingDisablesConfirm() {
        QuitOrgActivity activity = openQuitPage(1001L);
        activity.findViewById(IdRes2.rl_reason1).performClick();
        activity.findViewById(IdRes2.rl_reason7).performClick();
        assertEquals(26, activity.selectedReason);
        assertFalse(activity.reasonCheckBoxes.get(0).isChecked());

        activity.findViewById(IdRes2.rl_reason7).performClick();
        assertEquals(0, activity.selectedReason);
        assertFalse(activity.confirmButton.isEnabled());
    }

    @Test
    public void withoutAnOrgIdTheServerRefusesAndThePageStays() {
        QuitOrgActivity activity = openQuitPage(0L);
        activity.findViewById(IdRes2.rl_reason2).performClick();
        activity.confirmButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals("Unknown organization", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingStaffToANewOrgCreatesTheUserAndHandsItToTheMemberList() {
        final ArrayList<UserIdentityObject> chosen = new ArrayList<>();
        Intent intent = new Intent().putExtra("activity_identify", "create_org").putExtra("title", "Add staff");
        CreateOrgAddStaffActivity activity = Robolectric.buildActivity(CreateOrgAddStaffActivity.class, intent).setup().get();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent received) {
                chosen.addAll(received.<UserIdentityObject>getParcelableArrayListExtra("choose_user_identities"));
            }
        }, new IntentFilter("com.workapp.choose.people.from.contact"));

        activity.mobileEdit.setText("13800000001");
        activity.nextButton.performClick();
        assertEquals("Please enter the name", ShadowToast.getTextOfLatestToast());

        activity.nameEdit.setText("Lin");
        activity.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, chosen.size());
        assertEquals("Lin", chosen.get(0).nick);
        assertTrue(chosen.get(0).uid > 0);
        assertEquals("", activity.nameEdit.getText().toString());
    }
}
