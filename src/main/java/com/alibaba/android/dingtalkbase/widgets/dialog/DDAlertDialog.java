package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The app's alert dialog (a list or message dialog in the app theme). */
public class DDAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
