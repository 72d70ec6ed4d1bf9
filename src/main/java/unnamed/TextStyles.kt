package unnamed

import android.view.View
import android.widget.TextView

/** Text helpers of the settings rows. */
object TextStyles {
    /** Shows the text; an empty text hides the view. */
    @JvmStatic
    fun bindText(view: TextView?, text: CharSequence?) {
        view ?: return
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
