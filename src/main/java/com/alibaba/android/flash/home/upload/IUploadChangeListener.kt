package com.alibaba.android.flash.home.upload

/** Told how many imported files are still uploading whenever that number changes. */
interface IUploadChangeListener {
    fun onUploadCountChanged(count: Int)
}
