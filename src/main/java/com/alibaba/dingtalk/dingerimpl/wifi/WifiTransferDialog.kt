/*
 * Runs a bottom-sheet dialog that pulls a list of files from a device over a Wi-Fi link and shows
 * one content view at a time for each stage. A DingerWifiManager is created on open, and
 * wifiConnectListener drives the flow. When the link connects, the Downloading view is shown and
 * handleDownload builds one download per fid, which startNextDownload runs strictly one after
 * another. Disconnects and failures cancel the download and either show an error view or dismiss
 * the dialog. mFidDataList is shared state: each success removes its fid, so progress counts come
 * from its shrinking size. When enabled by config, success-rate records for the connect and
 * download stages are opened, reported and cleared.
 */
package com.alibaba.dingtalk.dingerimpl.wifi

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.alibaba.android.dingtalkbase.widgets.dialog.DDDialog
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject

import java.util.LinkedList
import java.util.Locale

import unnamed.ActivityUtils
import unnamed.BleConnectErrorContentView
import unnamed.CompleteContentView
import unnamed.ConnectingContentView
import unnamed.DingerConfig
import unnamed.DingerLogger
import unnamed.DingerManager
import unnamed.DingerWifiManager
import unnamed.DownloadingContentView
import unnamed.StringIds
import unnamed.StyleIds
import unnamed.WifiConnectErrorContentView
import unnamed.WifiTransferContentView
import unnamed.WifiTransferManager

/**
 * mFidDataList is changed in place: each successfully downloaded fid is removed, so after a run it
 * holds only the files that failed.
 */
