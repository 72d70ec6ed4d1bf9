/*
 * Feeds speaker lists into FlashAudioDoaView through its PlayManager's data handler, then checks
 * the speaker-count tip and the stage view the DOA view adds.
 */
package com.alibaba.android.flash.detail.doa

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.PlayController
import unnamed.PlayManager
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashAudioDoaViewTest {

    @Test
    fun loadedSpeakersAreStagedOnceAndCounted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FlashAudioDoaView(activity)
        // The view is bound to this manager, so data set on the manager's handler reaches the view
        // without further calls.
        val manager = PlayManager(null).apply { setPlayController(PlayController("", true, 0L)) }
        view.bindPlayManager(manager)
        val tip = view.findViewById<TextView>(ViewIds.tv_speaker_number_tip)

        // An empty list leaves the tip hidden.
        manager.getPlayDataHandler()!!.setDoaSpeakerData(emptyList())
        assertEquals(View.GONE, tip.visibility)

        // A list of two speakers comes first, then a list of one. The test expects the tip to keep
        // the first count of two, so the later list does not restage the speakers.
        manager.getPlayDataHandler()!!.setDoaSpeakerData(listOf(MinutesSpeakerData("a", "A", 30), MinutesSpeakerData("b", "B", 150)))
        manager.getPlayDataHandler()!!.setDoaSpeakerData(listOf(MinutesSpeakerData("c", "C", 90)))
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals("2 speakers recognized, by direction", tip.text.toString())
        // The stage is the container's first child, and the cast fails if anything else was placed
        // there.
        val stage = view.findViewById<FrameLayout>(ViewIds.fl_speaker_container).getChildAt(0) as FlashDoaSpeakerStageView
        assertEquals(true, stage.hasSpeakers())
    }
}
