/*
 * Exercises two pickers through their activities. The position editor takes an optional starting
 * name. Its menu item with id 1 sets a result saying whether to sync the inner position and, for a
 * non-blank custom name, carrying the name. The selection-result page lists chosen and required
 * people, lets chosen ones be removed, and updates its title count. On back it broadcasts the
 * remaining chosen list locally, and the test captures that broadcast with a receiver.
 */
package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.user.contact.activities.OutSidePositionEditActivity;
import com.alibaba.android.user.contact.organization.select.SelectResultActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PickersJobTest {

    private static OutSidePositionEditActivity open(String name) {
        Intent intent = new Intent();
        // Without a name the extra is left out entirely rather than put as null, so the page sees
        // no starting position.
        if (name != null) {
            intent.putExtra("outside_position_name", name);
        }
        return Robolectric.buildActivity(OutSidePositionEditActivity.class, intent).setup().get();
    }

    @Test
    public void customPositionIsReturned() {
        OutSidePositionEditActivity activity = open("Sales lead");
        // A passed name opens the editor on the custom option, with the edit field shown and
        // prefilled.
        assertEquals(View.VISIBLE, activity.customPositionEdit.getVisibility());
        assertEquals("Sales lead", activity.customPositionEdit.getText().toString());
        activity.customPositionEdit.setText("Buyer");

        // Menu item id 1 acts as the confirm action: it sets the result intent and finishes the
        // page.
        activity.onOptionsItemSelected(new RoboMenuItem(1));

        Intent result = shadowOf(activity).getResultIntent();
        // The default of true makes this check meaningful, because it passes only if the extra is
        // present and false.
        assertFalse(result.getBooleanExtra("is_sync_inner_position", true));
        assertEquals("Buyer", result.getStringExtra("outside_position_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankCustomNameFallsBackToTheInnerPosition() {
        OutSidePositionEditActivity activity = open(null);
        // With no starting name, the custom option is chosen by a click. Text made only of spaces
        // then counts as blank.
        activity.useCustomOption.performClick();
        activity.customPositionEdit.setText("   ");

        activity.onOptionsItemSelected(new RoboMenuItem(1));

        Intent result = shadowOf(activity).getResultIntent();
        // The default of false means this passes only if the extra is present and true. A blank
        // name also leaves the name extra out.
        assertTrue(result.getBooleanExtra("is_sync_inner_position", false));
        assertFalse(result.hasExtra("outside_position_name"));
    }

    /**
     * The nick and the display name get the same text.
     */
    private static UserIdentityObject person(long uid, String name) {
        UserIdentityObject user = new UserIdentityObject();
        user.uid = uid;
        user.nick = name;
        user.displayName = name;
        return user;
    }

    @Test
    public void chosenPeopleCanBeRemovedAndTheRestGoBack() {
        ArrayList<UserIdentityObject> chosen = new ArrayList<>();
        chosen.add(person(1L, "Lin"));
        chosen.add(person(2L, "Wei"));
        ArrayList<UserIdentityObject> required = new ArrayList<>();
        required.add(person(3L, "Boss"));
        // Two chosen people plus one required person, with a select count of 3; the title counts
        // all three.
        Intent intent = new Intent().putParcelableArrayListExtra("key_selected_user_list", chosen)
                .putParcelableArrayListExtra("key_request_select_user_list", required)
                .putExtra("intent_key_select_count", 3);
        SelectResultActivity activity = Robolectric.buildActivity(SelectResultActivity.class, intent).setup().get();
        final ArrayList<UserIdentityObject> returned = new ArrayList<>();
        // The receiver is registered before anything is removed, so the broadcast sent on back is
        // caught in this process.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent result) {
                returned.addAll(result.<UserIdentityObject>getParcelableArrayListExtra("key_selected_user_list"));
            }
        }, new IntentFilter("action_select_contact_result"));
        assertEquals("3 chosen", activity.getTitle().toString());

        // Row 0 is Lin (chosen here); the required person's remove icon is off.
        View lin = activity.adapter.getView(0, null, new FrameLayout(activity));
        lin.findViewById(unnamed.IdRes2.icon_remove).performClick();
        View boss = activity.adapter.getView(1, null, new FrameLayout(activity));
        assertFalse(boss.findViewById(unnamed.IdRes2.icon_remove).isEnabled());
        // Removing one of the three people drops the title count from 3 to 2.
        assertEquals("2 chosen", activity.getTitle().toString());

        activity.onBackPressed();
        // LocalBroadcastManager delivers sendBroadcast through the main looper, so the receiver
        // runs only after this idle.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, returned.size());
        // Only the remaining chosen person, uid 2, comes back; the required person is not part of
        // the returned list.
        assertEquals(2L, returned.get(0).uid);
    }
}
