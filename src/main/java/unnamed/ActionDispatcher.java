package unnamed;

import android.app.Activity;

/** Loads the named action bundle of a page and then calls back; the bundles here ship with the app. */
public class ActionDispatcher {
    public interface Callback {
        void onSuccess(Void v);
    }

    public static void load(String bundle, Activity activity, Callback callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
