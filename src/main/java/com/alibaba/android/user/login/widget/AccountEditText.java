package com.alibaba.android.user.login.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The account (mobile or email) input of the sign-in pages.
 */
public class AccountEditText extends AppCompatEditText {

    public AccountEditText(Context context) {
        super(context);
    }

    public AccountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
