/*
 * Clicks each part of the edit row and records, in order, the types its listener receives. The
 * close control is reached as the quote view's second child after casting it to a ViewGroup.
 * Clicking the rich edit text is expected to add nothing, so the list ends at CloseQuote, and
 * after hide the row itself is GONE.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The edit row of the rich input bar reports which part was clicked, quote close included. */
@RunWith(RobolectricTestRunner::class)
class RichInputEditViewTest {
    @Test
    fun clicksReachTheListenerWithTheirType() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = RichInputEditView(activity)
        val clicks = mutableListOf<RichInputViewType?>()
        view.clickListener = object : OnRichInputClickListener {
            override fun onRichInputClick(type: RichInputViewType?, view: View?) { clicks.add(type) }
        }
        view.btnExpand.performClick()
        view.aiView.performClick()
        view.setQuoteText("quoted")
        view.setQuoteVisible(true)
        assertEquals("quoted", view.quoteView.getText().toString())
        (view.quoteView as ViewGroup).getChildAt(1).performClick()
        view.richEditText.performClick()
        assertEquals(listOf(RichInputViewType.Expand, RichInputViewType.AI_REPLY, RichInputViewType.CloseQuote), clicks)
        view.hide()
        assertEquals(View.GONE, view.visibility)
    }
}
