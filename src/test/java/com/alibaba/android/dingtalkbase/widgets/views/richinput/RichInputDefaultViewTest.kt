/*
 * Drives the closed input bar under Robolectric and records each click type the bar reports to its
 * listener. The first test clicks the voice button and the text area, then switches to voice mode
 * and checks that the buttons swap. It then bans the bar and expects only the two clicks made
 * before voice mode in the list. The second test turns on the text-v2 switch and sends a raw down
 * and up to the text view. Both events must reach the hold-to-talk listener while the tap still
 * counts as a text click.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.FeatureConfig

/** The default input bar: clicks reported by type, voice mode swaps the buttons, a ban blocks the text area. */
@RunWith(RobolectricTestRunner::class)
class RichInputDefaultViewTest {
    @Test
    fun modesClicksAndBan() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = RichInputDefaultView(activity)
        val clicks = mutableListOf<RichInputViewType?>()
        bar.setOnRichInputClickListener(object : OnRichInputClickListener {
            override fun onRichInputClick(type: RichInputViewType?, view: View?) { clicks.add(type) }
        })
        bar.voiceBtn.performClick()
        bar.textContentLayout.performClick()
        bar.setVoiceMode()
        assertEquals(View.GONE, bar.voiceBtn.visibility)
        assertEquals(View.VISIBLE, bar.keyboardBtn.visibility)
        // In voice mode this click is expected to report nothing, since the final list holds only
        // the two earlier types.
        bar.textContentLayout.performClick()
        bar.setNormalMode()
        bar.showBanned(true)
        bar.textContentLayout.performClick()
        assertEquals(listOf(RichInputViewType.Voice, RichInputViewType.DefaultText), clicks)
        assertEquals(View.VISIBLE, bar.bannedText.visibility)
    }

    @Test
    fun aTapOnTheV2TextIsPassedToHoldToTalkAndClicksTheText() {
        FeatureConfig.setSwitch("rich_input_text_v2", true)
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val bar = RichInputDefaultView(activity)
            val clicks = mutableListOf<RichInputViewType?>()
            bar.setOnRichInputClickListener(object : OnRichInputClickListener {
                override fun onRichInputClick(type: RichInputViewType?, view: View?) { clicks.add(type) }
            })
            val touches = mutableListOf<Int>()
            bar.setHoldToTalkOnTouchListener { _, event -> touches.add(event.actionMasked); true }
            val now = SystemClock.uptimeMillis()
            bar.textContent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            bar.textContent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
            assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), touches)
            assertEquals(listOf(RichInputViewType.DefaultText), clicks)
        } finally {
            // Removing the key in finally restores the default even when an assertion fails, so
            // the switch cannot leak into other tests through the static map.
            FeatureConfig.SWITCHES.remove("rich_input_text_v2")
        }
    }
}
