package unnamed;
import android.view.ViewGroup;
import java.lang.ref.WeakReference;

import android.widget.Toast;

import com.alibaba.doraemon.Doraemon;

/** Short toasts of the live screens. */
public final class ToastHelper2 {
    /** The view group toasts of the live player are anchored to, if any. */
    public static WeakReference<ViewGroup> anchorHolder;
    public static WeakReference<Object> containerRef;
    public static Object toastContext;

    public static void show(int resId) {
        show(Doraemon.getContext().getString(resId));
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    /** Shows a state word followed by what it applies to, e.g. "Enabled Background play". */
    public static void showState(int stateRes, int titleRes) {
        show(Doraemon.getContext().getString(stateRes) + " " + Doraemon.getContext().getString(titleRes));
    }

    public static void showWithTitle(int stateRes, int titleRes) {
        showState(stateRes, titleRes);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    /** Shows the text for the given duration (Toast.LENGTH_*). */
    public static void showWithDuration(String text, int duration) {
        Toast.makeText(Doraemon.getContext(), text, duration).show();
    }

    private ToastHelper2() {
    }

    public static void show(String text) {
        Toast.makeText(Doraemon.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
