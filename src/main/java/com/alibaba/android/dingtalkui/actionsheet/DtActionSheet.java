package com.alibaba.android.dingtalkui.actionsheet;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** An action sheet: a titled list of actions, built like an alert dialog. */
public class DtActionSheet {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
