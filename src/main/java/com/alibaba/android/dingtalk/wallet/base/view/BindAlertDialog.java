package com.alibaba.android.dingtalk.wallet.base.view;

import android.app.AlertDialog;
import android.content.Context;

/** The platform alert dialog used by the wallet's binding steps. */
public class BindAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
