package com.alibaba.dingtalk.holmesinterface;

/**
 * Told when a diagnostics submission has been sent (success) or not.
 */
public interface OnSubmitListener {

    void onSubmit(boolean success, String message);
}
