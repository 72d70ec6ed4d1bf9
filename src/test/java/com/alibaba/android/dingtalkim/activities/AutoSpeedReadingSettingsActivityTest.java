package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.dingtalkim.views.DtCardSettingItem;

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

    @Test
    public void enabledRowsShowAndKeepTheirSetting() {
        FeatureConfig.setSwitch("im_link_reading", true);
        FeatureConfig.setSwitch("im_chat_speed_reading", true);
        AutoSpeedReadingSettingsActivity activity = Robolectric.buildActivity(AutoSpeedReadingSettingsActivity.class).setup().get();
        DtCardSettingItem link = activity.findViewById(IdRes3.item_link_reading);
        DtCardSettingItem speed = activity.findViewById(IdRes3.item_chat_speed_reading);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertTrue(link.isChecked());
        assertEquals(View.GONE, activity.findViewById(IdRes3.item_auto_image_identification).getVisibility());

        speed.setChecked(false);
        assertFalse(activity.getSettings().getBoolean("dt_im_enable_merge_msg_list_auto_req_summary_card", true));
        link.setChecked(false);
        assertEquals("false", activity.getSettings().getString("dt_im_enable_link_card_auto_summary", null));
    }

    @Test
    public void linkReadingHiddenWhenSummaryIsDisabled() {
        FeatureConfig.setSwitch("im_link_reading", true);
        FeatureConfig.setSwitch("im_auto_summary_disabled", true);
        AutoSpeedReadingSettingsActivity activity = Robolectric.buildActivity(AutoSpeedReadingSettingsActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(IdRes3.item_link_reading).getVisibility());
    }
}
