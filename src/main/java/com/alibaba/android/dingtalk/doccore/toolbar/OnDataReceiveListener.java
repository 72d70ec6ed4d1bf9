package com.alibaba.android.dingtalk.doccore.toolbar;

import java.util.HashMap;

/** Gets the editor's state reports. */
public interface OnDataReceiveListener {
    void onDataReceived(HashMap<String, Object> map);
}
