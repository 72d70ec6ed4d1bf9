/*
 * Covers three things in FlashDetailVideoView: its time labels, passing full-screen requests to
 * the IMediaCtrlProvider given at attach, and taking over a controller that is already playing
 * when a new view receives it.
 */
package com.alibaba.android.flash.detail.av

import android.app.Activity
import android.view.View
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
class FlashDetailVideoViewTest {

    @Test
    fun playingAVideoAndAskingForFullScreenHandsThePageTheFullScreenEvent() {
        val url = "https://media.example/minutes/m2.mp4"
        // 3,700,000 ms is 3700 s, which is 1 h 1 min 40 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3_700_000, 0))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FlashDetailVideoView(activity)
        activity.setContentView(view)
        view.playManager = PlayManager(null)
        // Collects every event the view sends to the provider, so the test can check that exactly
        // one FullScreen was sent.
        val events = mutableListOf<MediaCtrlEvent>()
        val controller = PlayController(url, false, 3_700_000L)
        view.attachPlayController(controller, object : IMediaCtrlProvider {
            override fun onMediaCtrlEvent(event: MediaCtrlEvent) { events += event }
        })

        // Over an hour long, so the labels carry hours.
        assertEquals("01:01:40", view.findViewById<TextView>(ViewIds.tv_total_time).text.toString())
        view.findViewById<CheckBox>(ViewIds.cb_play).performClick()
        assertTrue(controller.isPlaying())
        view.findViewById<TextView>(ViewIds.tv_fullscreen).performClick()
        assertEquals(listOf(MediaCtrlEvent.FullScreen), events)
    }

    @Test
    fun aVideoAlreadyPlayingShowsNoLoadingWhenAttachedAgain() {
        val url = "https://media.example/minutes/m2.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The same controller is attached to both views below.
        val controller = PlayController(url, false, 60_000L)
        val first = FlashDetailVideoView(activity)
        activity.setContentView(first)
        first.playManager = PlayManager(null)
        first.attachPlayController(controller, null)
        first.findViewById<CheckBox>(ViewIds.cb_play).performClick()
        // Idling lets the player reach the playing state before the second view attaches.
        ShadowLooper.idleMainLooper()
        assertTrue(controller.isPlaying())

        // The page's view is made again (e.g. turned) and takes the running player.
        val again = FlashDetailVideoView(activity)
        activity.setContentView(again)
        again.playManager = PlayManager(null)
        again.attachPlayController(controller, null)
        // The loading overlay stays hidden because the controller it receives is already playing.
        assertEquals(View.GONE, again.findViewById<View>(ViewIds.view_loading).visibility)
    }
}
