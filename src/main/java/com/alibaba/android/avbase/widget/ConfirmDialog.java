package com.alibaba.android.avbase.widget;

import android.app.AlertDialog;
import android.content.Context;

/** A confirmation with a title, a message and buttons. */
public class ConfirmDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
