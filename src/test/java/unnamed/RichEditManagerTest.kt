/*
 * Checks how the rich-edit manager refreshes image spans in an editor. A refresh naming a
 * different file leaves the shown image in place, while a refresh for the same file swaps in the
 * new image object and sets its mode. The test then checks that sizing a 1000x500 image keeps the
 * 2:1 ratio.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RichEditManagerTest {
    @Test
    fun aRefreshForAnotherPictureIsDroppedAndAMatchingOneReplacesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val editor = RichEditText(activity)
        activity.setContentView(editor)
        // The object replacement character at index 1 is the anchor for the image span, so every
        // span lookup below covers the range [1, 2).
        editor.setText("a\uFFFC")
        val shown = RTImage("/files/one.png").apply { imageUrl = "https://img.example/one" }
        RichEditMediaHelper.imageHelper.applyImageSpan(editor.text!!, 1, shown, true)

        val other = RTImage("/files/two.png").apply { imageUrl = "https://img.example/two" }
        // The path and URL differ from the shown image, so the span must still hold the original
        // object afterwards.
        RichEditManager.refreshImage(editor, other, 1, 1)
        assertSame(shown, editor.text!!.getSpans(1, 2, ImageSpan::class.java)[0].image)

        // The path and URL match the shown image, and the upload progress is full; this refresh
        // must replace the span's image rather than add a second span.
        val uploaded = RTImage("/files/one.png").apply { imageUrl = "https://img.example/one"; uploadProgress = 100 }
        RichEditManager.refreshImage(editor, uploaded, 1, 1)
        val spans = editor.text!!.getSpans(1, 2, ImageSpan::class.java)
        assertEquals(1, spans.size)
        assertSame(uploaded, spans[0].image)
        assertEquals(1, uploaded.imageMode)

        // 1000x500 at the full-width mode keeps its aspect ratio
        RichEditManager.setImageDisplaySize(editor, uploaded, 1000, 500)
        // The expected height uses integer division: a display width of 600 must give a height of
        // 300.
        assertEquals(uploaded.displayWidth / 2, uploaded.displayHeight)
    }
}
