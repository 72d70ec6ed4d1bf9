package unnamed;

import android.app.Activity;

/** An action a page offers (a menu entry or button), bound to the page it runs on. */
public abstract class BaseActivityAction {
    protected final Activity activity;

    public BaseActivityAction(Activity activity) {
        this.activity = activity;
    }
}
