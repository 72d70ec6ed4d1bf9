package com.alibaba.android.dingtalkbase.widgets.views.input;

import android.view.KeyEvent;

/** Sees the keys of an input box before the keyboard does; true when the key was handled. */
public interface OnDispatchKeyEventPreImeListener {
    boolean onDispatchKeyEventPreIme(KeyEvent event);
}
