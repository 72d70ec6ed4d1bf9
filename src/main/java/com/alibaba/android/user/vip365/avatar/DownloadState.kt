package com.alibaba.android.user.vip365.avatar

/** Where the download of a made motion avatar video stands. */
enum class DownloadState {
    Loading,
    Success
}
