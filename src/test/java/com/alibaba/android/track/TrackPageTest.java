package com.alibaba.android.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.track.activity.TrackActivity;
import com.alibaba.android.track.entrance.ShakeAbnormalDetector;
import com.alibaba.android.track.fragment.TrackHomeFragmentV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.SpmTracker;
import unnamed.TrackItem;
import unnamed.TrackStore;
import unnamed.TrackViewTypes;

@RunWith(RobolectricTestRunner.class)
public class TrackPageTest {

    @Test
    public void multiTaskPageListsRecentTasksAndOpensOne() {
        TrackStore.getInstance().add(new TrackItem(TrackViewTypes.FILE, "Budget.xlsx", "Docs", "https://space.example/file/42", 1L));
        TrackStore.getInstance().add(new TrackItem(TrackViewTypes.CONVERSATION, "Project team", null, "dingtalk://dingtalkclient/page/conversation?cid=7", 2L));
        TrackActivity page = Robolectric.buildActivity(TrackActivity.class).setup().visible().get();
        TrackHomeFragmentV2 home = (TrackHomeFragmentV2) page.homeFragment;
        home.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        home.list.layout(0, 0, 480, 800);
        View first = home.list.getChildAt(0);
        assertEquals("Project team", ((TextView) first.findViewById(unnamed.R.id.track_item_title)).getText().toString());
        assertEquals(TrackViewTypes.FILE, home.adapter.getItemViewType(1));
        first.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("dingtalk://dingtalkclient/page/conversation?cid=7", opened.getDataString());
    }

    @Test
    public void settingsOpenFromMenuAndBackReturnsHome() {
        TrackActivity page = Robolectric.buildActivity(TrackActivity.class).setup().visible().get();
        page.onOptionsItemSelected(new RoboMenuItem(TrackHomeFragmentV2.MENU_SETTING));
        ShadowLooper.idleMainLooper();
        assertSame(page.settingFragment, page.currentFragment);
        page.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertSame(page.homeFragment, page.currentFragment);
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void shakeDetectorReportsBurstOfMoreThanTenEvents() {
        ShakeAbnormalDetector detector = new ShakeAbnormalDetector(new Handler(Looper.getMainLooper()));
        AtomicInteger detected = new AtomicInteger();
        detector.setOnAbnormalDetectListener(detected::incrementAndGet);
        for (int i = 0; i < 10; i++) {
            detector.addEvent("shake" + i);
        }
        assertEquals(0, detected.get());
        detector.addEvent("shake10");
        assertEquals(1, detected.get());
        SpmTracker.Event last = SpmTracker.getInstance().events.get(SpmTracker.getInstance().events.size() - 1);
        assertEquals("multitask_shake_abnormal", last.name);
        assertTrue(last.params.get("events").startsWith("shake0#shake1#"));
        assertTrue(detector.events.isEmpty());
    }

    @Test
    public void shakeEventsOlderThanTheWindowAreDropped() {
        ShakeAbnormalDetector detector = new ShakeAbnormalDetector(new Handler(Looper.getMainLooper()));
        AtomicInteger detected = new AtomicInteger();
        detector.setOnAbnormalDetectListener(detected::incrementAndGet);
        for (int i = 0; i < 10; i++) {
            detector.addEvent("shake" + i);
        }
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        assertTrue(detector.events.isEmpty());
        detector.addEvent("again");
        assertEquals(0, detected.get());
    }
}
