/*
 * Draws a dim overlay with a rounded transparent hole over a rectangle given in window
 * coordinates, and removes itself when tapped. The rectangle comes from setHighlightRect or, if
 * none was set before the view was made, from the float arguments. A flag in private preferences
 * records the first close, and shouldShowGuide reads it.
 */
package com.alibaba.android.flash.note

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.doraemon.Doraemon

/**
 * The one-time guide over the recording screen's note buttons: the screen dims except the
 * highlighted rectangle (arguments "left", "top", "right", "bottom"); a tap closes it for good.
 */
class FlashNoteGuideFragment : Fragment() {
    /**
     * Held in window coordinates; onDraw shifts it into the view's own space.
     */
    private var highlightRect: RectF? = null

    fun setHighlightRect(rect: RectF) {
        highlightRect = rect
        // Before the view exists this does nothing, and the rect waits for the first draw.
        view?.invalidate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        // An earlier setHighlightRect wins over the arguments; a missing key reads as 0f.
        if (highlightRect == null && args != null) {
            highlightRect = RectF(args.getFloat("left"), args.getFloat("top"), args.getFloat("right"), args.getFloat("bottom"))
        }
        return GuideView(inflater.context).apply {
            setOnClickListener {
                markShown()
                // commitAllowingStateLoss lets the tap close the guide even after the host has
                // saved its state.
                parentFragmentManager.beginTransaction().remove(this@FlashNoteGuideFragment).commitAllowingStateLoss()
            }
        }
    }

    private inner class GuideView(context: Context) : View(context) {
        /**
         * Alpha 153 of 255 dims to about 60 percent black.
         */
        private val dim = Paint().apply { color = Color.argb(153, 0, 0, 0) }
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        init {
            // CLEAR needs a layer of its own; drawn in software, the cleared pixels turn
            // transparent and show what lies under the view.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dim)
            val rect = highlightRect ?: return
            val location = IntArray(2)
            getLocationInWindow(location)
            val local = RectF(rect)
            // Example: window top 300 with the view at window y 80 gives a local top of 220.
            local.offset(-location[0].toFloat(), -location[1].toFloat())
            canvas.drawRoundRect(local, 16f, 16f, clear)
        }
    }

    companion object {
        private const val PREFS = "flash_note_guide"
        private const val KEY_SHOWN = "shown"

        /** True until the guide has been closed once. */
        @JvmStatic
        fun shouldShowGuide(): Boolean {
            return !Doraemon.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SHOWN, false)
        }

        private fun markShown() {
            Doraemon.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SHOWN, true).apply()
        }
    }
}
