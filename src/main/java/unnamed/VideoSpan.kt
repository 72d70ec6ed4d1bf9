package unnamed

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo

/**
 * Shows a video of the rich editor in place of its object character by its cover, at the video's
 * display size (a dark box while the cover file cannot be read).
 */
class VideoSpan(val video: RTVideo, val editable: Boolean) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            fm.ascent = -video.displayHeight
            fm.descent = 0
            fm.top = fm.ascent
            fm.bottom = 0
        }
        return video.displayWidth
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val box = RectF(x, (y - video.displayHeight).toFloat(), x + video.displayWidth, y.toFloat())
        val cover = video.coverFilePath?.let { BitmapFactory.decodeFile(it) }
        if (cover != null) {
            canvas.drawBitmap(cover, Rect(0, 0, cover.width, cover.height), box, null)
        } else {
            val color = paint.color
            paint.color = 0xFF333333.toInt()
            canvas.drawRect(box, paint)
            paint.color = color
        }
    }
}
