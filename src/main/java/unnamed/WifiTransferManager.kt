/*
 * Switches device recording-file sync between BLE and Wi-Fi transfer through one shared instance.
 * To go to Wi-Fi, it shows a dialog over the top activity that lists the pending file ids, sorted
 * by fid. The dialog's listener callbacks drop finished files from the sync list and record
 * success-rate data, and they set the sync method to wifi once the access point opens. Dismissing
 * the dialog clears it, falls back to BLE and registers a network listener so a reconnect starts
 * when the network returns. switchTransferModeV2 cancels the running device sync first, and a
 * feature flag decides whether the dialog waits for that cancel.
 */
package unnamed

import android.content.DialogInterface

import com.alibaba.android.dingtalk.common.Callback
import com.alibaba.dingtalk.dingerimpl.wifi.FidData
import com.alibaba.dingtalk.dingerimpl.wifi.OnWifiTransferListener
import com.alibaba.dingtalk.dingerimpl.wifi.SucRateData
import com.alibaba.dingtalk.dingerimpl.wifi.WifiTransferDialog
import com.laiwang.protocol.android.LWP
import com.laiwang.protocol.android.NetworkListener

class WifiTransferManager {
    /**
     * Read once at construction; it only gates the TransferEventTracker events sent below.
     */
    private var optimizedConnect = A1FeatureConfig.isUtReportEnabled()
    /**
     * Read once at construction; it picks which listener registerNetworkListener installs.
     */
    private val enableOptWifiTransfer =
        A1FeatureConfig.isWifiTransferOpt1211Enabled().also {
            DingerLogger.log(TAG, "init, mEnableOptWifiTransfer1211=", it)
        }
    /**
     * Created lazily on the first success-rate data that arrives while that feature flag is on.
     */
    private var sucRateRecorder: SucRateRecorder? = null
    /**
     * Holds only the listener from the optimized branch of registerNetworkListener;
     * WifiNetworkListener instances are not stored here.
     */
    private var networkListener: NetworkListener? = null
    /**
     * Changed only by the increase and reset methods; its value is logged when the dialog opens.
     */
    var unavailableCount = 0
        private set
    /**
     * Non-null from the moment a dialog is built until its dismiss listener clears it, so a second
     * dialog is not opened over the first.
     */
    private var transferDialog: WifiTransferDialog? = null

    fun increaseWifiUnavailableCount() {
        // Pre-increment, so the log shows the new count: 0 becomes 1 and 1 is logged.
        Logger4.d(TAG, "[increaseWifiUnavailableCount] unavailableCount: ", ++unavailableCount)
    }

    fun resetWifiUnavailableCount() {
        unavailableCount = 0
        Logger4.d(TAG, "[resetWifiUnavailableCount] unavailableCount: ", unavailableCount)
    }

