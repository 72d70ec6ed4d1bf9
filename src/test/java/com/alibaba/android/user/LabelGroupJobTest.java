/*
 * Tests the label-group editor for org 7. Saving a new group with a named label broadcasts it
 * locally and closes the page. A group whose only label is blank is refused with a hint. open
 * registers a local receiver for the save action before building the page, and the receiver
 * collects every broadcast into the list that is passed in.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.LabelGroupObject;
import com.alibaba.android.dingtalkbase.uidic.cells.C8E2EditCell;
import com.alibaba.android.user.external.manage.LabelGroupEditActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import unnamed.IdRes2;

@RunWith(RobolectricTestRunner.class)
public class LabelGroupJobTest {

    /**
     * The receiver is registered on the application's LocalBroadcastManager, so the activity's
     * save broadcast lands in saved.
     */
    private LabelGroupEditActivity open(List<Intent> saved) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                saved.add(intent);
            }
        }, new IntentFilter("action_key_save_label_group"));
        // org_id 7 is the only extra; with no group passed, the page is in add mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelGroupEditActivity.class).putExtra("org_id", 7L);
        return Robolectric.buildActivity(LabelGroupEditActivity.class, intent).setup().get();
    }

    @Test
    public void aNewGroupWithOneNamedLabelIsSavedAndBroadcastWithItsId() {
        List<Intent> saved = new ArrayList<>();
        LabelGroupEditActivity activity = open(saved);
        // In add mode there is nothing to delete, so the delete button is hidden.
        assertEquals(View.GONE, activity.findViewById(IdRes2.ll_delete_button).getVisibility());
        activity.nameCell.setEditText("Suppliers");
        ListView list = activity.findViewById(IdRes2.list_label);
        // Adds one empty label row; the adapter's view for position 0 is that row's edit cell.
        activity.createAddLabelCell().performClick();
        C8E2EditCell cell = (C8E2EditCell) activity.labelAdapter.getView(0, null, list);
        cell.setEditText("Paper");
        // Marks the cell and its label as the ones being edited, so saving picks up the text typed
        // into the cell.
        activity.editingCell = cell;
        activity.editingLabel = activity.labelGroup.labels.get(0);

        // Selecting Menu.FIRST saves the group.
        activity.onOptionsItemSelected(new RoboMenuItem(android.view.Menu.FIRST));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, saved.size());
        LabelGroupObject group = (LabelGroupObject) saved.get(0).getSerializableExtra("intent_key_label_group");
        // The broadcast group carries an id above zero.
        assertTrue(group.id > 0);
        assertEquals("Paper", group.labels.get(0).name);
        // The broadcast is flagged as add mode.
        assertTrue(saved.get(0).getBooleanExtra("intent_key_label_group_is_add_mode", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGroupWithOnlyBlankLabelsIsNotSent() {
        List<Intent> saved = new ArrayList<>();
        LabelGroupEditActivity activity = open(saved);
        activity.nameCell.setEditText("Suppliers");
        // One label row is added but never named.
        activity.createAddLabelCell().performClick();

        activity.onOptionsItemSelected(new RoboMenuItem(android.view.Menu.FIRST));
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing is broadcast, the blank label stays, and the add-label hint is shown as a toast.
        assertTrue(saved.isEmpty());
        assertEquals(1, activity.labelGroup.labels.size());
        assertEquals(activity.getString(unnamed.StringRes4.dt_external_contact_add_label_hint), ShadowToast.getTextOfLatestToast());
    }
}
