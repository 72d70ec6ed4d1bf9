package com.alibaba.android.dingtalkbase.widgets.views.input;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a screen's layout and tells when the soft keyboard shows, hides or changes height (the
 * part of the window the visible frame no longer covers).
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface Callback {
        void onKeyboardHeightChange(int keyboardHeight);

        void onKeyboardHide();

        void onKeyboardShow();
    }

    private final Activity activity;
    private final Callback callback;
    private int lastHeight;

    public KeyboardLayoutListener(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = Math.max(0, decor.getHeight() - visible.bottom);
        // Less than a sixth of the window is taken for system bars, not a keyboard.
        int keyboardHeight = height > decor.getHeight() / 6 ? height : 0;
        if (keyboardHeight == lastHeight) {
            return;
        }
        if (lastHeight == 0) {
            callback.onKeyboardShow();
        } else if (keyboardHeight == 0) {
            callback.onKeyboardHide();
        }
        lastHeight = keyboardHeight;
        callback.onKeyboardHeightChange(keyboardHeight);
    }
}
