package com.alibaba.android.mozisdk.utils;

import unnamed.CallbackDispatcher;

/** This build delivers no native library after install: each one the engine asks for is in the package already. */
public class BundledDynamicSoManager implements IDynamicSoManager {
    @Override
    public void checkDynamicSo(String soName, DDCallback<Boolean> callback) {
        CallbackDispatcher.notifySuccess(callback, Boolean.TRUE);
    }
}
