package com.alibaba.android.flash.utils

import unnamed.DownloadInfo

/** Hears how the downloads of the download center go. */
interface DownloadListener {
    fun onProgress(info: DownloadInfo, progress: Int)
    fun onSuccess(info: DownloadInfo, filePath: String)
    fun onFail(info: DownloadInfo, errorCode: Int)
}
