package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage

/**
 * Shows a picture of the rich editor in place of its object character, at the picture's display
 * size: the local file once it can be read, a grey box until then. editable tells whether the
 * editor may still change it.
 */
class ImageSpan(val image: RTImage, val editable: Boolean) : ReplacementSpan() {
    private var chosen: Boolean = false
    private var bitmap: Bitmap? = null

    /** True once the picture was picked again in the media chooser (it then goes to the toolbar). */
    fun isChosen(): Boolean = chosen

    fun setChosen(chosen: Boolean) {
        this.chosen = chosen
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            fm.ascent = -image.displayHeight
            fm.descent = 0
            fm.top = fm.ascent
            fm.bottom = 0
        }
        return image.displayWidth
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val box = RectF(x, (y - image.displayHeight).toFloat(), x + image.displayWidth, y.toFloat())
        val picture = bitmap ?: image.filePath?.let { BitmapFactory.decodeFile(it) }?.also { bitmap = it }
        if (picture != null) {
            canvas.drawBitmap(picture, Rect(0, 0, picture.width, picture.height), box, null)
        } else {
            val color = paint.color
            paint.color = 0xFFE5E5E5.toInt()
            canvas.drawRect(box, paint)
            paint.color = color
        }
    }
}
