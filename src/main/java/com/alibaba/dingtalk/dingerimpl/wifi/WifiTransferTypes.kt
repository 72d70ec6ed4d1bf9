package com.alibaba.dingtalk.dingerimpl.wifi

import unnamed.DingerWifiManager

/** A recording to fetch over Wi-Fi; autoSync when the sync, not the user, asked for it. */
data class FidData(val fid: Long, val autoSync: Boolean)

/** One file download from the device's Wi-Fi server. */
data class DownloadData(
    val fid: Long,
    val autoSync: Boolean,
    val fidString: String,
    val fileName: String,
    val url: String
)

/** Outcome of a Wi-Fi connect or download batch, for the success-rate record. */
data class SucRateData(
    val type: String,
    val logParams: Map<String, String?>? = null
) {
    var succeed: Boolean = false
    var errorCode: String? = null
    var errorMsg: String? = null
}

/** The pages of the Wi-Fi transfer dialog. */
enum class ContentType {
    Entry, Connecting, Downloading, Complete, BleConnectError, WiFiConnectError
}

interface OnWifiTransferListener {
    fun onGetSucRateData(sucRateData: SucRateData)

    fun onFileTransferComplete(fid: Long)

    fun onOpenApCallback(success: Boolean)

    @Deprecated("Will be replaced by onOpenApCallback")
    fun onClickStartLink()
}

interface OnTransferProgressListener {
    /** progress of the current file (0-100), files in all, files done, and the speed text. */
    fun onTransferProgress(progress: Int, fileCount: Int, transferredCount: Int, speedInfo: String)
}
