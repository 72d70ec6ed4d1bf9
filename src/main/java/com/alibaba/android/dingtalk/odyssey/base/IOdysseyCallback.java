/*
 * A one-method callback taking a success flag, a map of data and an error message.
 */
package com.alibaba.android.dingtalk.odyssey.base;

import java.util.Map;

public interface IOdysseyCallback {

    void onCallback(boolean success, Map<String, Object> data, String errorMessage);
}
