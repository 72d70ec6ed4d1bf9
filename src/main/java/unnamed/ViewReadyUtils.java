package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Runs an action on a view once it has been laid out. */
public final class ViewReadyUtils {
    private ViewReadyUtils() {
    }

    public static void doOnReady(View view, Function1<View, ?> action) {
        if (view.isLaidOut()) {
            action.invoke(view);
        } else {
            view.post(() -> action.invoke(view));
        }
    }
}
