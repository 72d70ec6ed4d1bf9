/*
 * Builds a centred row of two text buttons, register and more, each of which calls the matching
 * method of the listener set through setOnBottomButtonClickListener. This row reaches no other
 * listener method.
 */
package com.alibaba.android.user.login.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.StringRes4;

/**
 * The bottom actions of the sign-in pages: register and more ways to sign in.
 */
public class LoginBottomButtonsViewV2 extends LoginBottomButtonsView {
    /** Set while the row sits under the third-party sign-in list. */
    public boolean thirdPartyLoginMode;
    private OnBottomButtonClickListener listener;

    public LoginBottomButtonsViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        addView(button(StringRes4.dt_login_register, () -> listener.onRegisterClicked()));
        addView(button(StringRes4.dt_login_more, () -> listener.onMoreClicked()));
    }

    /**
     * The listener is checked at click time, so a click before a listener is set, or after it is
     * cleared with null, does nothing.
     */
    private TextView button(int text, Runnable action) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(0xFF1677FF);
        // The 12dp padding is turned into pixels with the screen density, giving each button a
        // larger tap area around its text.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> {
            if (listener != null) {
                action.run();
            }
        });
        return button;
    }

    public void setOnBottomButtonClickListener(OnBottomButtonClickListener listener) {
        this.listener = listener;
    }
}
