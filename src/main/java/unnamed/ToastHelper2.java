package unnamed;

import android.widget.Toast;

import com.alibaba.doraemon.Doraemon;

/** Short toasts of the live screens. */
public final class ToastHelper2 {
    private ToastHelper2() {
    }

    public static void show(String text) {
        Toast.makeText(Doraemon.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
