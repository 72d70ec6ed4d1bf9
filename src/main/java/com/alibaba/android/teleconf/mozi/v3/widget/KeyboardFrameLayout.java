package com.alibaba.android.teleconf.mozi.v3.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A page root that tells when the soft keyboard comes up or goes (the visible part of the window shrinks or grows back). */
public class KeyboardFrameLayout extends FrameLayout {
    /** Told when the keyboard is shown (with its height) or hidden. */
    public interface OnKeyboardListener {
        void onKeyboardHide();

        void onKeyboardShow(int keyboardHeight);
    }

    /** A shrink of the visible height below this share of the root's height is not taken for a keyboard. */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;
    private OnKeyboardListener listener;
    private boolean keyboardShown;
    private final Rect visible = new Rect();

    public KeyboardFrameLayout(Context context) {
        super(context);
    }

    public KeyboardFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getWindowVisibleDisplayFrame(visible);
        int height = getRootView().getHeight();
        int keyboardHeight = height - visible.bottom;
        boolean shown = height > 0 && keyboardHeight > height * KEYBOARD_MIN_RATIO;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (listener != null) {
            if (shown) {
                listener.onKeyboardShow(keyboardHeight);
            } else {
                listener.onKeyboardHide();
            }
        }
    }
}
