/*
 * Drives the whole input panel inside a real activity: the bar starts closed, a tap on it opens
 * the editor, and text leaves through the toolbar's send button. The shared setup enables one
 * emotion button and installs a toolbar whose send handler copies the plain text into sent and
 * clears the input. It also records every new state in states, so tests can check the exact state
 * sequence. The second test expands to a full-screen panel added to the activity's content view
 * and checks that both panels share one edit text. Tear-down finishes the activity and empties the
 * tracker singleton's lists.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.RIdRes
import unnamed.RichEditToolbarParam
import unnamed.SpmTracker

/** The chat input panel: a tap on the closed bar opens the editor, typed text goes out through the send key. */
@RunWith(RobolectricTestRunner::class)
class RichInputPanelTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val panel = RichInputPanel(activity)
    private val sent = ArrayList<String>()
    private val states = ArrayList<RichInputState>()

    /**
     * JUnit makes a new instance for each test, so this block gives every test a fresh activity,
     * panel and empty lists.
     */
    init {
        activity.setContentView(panel)
        panel.setButtonEnabled(RichEditButtonTypeEnum.EMOTION, true)
        panel.setToolbar(RichEditToolbarParam().apply {
            setButtonTypes(listOf(RichEditButtonTypeEnum.EMOTION))
            // The text is read before clearing; in the reverse order sent would hold an empty
            // string, as the later check of the empty edit text shows.
            setOnSendClickListener {
                sent.add(panel.richText.toPlainText().toString())
                panel.clearInputText()
            }
        })
        panel.setOnRichInputStateChangedListener(object : OnRichInputStateChangedListener {
            override fun onRichInputStateChanged(oldState: RichInputState, newState: RichInputState) {
                states.add(newState)
            }
        })
    }

    @After
    fun tearDown() {
        activity.finish()
        SpmTracker.getInstance().clicks.clear()
        SpmTracker.getInstance().events.clear()
    }

    @Test
    fun tapOnClosedBarOpensEditorAndTypedTextIsSent() {
        assertEquals(View.GONE, panel.editView.visibility)
        panel.defaultView.textContentLayout.performClick()
        assertEquals(RichInputState.ActiveNormal, panel.getState())
        assertEquals(View.VISIBLE, panel.editView.visibility)
        assertEquals(View.GONE, panel.defaultView.visibility)
        assertTrue(panel.getRichEditText().hasFocus())

        panel.getRichEditText().append("hello")
        panel.getToolbar().findViewById<View>(RIdRes.btn_send).performClick()
        assertEquals(listOf("hello"), sent)
        assertEquals("", panel.getRichEditText().text.toString())

        // closing keeps what was typed since, shown in the closed bar
        panel.getRichEditText().append("later")
        panel.closeInputPanel()
        // Idling the main looper runs whatever closing posted, so the Inactive state and the bar's
        // copy of the text are in place before the checks.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(RichInputState.ActiveNormal, RichInputState.Inactive), states)
        assertEquals(View.GONE, panel.editView.visibility)
        assertEquals("later", panel.defaultView.textContent.text.toString())
    }

    @Test
    fun fullScreenEditorTakesTheTextAndGivesItBackOnCollapse() {
        panel.defaultView.textContentLayout.performClick()
        panel.getRichEditText().append("draft")
        panel.editView.btnExpand.performClick()
        assertEquals(RichInputState.ActiveFullScreen, panel.getState())
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // single() fails if no full panel, or more than one, was added to the content view.
        val full = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<RichInputFullPanel>().single()
        assertEquals(View.VISIBLE, full.visibility)
        assertEquals("draft", full.getRichEditText().text.toString())
        assertSame(full.getRichEditText(), panel.getRichEditText())

        full.getRichEditText().append(" more")
        full.findViewById<View>(RIdRes.btn_collapse).performClick()
        // Collapsing goes straight to Inactive rather than back to ActiveNormal, and the text
        // typed in full screen reaches both the editor and the closed bar.
        assertEquals(listOf(RichInputState.ActiveNormal, RichInputState.ActiveFullScreen, RichInputState.Inactive), states)
        assertEquals("draft more", panel.getRichEditText().text.toString())
        assertEquals("draft more", panel.defaultView.textContent.text.toString())
    }
}
