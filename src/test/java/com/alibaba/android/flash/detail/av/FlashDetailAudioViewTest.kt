/*
 * Plays an audio minutes through FlashDetailAudioView with a shadow media player. The view shows
 * the length and rate of the attached controller, its play box starts and pauses that controller,
 * and fast-forward moves the position ahead.
 */
package com.alibaba.android.flash.detail.av

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import unnamed.PlayController
import unnamed.PlayManager
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashDetailAudioViewTest {

    @Test
    fun playThenSkipForwardPlaysTheRecordingFifteenSecondsOn() {
        val url = "https://media.example/minutes/m1.mp3"
        // 90 s of shadow media, and 90000 ms shows as 01:30 in the total-time label.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(90_000, 0))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FlashDetailAudioView(activity)
        activity.setContentView(view)
        view.playManager = PlayManager(null)
        val controller = PlayController(url, true, 90_000L)
        view.attachPlayController(controller, null)

        assertEquals("01:30", view.findViewById<TextView>(ViewIds.tv_total_time).text.toString())
        // A freshly attached view shows the normal rate.
        assertEquals("1.0x", view.findViewById<TextView>(ViewIds.tv_play_rate).text.toString())
        val play = view.findViewById<CheckBox>(ViewIds.cb_play)
        play.performClick()
        assertTrue(controller.isPlaying())
        assertTrue(play.isChecked)

        // One tap skips ahead 15 s. Idling lets the seek complete, so the position is then at
        // least 15000 ms.
        view.findViewById<TextView>(ViewIds.tv_fast_forward).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(controller.getCurrentPosition() >= 15_000)
        // A second tap on the same box pauses playback.
        play.performClick()
        assertEquals(false, controller.isPlaying())
    }
}
