/*
 * Robolectric tests of the multi-task page. They check that a shake opens it from the launcher
 * with the visited web pages listed, that a stored setting turns shaking off, that the menu
 * switches to the settings fragment while Back steps out again, and that a burst of shakes is
 * reported as a tracking event. Shakes are simulated by sending accelerometer events to every
 * registered listener, so the launcher must be started through home(), after the sensor exists.
 * The task store is a singleton and is emptied after each test.
 */
package com.alibaba.android.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;

import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.track.activity.TrackActivity;
import com.alibaba.android.track.fragment.TrackHomeFragmentV2;
import com.alibaba.android.track.fragment.TrackSettingFragment;
import com.alibaba.lightapp.runtime.activity.CommonWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.concurrent.TimeUnit;

import unnamed.FlashLogger;
import unnamed.PreferenceUtils;
import unnamed.SpmTracker;
import unnamed.TrackStore;
import unnamed.TrackViewTypes;

@RunWith(RobolectricTestRunner.class)
public class TrackPageTest {

    @After
    public void forgetTheTasks() {
        // Clears the visited pages recorded during a test so the next test's list starts empty.
        TrackStore.getInstance().items.clear();
    }

    /** Starts the program with an accelerometer in the phone. */
    private static LauncherActivity home() {
        // The accelerometer is added before the launcher is built, so it is there when the
        // launcher looks it up.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    private static void shake(int times) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int i = 0; i < times; i++) {
            SensorEvent event = SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {30F, 0F, 9.8F}).build();
            shadowOf(sensors).sendSensorEventToListeners(event);
        }
    }

    @Test
    public void aShakeOpensTheMultiTaskPageWithTheWebPagesVisited() {
        LauncherActivity home = home();
        FlashLogger.navToAiAskPage(home, "m-1", false, false);
        Intent web = shadowOf(home).getNextStartedActivity();
        // Building the web page activity records the visit that the task list later shows.
        Robolectric.buildActivity(CommonWebViewActivity.class, web).setup();

        shake(1);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), opened.getComponent().getClassName());
        TrackActivity page = Robolectric.buildActivity(TrackActivity.class, opened).setup().visible().get();
        TrackHomeFragmentV2 list = (TrackHomeFragmentV2) page.homeFragment;
        list.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.list.layout(0, 0, 480, 800);
        // The first row is the visited link, and tapping it starts a page with the same data URI
        // as the one visited.
        assertEquals(TrackViewTypes.LINK, list.adapter.getItemViewType(0));
        list.list.getChildAt(0).performClick();
        assertEquals(web.getDataString(), shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void noShakeOpensThePageWhileItsSettingIsOff() {
        LauncherActivity home = home();
        // With the shake setting stored as false, a shake starts nothing.
        PreferenceUtils.putBoolean(home, TrackSettingFragment.KEY_SHAKE, false);
        shake(1);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void settingsOpenFromMenuAndBackReturnsHome() {
        TrackActivity page = Robolectric.buildActivity(TrackActivity.class).setup().visible().get();
        page.onOptionsItemSelected(new RoboMenuItem(TrackHomeFragmentV2.MENU_SETTING));
        // Idling completes the fragment switch before the current fragment is checked.
        ShadowLooper.idleMainLooper();
        assertSame(page.settingFragment, page.currentFragment);
        // The first Back returns to the home fragment without finishing, and the second Back
        // finishes the page.
        page.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertSame(page.homeFragment, page.currentFragment);
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aBurstOfMoreThanTenShakesIsReported() {
        home();
        int reports = SpmTracker.getInstance().events.size();
        shake(10);
        // Ten shakes add no report, and the eleventh adds one event whose events parameter begins
        // with the launcher's shake entry.
        assertEquals(reports, SpmTracker.getInstance().events.size());
        shake(1);
        SpmTracker.Event last = SpmTracker.getInstance().events.get(SpmTracker.getInstance().events.size() - 1);
        assertEquals("multitask_shake_abnormal", last.name);
        assertTrue(last.params.get("events").startsWith("shake:LauncherActivity#"));
    }

    @Test
    public void shakesOlderThanTheWindowAreNotCounted() {
        home();
        int reports = SpmTracker.getInstance().events.size();
        shake(10);
        // Advancing looper time by 2600 ms ages out the first ten shakes, so the eleventh alone
        // stays under the limit and nothing is reported.
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        shake(1);
        assertEquals(reports, SpmTracker.getInstance().events.size());
    }
}
