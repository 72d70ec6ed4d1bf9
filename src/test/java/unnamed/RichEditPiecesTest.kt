/*
 * Tests two rich-edit parts on their own. A bullet paragraph span must clone into a separate span
 * that shares the same bullet data and margin, and its label must resolve back to its class
 * through the span registry. A font picker popup, shown from an anchor view, must report the
 * tapped row to its listener and then close.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletData
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletTypeEnum
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.popup.fontfamilypicker.OnFontSelectedListener
import com.alibaba.android.dingtalkbase.widgets.richedit.util.Paragraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Rich-edit pieces: the bullet span and the font picker popup. */
@RunWith(RobolectricTestRunner::class)
class RichEditPiecesTest {
    @Test
    fun bulletSpanClonesWithItsDataAndIsRegisteredUnderItsLabel() {
        val data = BulletData(BulletTypeEnum.NUMBER, 2)
        // A numbered bullet over characters 0 to 5, with a leading margin of 24.
        val span = BulletParagraphSpan(Paragraph(0, 5), 24, data)
        val clone = span.createClone() as BulletParagraphSpan
        assertNotSame(span, clone)
        // The clone holds the same data object, not a copy, so changes to the bullet data are seen
        // by both spans.
        assertSame(data, clone.data)
        assertEquals(24, clone.getLeadingMargin(true))
        // The constructor that takes a flag, here set to true, reports a leading margin of 0 even
        // when given the same margin value of 24.
        assertEquals(0, BulletParagraphSpan(24, true, data).getLeadingMargin(true))
        // The label of the clone must look up the bullet span class in the registry.
        assertSame(BulletParagraphSpan::class.java, SpanRegistry.get(clone.label()))
    }

    @Test
    fun pickingAFontTellsTheListenerAndClosesThePopup() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = TextView(activity)
        activity.setContentView(anchor)
        var picked: FontFamilyItem? = null
        val popup = FontFamilyPopupWindow(activity, object : OnFontSelectedListener {
            override fun onItemSelected(item: FontFamilyItem?) { picked = item }
        })
        popup.showPopup(anchor)
        // Runs pending main-thread work before the popup's showing state is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(popup.isShowing)
        // The popup's content view holds its rows in its first child; the row at index 1 must be
        // the serif entry.
        val rows = (popup.contentView as ViewGroup).getChildAt(0) as ViewGroup
        rows.getChildAt(1).performClick()
        assertEquals("serif", picked!!.family)
        // Picking a font also dismisses the popup, not only the listener call.
        assertFalse(popup.isShowing)
    }
}
