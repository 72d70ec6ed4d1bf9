/*
 * A callback that receives a single result value of type T.
 */
package com.alibaba.android.dingtalkui.dialog.interfaces;

public interface IDtDialogResult<T> {
    void onDataResult(T data);
}
