/*
 * Holds the mutable bag of settings that a dialog builder fills in and that DtCommonDialogFragment
 * reads when it creates and cancels its dialog. The builders pass the cancel and dismiss flags and
 * listeners on to newInstance.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.dialog.interfaces.IDtDialogResult;

/**
 * What a dialog builder collects before it builds its dialog.
 */
public class CommonDialogParams {
    /**
     * Builders resolve string resources through this context, so the int setters need it to be
     * non-null.
     */
    public Context context;
    public FragmentManager fragmentManager;
    public String title;
    public String message;
    public String hint;
    public String text;
    public Integer inputType;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public IDtDialogResult<String> dialogResult;
    /**
     * Both flags default to true. newInstance overwrites canceledOnTouchOutside with the value it
     * is given.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public DialogInterface.OnDismissListener onDismissListener;
    /**
     * Read by DtCommonDialogFragment.onCancel, not passed on separately the way onDismissListener
     * is.
     */
    public DialogInterface.OnCancelListener onCancelListener;

    public CommonDialogParams(Context context) {
        this.context = context;
    }

    public CommonDialogParams(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }
}
