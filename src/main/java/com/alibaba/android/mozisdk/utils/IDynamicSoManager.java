package com.alibaba.android.mozisdk.utils;

/** Makes sure a native library delivered after install is present, and tells the callback (may be null). */
public interface IDynamicSoManager {
    void checkDynamicSo(String soName, DDCallback<Boolean> callback);
}