    /**
     * Returns true when a new dialog was shown and false when there is no valid top activity or no
     * file to sync.
     */
    fun showWifiTransferDialog(): Boolean {
        val topContext = ViewClickGuard.getTopActivity()
        if (!ActivityUtils.isValidActivity(topContext)) {
            DingerLogger.log(TAG, "[showWiFiTransferDialog] topActivity invalid")
            return false
        }

        if (null != transferDialog) {
            DingerLogger.log(TAG, "[showWiFiTransferDialog] mWifiTransferDialog not null")
            // When a dialog already exists, the result is the flow flag's value and no new dialog
            // is built.
            return A1FeatureConfig.isWifiTransferFlowEnabled()
        }

        val fidList = DingerManager.getInstance().syncFileIds
        if (CollectionUtils4.isEmpty<Any>(fidList)) {
            DingerLogger.log(TAG, "[showWiFiTransferDialog] No recording files need to be synchronized")
            return false
        }

        val fidDataList = ArrayList<FidData>()
        fidList.forEach {
            fidDataList.add(FidData(it, true))
        }

        // FidComparator sorts ascending by fid, so ids 7, 3, 5 end up as 3, 5, 7.
        if (fidDataList.size > 1) {
            fidDataList.sortWith(FidComparator())
        }

        DingerLogger.log(TAG, "[showWiFiTransferDialog] fidDataList: ", fidDataList, ", WifiUnavailableCount: ", unavailableCount)
        transferDialog = WifiTransferDialog(topContext, fidDataList).apply {
            setOnShowListener(
                DialogInterface.OnShowListener( fun(di: DialogInterface?) {
                    DingerLogger.log(TAG, "[showWiFiTransferDialog] mWifiTransferDialog show")
                })
            )
            setOnCancelListener(
                DialogInterface.OnCancelListener { di: DialogInterface? ->
                    DingerLogger.log(TAG, "[showWiFiTransferDialog] mWifiTransferDialog cancel")
                }
            )
            // The field is released and cleared first so a later call can build a fresh dialog;
            // then sync falls back to BLE and a reconnect is arranged.
            setOnDismissListener(
                DialogInterface.OnDismissListener { di: DialogInterface? ->
                    DingerLogger.log(TAG, "[showWiFiTransferDialog] mWifiTransferDialog dismiss")
                    transferDialog?.release()
                    transferDialog = null
                    onWifiTransferClose()
                    registerNetworkListener()
                }
            )
            setTransferListener(object : OnWifiTransferListener {
                override fun onGetSucRateData(sucRateData: SucRateData) {
                    recordSucRateData(sucRateData)
                }

                override fun onFileTransferComplete(fid: Long) {
                    DingerLogger.log(TAG, "[onFileTransferComplete] fid: ", fid)
                    // Each finished file leaves the sync list, so syncFileIds shrinks as the
                    // transfer proceeds.
                    DingerManager.getInstance().removeFidFromSyncList(fid, "wifi_transfer")
                }

                override fun onOpenApCallback(success: Boolean) {
                    DingerLogger.log(TAG, "[onOpenApCallback] success: $success")
                    // The device sync status is reset whether or not the access point opened.
                    DingerManager.getInstance().resetDeviceSyncStatusToCancel()
                    if (optimizedConnect) {
                        val deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId()
                        val fidList = DingerManager.getInstance().syncFileIds
                        if (!CollectionUtils4.isEmpty(fidList)) {
                            // Tracking events carry only the first pending file id.
                            val fid = fidList[0]
                            if (success) {
                                TransferEventTracker.create("wifi", "begin_transmitting", deviceId.toString(), fid.toString())
                                    .setStatus(1)
                                    .send()
                            } else {
                                TransferEventTracker.create("wifi", "interrupt", deviceId.toString(), fid.toString())
                                    .setStatus(0)
                                    .setErrorCode(3)
                                    .setErrorMsg("open_ap_failed")
                                    .send()
                            }
                        }
                    }
                    // The sync method becomes wifi only when the access point opened.
                    if (success) {
                        switchToWifiTransfer()
                    }
                }

                // Unlike onOpenApCallback, this path also sets the transfer type and sends
                // syncing_cancel.
                @Deprecated("Will be replaced by onOpenApCallback")
                override fun onClickStartLink() {
                    DingerLogger.log(TAG, "[onClickStartLink]")
                    onWifiTransferStart()
                }
            })
        }

        DingerLogger.log(TAG, "[showWiFiTransferDialog] show")
        transferDialog?.show()

        return true
    }

    /**
     * Sets the transfer type and sync method, then sends syncing_cancel before
     * wifi_transfer_start.
     */
    fun onWifiTransferStart() {
        DingerLogger.log(TAG, "[onWifiTransferStart]")
        RecordingManager.getInstance().setTransferType("wifi_transfer")
        RecordingManager.getInstance().setSyncMethod("wifi")
        RecordingManager.getInstance().sendEvent("syncing_cancel")
        RecordingManager.getInstance().sendEvent("wifi_transfer_start")
    }

    /**
     * Runs from the dialog's dismiss listener; refreshes the H5 file list for the current device
     * and sets the sync method back to ble.
     */
    fun onWifiTransferClose() {
        DingerLogger.log(TAG, "[onWifiTransferClose]")
        RecordingManager.getInstance().sendEvent("wifi_transfer_finish")
        DingerManager.getInstance().notifyH5FileListUpdate(DeviceInfoManager.getInstance().getCurrentDeviceId())
        switchToBleTransfer()
    }

    /**
     * Unknown modes give false; "ble" always gives true because switchToBleTransfer always returns
     * true.
     */
    fun switchTransferMode(mode: String): Boolean {
        DingerLogger.log(TAG, "switchTransferMode, mode: ", mode)
        val result = when (mode) {
            "wifi" -> showWifiTransferDialog()
            "ble" -> switchToBleTransfer()
            else -> false
        }
        return result
    }

