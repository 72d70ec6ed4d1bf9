package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Looks a view up in an activity's content.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findView(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
