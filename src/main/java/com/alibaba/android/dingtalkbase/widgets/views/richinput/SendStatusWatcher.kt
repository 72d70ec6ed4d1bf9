package com.alibaba.android.dingtalkbase.widgets.views.richinput

/** Told whether the rich input has something it can send. */
interface SendStatusWatcher {
    fun onReady(ready: Boolean)
}
