package com.alibaba.android.dingtalkim.utils;

/**
 * Dialogs of the chat screens.
 */
public class IMDialogUtils {

    /** Which add-member dialog an add comes from. */
    public enum ADD_MEMBER_DIALOG_TYPE {
    }
}
