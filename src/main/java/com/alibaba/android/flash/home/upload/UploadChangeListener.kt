package com.alibaba.android.flash.home.upload

/** Told how the files being uploaded to the minutes go: added, progress, failed, done. */
interface UploadChangeListener {
    fun onAddUploadItems(items: ArrayList<UploadMediaItem>)

    fun onUploadMediaFailed(item: UploadMediaItem)

    fun onUploadMediaProgress(item: UploadMediaItem, progress: Int)

    fun onUploadMediaSuccess(item: UploadMediaItem)
}
