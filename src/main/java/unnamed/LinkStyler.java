/*
 * Recolours each URL span of a spannable with the text view's default link colour.
 */
package unnamed;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

/** Draws the links of a text in the text view's link colour. */
public final class LinkStyler {
    private LinkStyler() {
    }

    public static void applyUrlSpanStyle(Spannable text, TextView view) {
        if (text == null || view == null) {
            return;
        }
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            // The colour span covers the same range and leaves the URLSpan in place; its exclusive
            // edges keep text typed at either end uncoloured.
            text.setSpan(new ForegroundColorSpan(view.getLinkTextColors().getDefaultColor()),
                    text.getSpanStart(span), text.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
