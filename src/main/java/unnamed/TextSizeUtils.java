package unnamed;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * Fits a one-line text into its view: the largest size (sp) between the bounds whose text fits the
 * view's width; the smallest when none does.
 */
public final class TextSizeUtils {
    private TextSizeUtils() {
    }

    public static void adjust(TextView view, int minSp, int maxSp) {
        if (view == null) {
            return;
        }
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        String text = String.valueOf(view.getText());
        int size = maxSp;
        for (; size > minSp; size--) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            if (width <= 0 || view.getPaint().measureText(text) <= width) {
                break;
            }
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
