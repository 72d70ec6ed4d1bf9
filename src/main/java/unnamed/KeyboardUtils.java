/*
 * Shows and hides the soft keyboard through InputMethodManager, and attaches or detaches keyboard
 * listeners on an activity's decor view. Null views, activities and listeners are ignored.
 * addListener and removeListener must be given the same listener object, otherwise the listener
 * stays attached and keeps being called on each layout pass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows or hides the soft keyboard for a view. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT is only
        // a request the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by the view's window token, so any view attached to the window works; a
            // detached view's token is null.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Starts telling the listener about the screen's soft keyboard. */
    public static void addListener(android.app.Activity activity,
                                   com.alibaba.android.dingtalkbase.widgets.views.input.KeyboardLayoutListener listener) {
        if (activity != null && listener != null) {
            // The listener is registered as a global layout listener on the decor view's tree, so
            // it runs after every layout of the window.
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    public static void removeListener(android.app.Activity activity,
                                      com.alibaba.android.dingtalkbase.widgets.views.input.KeyboardLayoutListener listener) {
        if (activity != null && listener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
