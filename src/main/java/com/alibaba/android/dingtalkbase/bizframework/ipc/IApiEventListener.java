package com.alibaba.android.dingtalkbase.bizframework.ipc;

/**
 * A listener handed across screens (e.g. the one told how a join ended): the result, or a failure code and reason.
 */
public interface IApiEventListener {
    void onDataReceived(Object data);

    void onException(String code, String reason);
}
