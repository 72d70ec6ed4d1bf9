/*
 * Builds the snackbar text from Options, places it on the activity's content view and shows it for
 * LENGTH_LONG. An icon-font glyph and a space come before the text only when iconFont is set. The
 * action button is added only when showAction is true.
 */
package unnamed

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A toast with an action button (a snackbar at the bottom of the page). */
object ActionToast {
    class Options {
        var text: CharSequence? = null
        var showAction = false
        var actionText: CharSequence? = null
        var onActionClick: View.OnClickListener? = null
        var iconFont: String? = null
        var iconColor = 0
    }

    @JvmStatic
    fun show(activity: Activity, options: Options) {
        val text = SpannableStringBuilder()
        options.iconFont?.let {
            // The colour span covers only the glyph, so the text keeps the snackbar's colour. The
            // default iconColor of 0 is a fully transparent colour int.
            text.append(it, ForegroundColorSpan(options.iconColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(' ')
        }
        text.append(options.text ?: "")
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG)
        if (options.showAction) {
            snackbar.setAction(options.actionText, options.onActionClick)
        }
        snackbar.show()
    }
}
