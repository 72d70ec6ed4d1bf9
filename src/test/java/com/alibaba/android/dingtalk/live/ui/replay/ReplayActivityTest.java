package com.alibaba.android.dingtalk.live.ui.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.dingtalk.live.navigator.LiveNavigator;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.android.dingtalk.videokit.base.VideoKitStandIn;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.doraemon.navigator.Navigator;
import com.laiwang.idl.server.LiveReplayServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReplayActivityTest {

    @After
    public void tearDown() {
        LiveReplayServer.getInstance().clear();
        VideoKitStandIn.clearMedia();
        ReplayManager.getInstance().reset();
    }

    /** Opens the replay the way the app does: LiveNavigator builds the intent, or the replay's URL alone. */
    private ReplayActivity openReplay(String uuid, boolean byUrl) {
        Activity from = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LiveInfoObject info = new LiveInfoObject();
        info.liveUuid = uuid;
        if (byUrl) {
            new Navigator().from(from).to(LiveNavigator.URL_REPLAY + "?liveUuid=" + uuid);
        } else {
            LiveNavigator.navToReplay(from, info, intent -> intent);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        ReplayActivity activity = Robolectric.buildActivity(ReplayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void replayShowsTitleAndChaptersAndPlaysAndPauses() {
        LiveReplayServer.getInstance().putReplay(
                new LiveReplayServer.Replay("u1", "c1", "Quarterly review", "Numbers of Q3", "https://media.example/u1.m3u8", 600000L, 7L),
                Arrays.asList(new LiveReplayServer.Chapter(0L, "Opening"), new LiveReplayServer.Chapter(120000L, "Results")));
        VideoKitStandIn.putMedia("https://media.example/u1.m3u8", 600000);

        ReplayActivity activity = openReplay("u1", true);

        assertEquals("Quarterly review", activity.titleWidget.getData().getTitle());
        assertEquals(2, activity.chapterManager.getChapterView().getChildCount());
        assertTrue(ReplayActivity.isPlaying(activity));
        activity.bottomPlaybackSection.performClick();
        assertFalse(ReplayActivity.isPlaying(activity));
    }

    @Test
    public void unknownReplayLeavesThePage() {
        ReplayActivity activity = openReplay("missing", false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
    }
}
