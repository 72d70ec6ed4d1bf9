/*
 * Opens the region picker preset with a region key, waits for its list to load, drills down two
 * levels, and checks the region that is broadcast locally when a leaf is chosen.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.user.profile.v2.ProfileSelectorCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegionPickerJobTest {

    @Test
    public void drillingDownToALeafSendsTheChosenRegion() throws Exception {
        Intent intent = new Intent().putExtra("region_key", "中国_浙江");
        ProfileSelectorCityActivity activity =
                Robolectric.buildActivity(ProfileSelectorCityActivity.class, intent).setup().get();
        // Polls up to 250 × 20 ms, about 5 s, because the list fills only after work that takes
        // real time; each round sleeps, then drains the posted tasks.
        for (int i = 0; i < 250 && activity.adapter.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getCount());
        // The header shows the first segment of the preset key.
        assertEquals("中国", activity.headerTextView.getText().toString());

        final Intent[] sent = {null};
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent received) {
                sent[0] = received;
            }
        }, new IntentFilter("action_profile_select_city"));
        // Tapping a row that has children reloads the adapter with them instead of finishing.
        activity.adapter.getView(1, null, activity.regionListView).performClick();
        assertEquals("朝阳区", activity.adapter.getItem(0).displayName);
        // Position 1 of the new list is a leaf, so this tap broadcasts and closes the page.
        activity.adapter.getView(1, null, activity.regionListView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The key keeps the full path, the full name drops the first segment, and tempCode carries
        // the leaf's code.
        assertEquals("中国_北京_海淀区", sent[0].getStringExtra("region_key"));
        assertEquals("北京_海淀区", sent[0].getStringExtra("regionFullName"));
        assertEquals("110108", sent[0].getStringExtra("tempCode"));
        assertTrue(activity.isFinishing());
    }
}
