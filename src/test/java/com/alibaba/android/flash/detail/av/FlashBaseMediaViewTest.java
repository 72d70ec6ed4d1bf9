/*
 * Exercises FlashBaseMediaView's pause and resume rules and its seek arithmetic. A bare subclass
 * is attached to a PlayController that is backed by Robolectric's shadow media player.
 */
package com.alibaba.android.flash.detail.av;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.PlayController;

@RunWith(RobolectricTestRunner.class)
public class FlashBaseMediaViewTest {

    /**
     * Minimal concrete view whose attach and detach hooks do nothing, so only the base class's
     * behaviour is tested.
     */
    static class Widget extends FlashBaseMediaView {
        Widget(Context context) {
            super(context);
        }

        @Override
        public void onControllerAttached(PlayController controller) {
        }

        @Override
        public void onControllerDetached(PlayController controller) {
        }
    }

    @Test
    public void stoppingThePagePausesAndResumingItPlaysOnFromTheSamePlace() {
        String url = "file:///minutes/a.m4a";
        // Registers a 60 s length so the shadow player can play this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Widget widget = new Widget(RuntimeEnvironment.getApplication());
        widget.attachPlayController(new PlayController(url, true, 60000L), null);

        widget.resumePlay();
        assertTrue(widget.isPlaying());
        // onViewStop pauses playback, and onViewResume restarts only what was playing when the
        // view stopped.
        widget.onViewStop();
        assertFalse(widget.isPlaying());
        widget.onViewResume();
        assertTrue(widget.isPlaying());

        SeekBar seekBar = new SeekBar(RuntimeEnvironment.getApplication());
        seekBar.setMax(100);
        seekBar.setProgress(25);
        // Progress 25 on a bar of 100 over a 60000 ms track maps to 25 / 100 × 60000 = 15000 ms.
        assertEquals(15000, widget.getSeekPosition(seekBar));
        // The reverse mapping: 30000 of 60000 ms is half the track, so the progress is 50 on a bar
        // of 100.
        assertEquals(50, widget.getSeekBarProgress(30000, 60000, seekBar));
    }

    @Test
    public void aPausedPageStaysPausedAfterStopAndResume() {
        Widget widget = new Widget(RuntimeEnvironment.getApplication());
        // This controller is never started, so stop and resume must leave it paused. The total
        // length comes from the 1000 ms given to the controller.
        widget.attachPlayController(new PlayController("", true, 1000L), null);
        widget.onViewStop();
        widget.onViewResume();
        assertFalse(widget.isPlaying());
        assertEquals(1000, widget.getTotalDuration());
    }
}
