package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** Shows the text, or hides the view when the text is empty. */
    public static void setText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
