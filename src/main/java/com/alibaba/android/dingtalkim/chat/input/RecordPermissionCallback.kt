/*
 * When record permission is granted, it only writes a log line.
 */
package com.alibaba.android.dingtalkim.chat.input

import unnamed.ImLog
import unnamed.PermissionResultCallback

/**
 * 录音权限回调
 */
class RecordPermissionCallback : PermissionResultCallback() {
    override fun grant() {
        ImLog.e("ChatRichInputHelper", "voice default view get record permission")
    }
}
