package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Press feedback of buttons: the button dims while pressed, and a tap runs its action. */
object ClickEffects {
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun bind(view: View, normalAlpha: Float, pressedAlpha: Float, onClick: () -> Unit) {
        view.alpha = normalAlpha
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = pressedAlpha
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = normalAlpha
            }
            false
        }
        view.setOnClickListener { onClick() }
    }

    /** What accessibility services read for the button. */
    @JvmStatic
    fun setDescription(view: View, description: CharSequence) {
        view.contentDescription = description
    }
}