class WifiTransferDialog(
    private val mActivity: Activity,
    private val mFidDataList: MutableList<FidData>
) : DDDialog(
    mActivity,
    StyleIds.DtTheme_BottomSheetDialogStyle
) {
    companion object {
        private const val TAG = "WifiTransferDialog"
    }

    /**
     * 文件总数
     */
    private val fileCount = mFidDataList.size
    /**
     * Holds exactly one content view; changeContent swaps it.
     */
    private val container by lazy { FrameLayout(context) }
    private val downloader by lazy { DingerDownloader() }

    private var wifiManager: DingerWifiManager? = null
    private var transferListener: OnWifiTransferListener? = null
    private var progressListener: OnTransferProgressListener? = null
    /**
     * Each field holds at most one open record. The fail and complete methods report it to
     * transferListener and then null it, so a second report for the same record sends nothing.
     */
    private var downloadSucRate: SucRateData? = null
    private var connectSucRate: SucRateData? = null
    /**
     * Makes release run its cleanup only once.
     */
    private var destroyed = false
    /**
     * Lazy, so the config is read on first use and stays fixed for the life of the dialog.
     */
    private val enableWifiSucRate by lazy {
        DingerConfig.isWifiSuccessRateEnabled()
    }

    /**
     * setupEntry must run after setContentView, because changeContent adds its view to container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(container)
        setupEntry()
        setupWindow()
        setCanceledOnTouchOutside(false)
    }

    /**
     * The URL prefix is logged with the record so download results can be grouped by device
     * address.
     */
    private fun createDownloadSucRate(urlPrefix: String?) {
        downloadSucRate = SucRateData(
            type = "wifi_download_suc_rate_android",
            logParams = mapOf("urlPrefix" to urlPrefix)
        )
    }

    /**
     * Downloads continue after a failure, but the record is already cleared. A later
     * completeDownloadSucRate in the same run therefore reports nothing, so one run reports at
     * most one outcome.
     */
    private fun failDownloadSucRate(errorCode: String?, errorMsg: String?) {
        downloadSucRate?.apply {
            succeed = false
            this.errorCode = errorCode
            this.errorMsg = errorMsg
            transferListener?.onGetSucRateData(this)
        }
        downloadSucRate = null
    }

    private fun completeDownloadSucRate() {
        downloadSucRate?.apply {
            succeed = true
            transferListener?.onGetSucRateData(this)
        }
        downloadSucRate = null
    }

    /**
     * The error is recorded by its enum name; no code is set.
     */
    private fun failConnectSucRate(error: WifiError) {
        connectSucRate?.apply {
            succeed = false
            errorMsg = error.name
            transferListener?.onGetSucRateData(this)
        }
        connectSucRate = null
    }

    private fun createConnectSucRate() {
        connectSucRate = SucRateData(
            type = "wifi_connect_suc_rate_android",
        )
    }

    private fun completeConnectSucRate() {
        connectSucRate?.apply {
            succeed = true
            transferListener?.onGetSucRateData(this)
        }
        connectSucRate = null
    }

    /**
     * dialog关闭时调用
     */
    fun release() {
        // On a second call it only logs, so the downloader and Wi-Fi manager are torn down once.
        if (destroyed) {
            DingerLogger.log(TAG, "[release] already destroyed")
            return
        }
        destroyed = true
        // Nulling wifiManager also makes later changeContent calls return early.
        downloader.release()
        wifiManager?.apply {
            destroy()
        }
        wifiManager = null
        // The apply block only clears the listener, so no further callbacks or success-rate
        // reports reach it.
        transferListener?.apply {
            transferListener = null
        }
    }

    fun setProgressListener(progressListener: OnTransferProgressListener?) {
        this.progressListener = progressListener
    }

    fun setTransferListener(transferListener: OnWifiTransferListener?) {
        this.transferListener = transferListener
    }

    /**
     * 开始下载
     */
    private fun startNextDownload(downloadList: LinkedList<DownloadData>) {
        // poll returns null on an empty list, which ends the chain.
        val downData = downloadList.poll(); // 检索并移除此列表的头（第一个元素）
        if (downData == null) {
            // At this point the remaining list holds only fids that were not removed on success,
            // which are the failed ones.
            DingerLogger.log(TAG, "[startNextDownload] end, failed file count: ${mFidDataList.size}")
            if (enableWifiSucRate) {
                completeDownloadSucRate()
            }
            // The Complete view is shown even if some files failed.
            changeContent(ContentType.Complete)
            return
        }

        DingerLogger.log(TAG, "[startNextDownload] fid: ${downData.fid}")
        // The next download starts only from this callback, so files never download in parallel.
        downloader.download(downData, object : DingerDownloader.WifiDownloadListener {
            override fun onFailure(code: String, reason: String) {
                DingerLogger.log(TAG, "[startNextDownload] onFailure, fid: ${downData.fid}, code: $code, reason: $reason")
                if (enableWifiSucRate) {
                    failDownloadSucRate(code, reason)
                }
                ActivityUtils.showTipText(reason)
                // A failed fid stays in mFidDataList and the chain moves on to the next file.
                startNextDownload(downloadList)
            }

            override fun onProgress(progress: Int, speedInfo: String) {
                // Example: fileCount 5 with two fids removed leaves size 3, so transferedCount is
                // 2.
                val transferedCount = fileCount - mFidDataList.size
                progressListener?.onTransferProgress(progress, fileCount, transferedCount, speedInfo)
            }

            override fun onSuccess(entryObject: DingerEntryObject) {
                DingerLogger.log(TAG, "[startNextDownload] onSuccess, fid: ${downData.fid}")
                val helper = DingerManager.getInstance().connectHelper
                helper.saveEntry(downData.autoSync, entryObject)
                transferListener?.onFileTransferComplete(downData.fid)

                // 移除fidDataList中，fid相同的数据
                mFidDataList.removeAll {
                    it.fid == downData.fid
                }
                startNextDownload(downloadList)
            }
        })
    }

    fun cancelDownload() {
        DingerLogger.log(TAG, "cancelDownload")
        downloader.cancel()
    }

    fun changeContent(contentType: ContentType) {
        // No view is built before the manager exists or after release has nulled it.
        if (wifiManager == null) {
            DingerLogger.log(TAG, "changeContent, wifiManager is null")
            return
        }
        // The callback reads the fields each time it is called, so views see later changes such as
        // null after release.
        val data: TransferDataCallback = object : TransferDataCallback {
            override fun getDingerWifiManager(): DingerWifiManager? {
                return wifiManager
            }

            override fun getTransferListener(): OnWifiTransferListener? {
                return transferListener
            }
        }
        val contentView = when (contentType) {
            ContentType.Entry -> {
                // 入口页
                WifiTransferContentView(context, data)
            }
            ContentType.Connecting -> {
                // 连接wifi中页
                ConnectingContentView(context, data)
            }
            ContentType.Downloading -> {
                // 下载中页
                DownloadingContentView(context, data)
            }
            ContentType.Complete -> {
                // 传输完成页面
                CompleteContentView(context, data)
            }
            ContentType.BleConnectError -> {
                // ble连接异常页
                BleConnectErrorContentView(context, data)
            }
            ContentType.WiFiConnectError -> {
                // wifi连接异常页
                WifiConnectErrorContentView(context, data)
            }
        }.apply {
            // Views ask for the next stage through this listener, which calls changeContent again.
            this.setOnContentTypeChangeListener { newContentType ->
                changeContent(newContentType)
            }
            // Close both releases the resources and dismisses the dialog, since dismiss alone does
            // not call release.
            this.setOnCloseClickListener {
                release()
                dismiss()
            }
            this.initView()
            setProgressListener(this)
        }
        val layoutParam = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Pins the sheet to the bottom of the full-screen window set up in setupWindow.
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        // Clearing first keeps only the new view in the container.
        container.removeAllViews()
        container.addView(contentView, layoutParam)
    }

    /**
     * 检查是否已连接AP并处理下载
     */
    fun handleDownload() {
        // Without link data there is no URL prefix, so the error view is shown instead.
        val wifiData = wifiManager?.linkData
        if (wifiData == null) {
            DingerLogger.log(TAG, "[handleDownload] wifiData is null")
            changeContent(ContentType.WiFiConnectError)
            return
        }
        DingerLogger.log(TAG, "[handleDownload] wifiData: $wifiData, fid count: ${mFidDataList.size}")
        // Stops any running download first, so a repeated connect does not leave two chains
        // running.
        cancelDownload()
        val prefixUrl = wifiData.url
        val downloadList = LinkedList<DownloadData>().apply {
            for (fidData in mFidDataList) {
                // Example: fid 42 gives "00000000000042", the file "00000000000042.opus", and the
                // URL prefix with "00000000000042" appended as one path segment.
                val fidString = String.format(Locale.ENGLISH, "%014d", fidData.fid)
                val opusFile = String.format(Locale.ENGLISH, "%s.opus", fidString)
                val url =
                    Uri.parse(prefixUrl).buildUpon().appendPath(fidString).toString()
                add(DownloadData(fidData.fid, fidData.autoSync, fidString, opusFile, url))
            }
        }
        // A new download record is opened for each handleDownload run.
        if (enableWifiSucRate) {
            createDownloadSucRate(prefixUrl)
        }
        startNextDownload(downloadList)
    }

    private fun setupEntry() {
        initWifiManager()
        changeContent(ContentType.Entry)
    }

    private fun initWifiManager() {
        // Created once per dialog; setupEntry calls this only from onCreate.
        if (wifiManager == null) {
            // 创建WIFI管理类对象
            wifiManager = DingerWifiManager(mActivity, WifiType.Transfer)
            wifiManager?.setListener(wifiConnectListener)
        }
    }

    private fun setupWindow() {
        // A full-screen, transparent window lets the bottom-aligned content view look like a
        // sheet.
        window?.apply {
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }?.also {
                // Assigning attributes back is what makes the window apply the changed size.
                attributes = it
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * WiFi连接回调
     */
    private val wifiConnectListener = object : OnWifiConnectListener {
        // The connect record is completed before downloading starts, so it measures only the link.
        override fun onWifiConnected(wifiData: WifiLinkData) {
            DingerLogger.log(TAG, "mWifiConnectListener-onWifiConnected")

            if (enableWifiSucRate) {
                completeConnectSucRate()
            }
            changeContent(ContentType.Downloading)
            handleDownload()
        }

        override fun onWifiDisconnected() {
            DingerLogger.log(TAG, "mWifiConnectListener-onWifiDisconnected")
            // Cancel runs before the error view is shown, so the chain stops when the link drops.
            cancelDownload()
            changeContent(ContentType.WiFiConnectError)
        }

        override fun onWifiConnectFailed(error: WifiError) {
            DingerLogger.log(TAG, "mWifiConnectListener-onWifiConnectFailed")
            if (enableWifiSucRate) {
                failConnectSucRate(error)
            }
            cancelDownload()
            // Request-limited shows a tip and keeps the dialog open. Unavailable shows a tip and
            // closes it. Any other error shows the Wi-Fi error view.
            if (error == WifiError.RequestLimited) {
                ActivityUtils.showTip(StringIds.dt_dinger_wifi_link_request_limit_tips)
            } else if (error == WifiError.Unavailable) {
                // wifi不支持
                val helper = WifiTransferManager.getInstance()
                // Example: a stored count of 3 shows the unavailable tip and resets the count,
                // while a count of 2 shows the generic failure tip and raises it to 3.
                if (DingerConfig.isWifiUnavailableTipEnabled() && helper.unavailableCount >= 3) {
                    // 不可用次数达到3次或以上
                    ActivityUtils.showTip(StringIds.dt_dinger_wifi_unavailable_tip)
                    helper.resetWifiUnavailableCount()
                } else {
                    ActivityUtils.showTip(StringIds.dt_dinger_connect_device_ap_failed)
                    helper.increaseWifiUnavailableCount()
                }
                // Both unavailable branches close the dialog, but without calling release.
                dismiss()
            } else {
                changeContent(ContentType.WiFiConnectError)
            }
        }

        override fun onOpenApResult(success: Boolean) {
            DingerLogger.log(TAG, "mWifiConnectListener-onOpenApResult, success: $success")
            if (enableWifiSucRate) {
                // The connect record opens when the AP result arrives, whether or not it
                // succeeded.
                createConnectSucRate()
            }
            transferListener?.onOpenApCallback(success)
        }
    }
}
