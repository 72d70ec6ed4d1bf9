/*
 * Checks RichInputController driving a RichEditToolbar and a RichEditText in a real
 * AppCompatActivity. init enables LITERAL, AT and EMOTION and applies params with those button
 * types. The send listener records each clicked view in sent. The Host's only member is a fresh
 * RichInputAIView. The tests cover when send shows and sends, holding a send while a picture is
 * still local, bolding through the style row as the selection follows it, the add-app button
 * waiting for send to go, and a button leaving and rejoining the row after a delay. tearDown
 * cancels any pending button refresh and clears the SpmTracker singleton.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.RIdRes
import unnamed.RichEditMediaHelper
import unnamed.RichEditToolbarParam
import unnamed.SpmTracker
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RichInputControllerTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val editor = RichEditText(activity)
    private val toolbar = RichEditToolbar(activity)
    private val sent = ArrayList<View?>()
    private val controller: RichInputController

    init {
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.addView(editor, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600))
        root.addView(toolbar)
        activity.setContentView(root)
        controller = RichInputController(activity, editor, toolbar, false, object : RichInputController.Host {
            override val aIView = RichInputAIView(activity)
        })
        val types = listOf(RichEditButtonTypeEnum.LITERAL, RichEditButtonTypeEnum.AT, RichEditButtonTypeEnum.EMOTION)
        // The buttons are enabled before applyParams hands the controller the same type list.
        types.forEach { controller.setButtonEnabled(it, true) }
        controller.applyParams(RichEditToolbarParam().apply {
            setButtonTypes(types)
            setOnSendClickListener { sent.add(it) }
        })
    }

    @After
    fun tearDown() {
        controller.cancelButtonRefresh()
        SpmTracker.getInstance().clicks.clear()
        SpmTracker.getInstance().events.clear()
    }

    @Test
    fun typedTextCanBeSentUnlessAPictureIsStillLocal() {
        val send = toolbar.findViewById<View>(RIdRes.btn_send)
        // With the editor empty, send starts out hidden; typing shows it, and one click sends
        // once.
        assertEquals(View.GONE, send.visibility)
        editor.setText("hi")
        assertEquals(View.VISIBLE, send.visibility)
        toolbar.performSendClick()
        assertEquals(1, sent.size)

        // "hi" is 2 characters, so the appended object replacement character sits at index 2,
        // where the image span with a local path is applied.
        editor.text!!.append("\uFFFC")
        RichEditMediaHelper.imageHelper.applyImageSpan(editor.text!!, 2, RTImage("/tmp/local.png"), true)
        assertFalse(controller.isMediaReady)
        toolbar.performSendClick()
        assertEquals(1, sent.size)
        // While the picture is local, isMediaReady is false: the send is refused, sent stays at 1,
        // and a toast explains why.
        assertEquals("Pictures are still uploading, send once they are done", ShadowToast.getTextOfLatestToast())

        editor.setText("")
        // Emptying the editor hides send again.
        assertEquals(View.GONE, send.visibility)
    }

    @Test
    fun styleRowBoldsTheSelectedText() {
        editor.setText("hello world")
        editor.setSelection(0, 5)
        // LITERAL swaps the main row for the style sub-row and records its click id in SpmTracker.
        toolbar.performButtonClick(RichEditButtonTypeEnum.LITERAL)
        assertEquals(View.VISIBLE, toolbar.findViewById<View>(RIdRes.layout_sub_toolbar).visibility)
        assertEquals(View.GONE, toolbar.findViewById<View>(RIdRes.layout_toolbar).visibility)
        assertTrue(SpmTracker.getInstance().clicks.contains("rich_edit_literal_click"))

        val bold = toolbar.getButtonByType(RichEditButtonTypeEnum.BOLD)!!
        bold.performClick()
        assertTrue(bold.isSelected)
        // Only "hello" (0 to 5) is bold; "world" (6 to 11) has no bold value at all.
        assertEquals(true, RichEditMediaHelper.BOLD.valueIn(editor.text!!, 0, 5))
        assertNull(RichEditMediaHelper.BOLD.valueIn(editor.text!!, 6, 11))

        // the editor's selection tells the row what the text at the cursor has
        editor.setSelection(8)
        // Offset 8 falls inside the plain "world", so the bold button deselects; offset 3 falls
        // inside the bold "hello", so it reselects.
        assertFalse(bold.isSelected)
        editor.setSelection(3)
        assertTrue(bold.isSelected)
        // unbolding the middle keeps the rest of the word bold
        editor.setSelection(1, 3)
        bold.performClick()
        assertNull(RichEditMediaHelper.BOLD.valueIn(editor.text!!, 1, 3))
        // After unbolding 1 to 3, characters 3 to 5 are still bold.
        assertEquals(true, RichEditMediaHelper.BOLD.valueIn(editor.text!!, 3, 5))

        // The first child of the sub-row brings the main row back.
        toolbar.findViewById<ViewGroup>(RIdRes.sub_toolbar_container).getChildAt(0).performClick()
        assertEquals(View.VISIBLE, toolbar.findViewById<View>(RIdRes.layout_toolbar).visibility)
    }

    @Test
    fun addAppSwitchedOnWhileTextIsTypedWaitsUntilTheSendButtonGoes() {
        val addApp = toolbar.findViewById<View>(RIdRes.btn_add_app)
        editor.setText("hi")
        // While text is typed, send takes the slot, so the newly enabled add-app button stays gone
        // until the editor is emptied.
        controller.setButtonEnabled(RichEditButtonTypeEnum.ADD_APP, true)
        assertEquals(View.VISIBLE, toolbar.findViewById<View>(RIdRes.btn_send).visibility)
        assertEquals(View.GONE, addApp.visibility)
        editor.setText("")
        assertEquals(View.VISIBLE, addApp.visibility)
    }

    @Test
    fun aButtonSwitchedOffAndOnAgainComesBackToTheRow() {
        val row = toolbar.findViewById<ViewGroup>(RIdRes.toolbar_container)
        val at = toolbar.getButtonByType(RichEditButtonTypeEnum.AT)!!
        controller.setButtonEnabled(RichEditButtonTypeEnum.AT, false)
        // The removal only takes effect once the looper has advanced 200 ms, which is why tearDown
        // cancels any refresh still pending.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(-1, row.indexOfChild(at))
        controller.setButtonEnabled(RichEditButtonTypeEnum.AT, true)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // The same button instance is put back into the row, not a new one.
        assertTrue(row.indexOfChild(at) >= 0)
    }
}