    /**
     * Cancels the running device file sync before switching to Wi-Fi transfer.
     */
    fun switchTransferModeV2(mode: String, callback: Callback<Void?>?) {
        // Read once per call, so both cancel callbacks and the code after the request see the same
        // value.
        val enableWifiTransferFlow1120 = A1FeatureConfig.isWifiTransferFlowEnabled()
        DingerLogger.log(TAG, "switchTransferModeV2, mode: ", mode, ", enableWifiTransferFlow1120: ", enableWifiTransferFlow1120)
        // A mode other than "wifi" or "ble" matches no branch, and callback is not called.
        when (mode) {
            "wifi" -> {
                if (optimizedConnect) {
                    val deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId()
                    val fidList = DingerManager.getInstance().syncFileIds
                    if (!CollectionUtils4.isEmpty(fidList)) {
                        val fid = fidList[0]
                        TransferEventTracker.create("wifi", "connect", deviceId.toString(), fid.toString())
                            .send()
                    }
                }
                // With the flow flag off, the dialog is shown only from this success callback;
                // with it on, it is shown right after the request.
                DingerManager.getInstance().cancelDeviceFileSync(object : Callback<Void> {
                    override fun onSuccess(v: Void?) {
                        DingerLogger.log(TAG, "[switchTransferModeV2] cancelDeviceFileSync success")
                        // With the flag off, a failed show goes to the callback, or to a toast
                        // when there is no callback.
                        if (!enableWifiTransferFlow1120) {
                            if (showWifiTransferDialog()) {
                                callback?.onSuccess(null)
                            } else {
                                callback?.let { it.onException("3", "switch to wifi transfer failed") }
                                    ?: run { ActivityUtils.showToast(R.string.dt_common_fail_retry_later) }
                            }
                        }
                    }

                    override fun onException(code: String, reason: String) {
                        DingerLogger.log(TAG, "[switchTransferModeV2] cancelDeviceFileSync exception")
                        if (optimizedConnect) {
                            val fidList = DingerManager.getInstance().syncFileIds
                            if (!CollectionUtils4.isEmpty(fidList)) {
                                val fid = fidList[0]
                                TransferEventTracker.create("wifi", "interrupt", DeviceInfoManager.getInstance().getCurrentDeviceId().toString(), fid.toString())
                                    .setStatus(0)
                                    .setErrorCode(4)
                                    .setErrorMsg("user_cancel_sync")
                                    .send()
                            }
                        }
                        // With the flag on, the caller is answered after the cancel request, so a
                        // cancel failure is only tracked here, not forwarded.
                        if (!enableWifiTransferFlow1120) {
                            callback?.onException(code, reason)
                        }
                    }
                })
                // Shows the dialog without waiting for the cancel result and reports the outcome
                // to the caller right away.
                if (enableWifiTransferFlow1120) {
                    val ret = showWifiTransferDialog()
                    DingerLogger.log(TAG, "[switchTransferModeV2] ret: ", ret)
                    if (ret) {
                        callback?.onSuccess(null)
                    } else {
                        callback?.onException("3", "switch to wifi transfer failed")
                    }
                }
            }
            "ble" -> {
                // Switching to BLE only sets the sync method, so success is reported at once.
                switchToBleTransfer()
                callback?.onSuccess(null)
            }
        }
    }

    /**
     * Always returns true; it only records ble as the sync method.
     */
    private fun switchToBleTransfer(): Boolean {
        DingerLogger.log(TAG, "[switchToBleTransfer]")
        RecordingManager.getInstance().setSyncMethod("ble")
        return true
    }

    /**
     * Unlike onWifiTransferStart, this neither sets the transfer type nor sends syncing_cancel.
     */
    private fun switchToWifiTransfer() {
        DingerLogger.log(TAG, "[switchToWifiTransfer]")
        RecordingManager.getInstance().setSyncMethod("wifi")
        RecordingManager.getInstance().sendEvent("wifi_transfer_start")

    }

    private fun recordSucRateData(data: SucRateData) {
        // Checked on each call, so no recorder is created while the flag is off.
        if (!A1FeatureConfig.isWifiSuccessRateEnabled()) return
        if (null == sucRateRecorder) {
            sucRateRecorder = SucRateRecorder()
        }
        sucRateRecorder?.record(data)
    }

    /**
     * There are three paths. Direct connect starts at once with true. The optimized path replaces
     * the stored listener. The fallback adds a new WifiNetworkListener on each call.
     */
    fun registerNetworkListener() {
        if (RecordFileNames.shouldConnectDirectly()) {
            DingerManager.getInstance().connectHelper.startConnect(true)
        } else if (enableOptWifiTransfer) {
            // Removing the stored listener first keeps at most one tracked listener registered
            // across repeated dismisses.
            removeNetworkListener()
            networkListener = object : NetworkListener.NetworkListenerAdapter() {
                override fun onConnected() {
                    DingerLogger.log(TAG, "[onConnected]")
                    // The listener unregisters itself before connecting, so each one starts at
                    // most one connect.
                    removeNetworkListener()
                    DingerManager.getInstance().connectHelper.startConnect(false)
                }

                override fun onDisconnected(e: Exception?) {
                    DingerLogger.log(TAG, "[onDisconnected]")
                }
            }
            LWP.addNetworkListener(networkListener)
        } else {
            // This instance is not kept in networkListener; it removes itself in its own
            // onConnected.
            LWP.addNetworkListener(WifiNetworkListener())
        }
    }

    fun removeNetworkListener() {
        networkListener?.let { LWP.removeNetworkListener(it) }
        // After the field is cleared, a second call does nothing.
        networkListener = null
    }

    companion object {
        internal const val TAG = "WifiTransferManager"

        /**
         * Created eagerly when the companion initializes, so the feature flags in the fields are
         * read at that point.
         */
        private var instance = WifiTransferManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
