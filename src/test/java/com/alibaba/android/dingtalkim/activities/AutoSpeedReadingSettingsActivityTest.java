/*
 * Opens the auto speed-reading settings page through the launcher, starting it from the intent the
 * home page recorded. It checks row visibility against feature switches and checks that toggling
 * rows writes the settings. Tear-down clears every switch so one test's values cannot reach the
 * next.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.android.dingtalkim.views.DtCardSettingItem;

import android.content.Intent;

import com.alibaba.android.rimet.LauncherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FeatureConfig;
import unnamed.IdRes3;

@RunWith(RobolectricTestRunner.class)
public class AutoSpeedReadingSettingsActivityTest {

    @After
    public void tearDown() {
        FeatureConfig.SWITCHES.clear();
    }

    private static AutoSpeedReadingSettingsActivity open() {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.startActivity(new Intent(home, AutoSpeedReadingSettingsActivity.class));
        return Robolectric.buildActivity(AutoSpeedReadingSettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void rowsShowUnlessTurnedOffAndKeepTheirSetting() {
        // Only the image row is switched off; link reading, with no switch set, shows and starts
        // checked.
        FeatureConfig.setSwitch("im_image_identification", false);
        AutoSpeedReadingSettingsActivity activity = open();
        DtCardSettingItem link = activity.findViewById(IdRes3.item_link_reading);
        DtCardSettingItem speed = activity.findViewById(IdRes3.item_chat_speed_reading);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertTrue(link.isChecked());
        assertEquals(View.GONE, activity.findViewById(IdRes3.item_auto_image_identification).getVisibility());

        speed.setChecked(false);
        // The merge-list row is read back as a boolean and the link row as the string "false",
        // each with its own getter. A default of true makes this check fail if nothing was
        // written.
        assertFalse(activity.getSettings().getBoolean("dt_im_enable_merge_msg_list_auto_req_summary_card", true));
        link.setChecked(false);
        assertEquals("false", activity.getSettings().getString("dt_im_enable_link_card_auto_summary", null));
    }

    @Test
    public void linkReadingHiddenWhenSummaryIsDisabled() {
        FeatureConfig.setSwitch("im_auto_summary_disabled", true);
        AutoSpeedReadingSettingsActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(IdRes3.item_link_reading).getVisibility());
    }
}
