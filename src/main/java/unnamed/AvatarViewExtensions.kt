package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A button that dims to touchAlpha while pressed and rests at alpha; a tap runs onClick.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.bindClickEffect(alpha: Float, touchAlpha: Float, onClick: () -> Unit) {
    this.alpha = alpha
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = touchAlpha
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = alpha
        }
        false
    }
    setOnClickListener { onClick() }
}

fun TextView.setButtonText(text: String) {
    this.text = text
    contentDescription = text
}

/** The id an album result is addressed to: this fragment's page. */
fun Fragment.activityIdentify(): Int = activity?.hashCode() ?: 0
