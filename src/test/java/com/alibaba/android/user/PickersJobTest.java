package com.alibaba.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.user.contact.activities.OutSidePositionEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PickersJobTest {

    private static OutSidePositionEditActivity open(String name) {
        Intent intent = new Intent();
        if (name != null) {
            intent.putExtra("outside_position_name", name);
        }
        return Robolectric.buildActivity(OutSidePositionEditActivity.class, intent).setup().get();
    }

    @Test
    public void customPositionIsReturned() {
        OutSidePositionEditActivity activity = open("Sales lead");
        assertEquals(View.VISIBLE, activity.customPositionEdit.getVisibility());
        assertEquals("Sales lead", activity.customPositionEdit.getText().toString());
        activity.customPositionEdit.setText("Buyer");

        activity.onOptionsItemSelected(new RoboMenuItem(1));

        Intent result = shadowOf(activity).getResultIntent();
        assertFalse(result.getBooleanExtra("is_sync_inner_position", true));
        assertEquals("Buyer", result.getStringExtra("outside_position_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankCustomNameFallsBackToTheInnerPosition() {
        OutSidePositionEditActivity activity = open(null);
        activity.useCustomOption.performClick();
        activity.customPositionEdit.setText("   ");

        activity.onOptionsItemSelected(new RoboMenuItem(1));

        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("is_sync_inner_position", false));
        assertFalse(result.hasExtra("outside_position_name"));
    }
}
