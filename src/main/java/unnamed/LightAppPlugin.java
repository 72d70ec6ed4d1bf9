package unnamed;

import android.app.Activity;

/** A plugin of a light-app page: set up with the page and torn down with it. */
public abstract class LightAppPlugin {
    public final Activity activity;

    public LightAppPlugin(Activity activity) {
        this.activity = activity;
    }

    public void init() {
    }

    public void onDestroy() {
    }
}
