package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Sets a view's background; a missing view is skipped. */
public final class ViewBackgroundUtils {
    private ViewBackgroundUtils() {
    }

    public static void setBackground(View view, Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }
}
