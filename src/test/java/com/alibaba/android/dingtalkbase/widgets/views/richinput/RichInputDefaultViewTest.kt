package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
        bar.textContentLayout.performClick()
        bar.setNormalMode()
        bar.showBanned(true)
        bar.textContentLayout.performClick()
        assertEquals(listOf(RichInputViewType.Voice, RichInputViewType.DefaultText), clicks)
        assertEquals(View.VISIBLE, bar.bannedText.visibility)
    }
}
