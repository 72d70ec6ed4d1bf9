package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** The app's indeterminate progress dialog with a message. */
public class DDProgressDialog extends ProgressDialog {
    public DDProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
