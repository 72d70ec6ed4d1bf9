package unnamed

import android.view.MotionEvent
import android.view.View

/**
 * Passes every touch on to onTouch and, for a tap (down and up without moving past the touch slop),
 * also calls onClick.
 */
class TouchGestureListener(
    private val onClick: (View?) -> Unit,
    private val onTouch: (View, MotionEvent) -> Boolean
) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    private var tap = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val slop = android.view.ViewConfiguration.get(v.context).scaledTouchSlop
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                tap = true
            }
            MotionEvent.ACTION_MOVE -> if (Math.abs(event.x - downX) > slop || Math.abs(event.y - downY) > slop) tap = false
            MotionEvent.ACTION_UP -> if (tap) onClick(v)
            MotionEvent.ACTION_CANCEL -> tap = false
        }
        return this.onTouch.invoke(v, event)
    }
}
