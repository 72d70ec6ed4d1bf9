/*
 * Declares the base row view for the bottom actions under sign-in forms, along with the listener
 * its buttons report clicks through. The base adds no buttons; subclasses choose which listener
 * methods their buttons call.
 */
package com.alibaba.android.user.login.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of extra actions under a sign-in form.
 */
public class LoginBottomButtonsView extends LinearLayout {

    public interface OnBottomButtonClickListener {
        void onExclusiveClicked();

        void onAddConfClicked();

        void onAttendanceClicked();

        void onLoginByAccountClicked();

        void onMoreClicked();

        void onOtherVerifyClicked();

        void onRegisterClicked();

        void onScanLoginClicked(boolean fromQrCodeGuide);

        void onSwitchTypeClicked();
    }

    public LoginBottomButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
