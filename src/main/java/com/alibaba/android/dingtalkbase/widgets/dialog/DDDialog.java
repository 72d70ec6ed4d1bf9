/*
 * A plain Dialog with nothing added; the context and optional theme go straight to the platform
 * class.
 */
package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs.
 */
public class DDDialog extends Dialog {

    public DDDialog(Context context) {
        super(context);
    }

    public DDDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
