/*
 * Drives a RichEditToolbar wired to a RichEditText inside a real AppCompatActivity. The editor is
 * laid out 600 px tall above the toolbar, and the two are linked both ways. Each test checks one
 * toolbar feature: the emotion footer replacing the keyboard, the order of chips in the setting
 * bar, and a picked picture file going into the focused editor through the toolbar listener.
 * tearDown clears the SpmTracker singleton's clicks and events and unregisters the editor, so
 * nothing recorded or registered carries over to the next test.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import unnamed.ImageSpan
import unnamed.RIdRes
import unnamed.RichEditManager
import unnamed.SpmTracker
import unnamed.VideoInfo
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RichEditToolbarTest {
    /**
     * setup() drives the activity through its lifecycle, so the content view set in init is
     * attached to a window.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val editor = RichEditText(activity)
    private val toolbar = RichEditToolbar(activity)

    init {
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        root.addView(editor, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600))
        root.addView(toolbar)
        activity.setContentView(root)
        // The toolbar is given the editor and the editor is given the toolbar; the tests rely on
        // both links.
        toolbar.setEditor(editor)
        editor.toolbar = toolbar
    }

    @After
    fun tearDown() {
        SpmTracker.getInstance().clicks.clear()
        SpmTracker.getInstance().events.clear()
        RichEditManager.unregisterEditor(editor)
    }

    @Test
    fun emotionButtonSwapsTheKeyboardForItsPanel() {
        toolbar.setButtons(listOf(RichEditButtonTypeEnum.EMOTION, RichEditButtonTypeEnum.AT))
        // The keyboard height given here becomes the height of the footer container once the
        // emotion panel opens.
        toolbar.setKeyboardHeight(700)
        // Before a panel opens, shouldToggleFooter is true. Once the emotion footer is showing it
        // turns false.
        assertTrue(toolbar.shouldToggleFooter())
        toolbar.performButtonClick(RichEditButtonTypeEnum.EMOTION)
        assertTrue(toolbar.isButtonSelected(RichEditButtonTypeEnum.EMOTION))
        assertTrue(toolbar.isInputFooterShowing())
        assertEquals(700, toolbar.findViewById<View>(RIdRes.input_footer_container).layoutParams.height)
        assertNotNull(toolbar.getEmotionFooter())
        assertFalse(toolbar.shouldToggleFooter())

        // Hiding the footer also clears the emotion button's selection.
        toolbar.hideInputFooterView()
        assertFalse(toolbar.isButtonSelected(RichEditButtonTypeEnum.EMOTION))
        assertFalse(toolbar.isInputFooterShowing())
    }

    @Test
    fun settingBarListsTimingBeforeSilent() {
        // Mute alone shows the setting bar with one chip.
        toolbar.setMute(true)
        val bar = toolbar.findViewById<ViewGroup>(RIdRes.setting_bar_container)
        assertEquals(View.VISIBLE, toolbar.findViewById<View>(RIdRes.layout_setting_bar).visibility)
        assertEquals(1, bar.childCount)
        // A send time one hour ahead (3,600,000 ms) adds a second chip. The chip goes to index 0,
        // ahead of the mute chip, and its text starts with "Send at: ".
        toolbar.setTiming(System.currentTimeMillis() + 3_600_000L)
        assertEquals(2, bar.childCount)
        assertTrue(toolbar.getTimingTimestamp() > 0)
        assertTrue((bar.getChildAt(0) as com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.setting.RichEditSettingView)
            .getText().startsWith("Send at: "))
        // the chip's close mark drops the timing again
        bar.getChildAt(0).findViewById<View>(RIdRes.setting_close).performClick()
        // Closing the timing chip resets the timestamp to 0 and leaves only the mute chip, with
        // mute still selected.
        assertEquals(0L, toolbar.getTimingTimestamp())
        assertEquals(1, bar.childCount)
        assertTrue(toolbar.isMuteSelected())
        // With no timing left, clearing mute hides the whole setting bar.
        toolbar.clearMute()
        assertEquals(View.GONE, toolbar.findViewById<View>(RIdRes.layout_setting_bar).visibility)
    }

    @Test
    fun pickedPictureGoesIntoTheFocusedEditor() {
        RichEditManager.registerEditor(editor)
        editor.requestFocus()
        editor.setText("ab")
        editor.setSelection(2)
        // Idling the main looper lets the focus and selection work posted by requestFocus and
        // setText run before the focused editor is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(editor, RichEditManager.getFocusedEditor())

        val picked = File(activity.cacheDir, "picked.png")
        // Writes a real 40×20 PNG to the cache dir, so the chosen RTImage must report a width of
        // 40.
        picked.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val chosen = ArrayList<RTImage>()
        toolbar.setToolbarListener(object : RichEditToolbarListener {
            override fun onImageChosen(image: RTImage) {
                chosen.add(image)
            }
        })
        toolbar.addMediaFile(picked.absolutePath)
        // Any insertion work the toolbar posts runs during this idle, before the span and text
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, chosen.size)
        assertEquals(40, chosen[0].width)
        val spans = editor.text!!.getSpans(0, editor.length(), ImageSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals(chosen[0], spans[0].image)
        // With the cursor after "ab", the picture goes on a line of its own: a newline, the object
        // replacement character that carries the ImageSpan, then another newline.
        assertEquals("ab\n\uFFFC\n", editor.text.toString())
        // a file that is gone is only reported, nothing goes in
        toolbar.getEditor()!!.setSelection(editor.length())
        toolbar.addMediaFiles(listOf(File(activity.cacheDir, "gone.png").absolutePath))
        // The missing file does not reach onImageChosen, so the count stays at one.
        assertEquals(1, chosen.size)
    }
}
