/*
 * Runs an over-the-air firmware upgrade for a Bluetooth-connected device. startOTAUpgrade checks
 * the link, the device's audio status and battery, optionally asks the user to stop a recording or
 * file transfer, creates a server-side upgrade task and then calls downloadAndUpgrade. Once the
 * package is on disk it goes to the native SDK through executeOtaUpgrade, either directly or after
 * startOtaWifiSync has set up a Wi-Fi link. Native progress JSON comes back through syncProcess,
 * and stopOtaUpgrade tears everything down. Every stage reports through the shared
 * progressNotifier, and feature flags read at construction choose between alternative code paths.
 */
package com.alibaba.dingtalk.dingerimpl.ota;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalkbase.tools.FileDownloaderTask;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleDeviceState;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;
import com.alibaba.dingtalk.dingerimpl.data.IotCtrlCommand;
import com.alibaba.dingtalk.dingerimpl.util.DingerAlarmUtil;
import com.alibaba.dingtalk.dingerimpl.wifi.OnWifiConnectListener;
import com.alibaba.dingtalk.dingerimpl.wifi.WifiError;
import com.alibaba.dingtalk.dingerimpl.wifi.WifiLinkData;
import com.alibaba.dingtalk.dingerimpl.wifi.WifiType;
import com.alibaba.doraemon.Doraemon;
import com.android.dingersdk.nativeInterface.DingerAudioTools;
import com.dingtalk.dtiot_device_task.models.UpgradeVersionTaskDTO;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.A1FeatureConfig;
import unnamed.DeviceCapabilityChecker;
import unnamed.DeviceInfoManager;
import unnamed.DeviceTaskClient;
import unnamed.DialogHelper;
import unnamed.DingerBleProtocol;
import unnamed.DingerLogger;
import unnamed.DingerManager;
import unnamed.DingerWifiManager;
import unnamed.ErrorReporter;
import unnamed.FileHashUtil;
import unnamed.FileHelper;
import unnamed.NotifyLogger;
import unnamed.OtaProgressNotifier;
import unnamed.OtaState;
import unnamed.RecordingManager;
import unnamed.StorageDirectories;
import unnamed.StringRes6;
import unnamed.ViewClickGuard;

/**
 * One instance holds the mutable OTA session state (current download, Wi-Fi manager, started flag,
 * skip flag), so every entry point must be called on the same instance for stop and progress
 * handling to see that state.
 */
public class OTAUpgradeManage {

    /**
     * Holds the single active download; it is cancelled and nulled before a new download starts
     * and in stopOtaUpgrade, and nulled again when the listener reports finish or error.
     */
    public FileDownloaderTask downloaderTask = null;
    /**
     * Created lazily by startOtaWifiSync and destroyed and nulled by releaseDingerWifiManager;
     * syncProcess also checks it for null to decide whether to call ErrorReporter on failure.
     */
    public DingerWifiManager wifiManager = null;
    public OtaProgressNotifier progressNotifier = new OtaProgressNotifier();
    /**
     * These flags are read once when the object is constructed, so a later change in
     * A1FeatureConfig does not affect an instance that already exists.
     */
    public boolean errorFixEnabled = A1FeatureConfig.isOtaErrorFixEnabled();
    public boolean updateSpeedEnabled = A1FeatureConfig.isOtaUpdateSpeedEnabled();
    public boolean successNotifyEnabled = A1FeatureConfig.isOtaSuccessNotifyEnabled();
    public boolean wifiSyncEnabled = A1FeatureConfig.isOtaWifiSyncEnabled();
    public boolean stopOtaEnabled = A1FeatureConfig.isStopOtaEnabled();
    /**
     * Maintained only when stopOtaEnabled is on: set after the native start call succeeds and
     * cleared in stopOtaUpgrade, and it decides whether stopOtaUpgrade calls the native stop at
     * all.
     */
    public boolean otaStarted = false;
    public boolean stateSetEnabled = A1FeatureConfig.isOtaStateSetEnabled();
    /**
     * Set by stopOtaUpgrade when stateSetEnabled is on, in place of resetting OtaState; a download
     * that finishes afterwards sees it and returns before any native upgrade starts.
     */
    public AtomicBoolean skipSetOtaMode = new AtomicBoolean(false);
    
    // 检查是否应该跳过SetOtaMode调用
    public final boolean isSkipSetOtaMode() {
        // Atomic read, because the flag may be set from a stop call while a download callback
        // checks it.
        return skipSetOtaMode.get();
    }
    /**
     * When on, a device that is recording or an active app-side recording leads to a confirmation
     * dialog instead of an immediate failure.
     */
    public boolean priorityEnabled = A1FeatureConfig.isOtaPriorityEnabled();

    /**
     * Registered in executeOtaUpgrade only after the native start succeeds and errorFixEnabled is
     * on, and unregistered in stopOtaUpgrade, so it reports link loss only during a running
     * transfer.
     */
    public final IObserver<BleDeviceState> bluetoothObserver = new IObserver<BleDeviceState>() {
        @Override
        public void onChange(BleDeviceState state) {
            // With successNotifyEnabled off, every disconnect is reported as a failure; with it
            // on, only while OtaState reports running, so a disconnect after syncProcess has reset
            // the state on success is not reported.
            if (state == BleDeviceState.DISCONNECT && (!successNotifyEnabled || OtaState.isOtaRunning())) {
                DingerLogger.log("OTAUpgradeManage", "[mBluetoothObserve] disconnect");
                progressNotifier.notifyFailed(2, "notifyOtaFailedReason");
            }
        }
    };

    /**
     * Returns the "status" field of the native result JSON, or "" for null, empty or malformed
     * input or a missing key; for example {"status":"failed"} gives "failed" and "{bad" gives "".
     */
    public static String getOtaResultStatus(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.optString("status", "");
        } catch (JSONException e) {
            DingerLogger.log("OTAUpgradeManage", "[getOtaResultStatus] jsonObject error");
        }
        return "";
    }

    /**
     * Cancels the download first so a pending download cannot go on to start the native transfer,
     * then stops the native side, releases Wi-Fi, sends the device cancel command, detaches the
     * observer and finally resets or marks the state.
     */
    public void stopOtaUpgrade() {
        NotifyLogger.log("OTAUpgradeManage", "[stopOtaUpgrade]");
        if (downloaderTask != null) {
            downloaderTask.cancel();
            downloaderTask = null;
        }

        // With stopOtaEnabled, the native stop is called only when this instance actually started
        // a transfer; without it, the stop is always called. StopOtaV2 versus StopSendOtaFile
        // follows updateSpeedEnabled, matching the start call chosen in executeOtaUpgrade.
        if (stopOtaEnabled) {
            if (otaStarted) {
                if (updateSpeedEnabled) {
                    DingerLogger.log("OTAUpgradeManage", "[stopOtaUpgrade] " + "call_sdk_ota - StopOtaV2");
                    DingerAudioTools.StopOtaV2();
                } else {
                    DingerAudioTools.StopSendOtaFile();
                }
            }
        } else {
            if (updateSpeedEnabled) {
                DingerAudioTools.StopOtaV2();
            } else {
                DingerAudioTools.StopSendOtaFile();
            }
        }

        if (wifiSyncEnabled) {
            releaseDingerWifiManager();
        }
        
        // 只在开关开启且正在OTA时才发送取消命令
        if (A1FeatureConfig.isOtaCancelCmdEnabled()) {
            // Checked before the state is set to 0 at the end of this method, so it still sees the
            // state of the transfer being stopped.
            if (OtaState.isOtaRunning()) {
                DingerBleProtocol.getInstance().sysControl(IotCtrlCommand.CtrlOtaCancel, null);
            }
        }
        
        // Detaching here keeps a disconnect that follows a user stop from also being reported as a
        // failure.
        if (errorFixEnabled) {
            BleBluetoothManager.getInstance().state.unregist(bluetoothObserver);
        }
        if (stopOtaEnabled) {
            otaStarted = false;
        }

        // With stateSetEnabled, OtaState is left as it is and skipSetOtaMode is raised instead; a
        // download completing later then returns early in downloadAndUpgrade.
        if (stateSetEnabled) {
            DingerLogger.log("OTAUpgradeManage", "[stopOtaUpgrade] not call SetOtaMode");
            skipSetOtaMode.set(true);
        } else {
            OtaState.setOtaState(0, "stopOtaUpgrade");
        }
    }

    /**
     * Handles progress JSON from the native side. For example
     * {"status":"updating","process":0.42,"speed":120} calls notifyProgress(0.42f, 120). A missing
     * process gives NaN and a missing speed gives 0, and any status other than the three handled
     * is ignored.
     */
    public void syncProcess(String json) {
        // 解析 json 中的 status、process、speed 字段
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            if (TextUtils.isEmpty(status)) {
                NotifyLogger.log("OTAUpgradeManage", "[syncProcess] status is empty");
                return;
            }

            switch (status) {
                case "updating":
                    double process = jsonObject.optDouble("process");
                    int speed = jsonObject.optInt("speed");
                    progressNotifier.notifyProgress((float) process, speed);
                    break;
                // On success the state is reset and the Wi-Fi link is released, so no separate
                // stop call is needed.
                case "success":
                    progressNotifier.notifySuccess();
                    OtaState.setOtaState(0, "syncProcess success");
                    if (wifiSyncEnabled) {
                        releaseDingerWifiManager();
                    }
                    break;
                case "failed":
                    // ErrorReporter runs only when stateSetEnabled is on and no Wi-Fi manager
                    // exists, which means a BLE-path transfer or one whose Wi-Fi manager was
                    // already released.
                    if (stateSetEnabled && wifiManager == null) {
                        ErrorReporter.report();
                    }
                    progressNotifier.notifyFailed(6, "syncProcess failed");
                    OtaState.setOtaState(0, "syncProcess failed");
                    if (wifiSyncEnabled) {
                        releaseDingerWifiManager();
                    }
                    // The two flags exclude each other: when the failed-opt flag is on, Bluetooth
                    // is stopped and the Wi-Fi disconnect branch is skipped even if its flag is
                    // also on.
                    if (A1FeatureConfig.isOtaFailedOptEnabled()) {
                        BleBluetoothManager.getInstance().stopBluetooth("ota_syncProcess_failed", true);
                    } else if (A1FeatureConfig.isWifiOtaDisconnectEnabled()) {
                        DingerManager.getInstance().stopOta(null);
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            NotifyLogger.log("OTAUpgradeManage", "[syncProcess] jsonObject error");
        }
    }

    /**
     * Checks run in order: a null otaInfo and a missing BLE connection fail at once, then the
     * device status is fetched asynchronously. The caller's callback receives only device-status
     * exceptions here, because the download below gets a null callback, while the dialog path
     * through continueWithUpgradeProcess forwards it.
     */
    public void startOTAUpgrade(final OtaInfo otaInfo, final Callback<JSONObject> callback) {
        if (otaInfo == null) {
            NotifyLogger.log("OTAUpgradeManage", "[startOTAUpgrade] otaInfo is null!");
            progressNotifier.notifyFailed(7, "otaInfo is null!");
            return;
        }

        // The notifier gets otaInfo only on the Wi-Fi sync build, before any check can fail.
        if (wifiSyncEnabled) {
            progressNotifier.setOtaInfo(otaInfo);
        }

        boolean connect = BleBluetoothManager.getInstance().isConnect();
        if (!connect) {
            NotifyLogger.log("OTAUpgradeManage", "[startOTAUpgrade] ble not connect!");
            progressNotifier.notifyFailed(2, "ble not connect!");
            return;
        }
        // The start is signalled only after the local checks pass, so a null otaInfo or a missing
        // connection produces a failure with no start before it.
        progressNotifier.notifyStart();

        DingerBleProtocol.getInstance().getDeviceStatus(otaInfo.deviceId, new Callback<DingerDeviceStatus>() {
            @Override
            public void onSuccess(DingerDeviceStatus dingerDeviceStatus) {
                if (dingerDeviceStatus == null) {
                    progressNotifier.notifyFailed(7, "dingerDeviceStatus is null!");
                    return;
                }
                // Only "idle" lets the upgrade proceed; "recording" with priorityEnabled opens the
                // dialog, and any other status fails at once.
                if (!TextUtils.equals(dingerDeviceStatus.audio_status, "idle")) {
                    NotifyLogger.log("OTAUpgradeManage", "[startOTAUpgrade] audio_status is not idle!");
                    
                    // 如果开启了PRIORITY FeatureGate且设备正在录音，弹窗确认
                    if (priorityEnabled && TextUtils.equals(dingerDeviceStatus.audio_status, "recording")) {
                        showRecordingConfirmDialog(otaInfo, dingerDeviceStatus, callback);
                        return;
                    }
                    
                    progressNotifier.notifyFailed(4, "audio_status is not idle!");
                    return;
                }

                int batteryPercentNow = dingerDeviceStatus.battery_percent;
                int batteryPercentCondi = otaInfo.batteryCondition;
                // A strict less-than check: battery 25 with condition 30 fails with "now
                // battery_percent: 25 batteryCondition: 30", while 30 against 30 passes.
                if (batteryPercentNow < batteryPercentCondi) {
                    String reason = "now battery_percent: " + batteryPercentNow + " batteryCondition: " + batteryPercentCondi;
                    NotifyLogger.log("OTAUpgradeManage", "[startOTAUpgrade] " + reason);
                    progressNotifier.notifyFailed(3, reason);
                    return;
                }
                progressNotifier.notifyCheckPassed();
                
                // 如果开启了PRIORITY FeatureGate，弹窗确认停止文件传输
                if (priorityEnabled && RecordingManager.getInstance().isRecording()) {
                    showFileSyncConfirmDialog(otaInfo, dingerDeviceStatus, callback);
                    return;
                }
                
                // 创建升级任务
                DeviceTaskClient.createUpgradeVersionTask(otaInfo.deviceId, otaInfo.forceUpgrade, otaInfo.version, new Callback<UpgradeVersionTaskDTO>() {
                    @Override
                    public void onSuccess(UpgradeVersionTaskDTO upgradeVersionTaskDTO) {
                        // A task object, its deviceTask and a non-empty package URL are all
                        // required, because the taskId and URL are used just below.
                        if (upgradeVersionTaskDTO == null || upgradeVersionTaskDTO.deviceTask == null
                                || TextUtils.isEmpty(upgradeVersionTaskDTO.packageDownloadUrl)) {
                            progressNotifier.notifyFailed(1, "taskDTO or downloadUrl is empty!");
                            return;
                        }
                        NotifyLogger.log("OTAUpgradeManage", "[startOTAUpgrade] UpdateDeviceTask taskId: " + upgradeVersionTaskDTO.deviceTask.taskId);
                        // 通知服务器状态：0 下载中
                        if (A1FeatureConfig.isMarkEnabled()) {
                            DeviceTaskClient.updateDeviceTaskWithMark(upgradeVersionTaskDTO.deviceTask.taskId, 0, null, null);
                        } else {
                            DeviceTaskClient.updateDeviceTask(upgradeVersionTaskDTO.deviceTask.taskId, 0, null, null);
                        }

                        downloadAndUpgrade(otaInfo, upgradeVersionTaskDTO.packageDownloadUrl, null);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        progressNotifier.notifyFailed(1, "CreateUpgradeVersionTask error");
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                if (callback != null) {
                    callback.onException(code, reason);
                }
            }
        });
        // Runs right after the asynchronous status request is issued, usually before any of the
        // callbacks above.
        NotifyLogger.log("OTAUpgradeManage", "[startOTAUpgrade] otaInfo: " + new Gson().toJson(otaInfo));
    }
    
    /**
     * 显示录音确认弹窗
     */
    public final void showRecordingConfirmDialog(
            final OtaInfo otaInfo,
            final DingerDeviceStatus dingerDeviceStatus,
            final Callback<JSONObject> callback) {
        
        // Texts come from the app context's resources; the dialog confirms stopping the recording,
        // and cancelling reports failure with code 4.
        String message = Doraemon.getContext().getResources().getString(StringRes6.dt_dinger_clip_audio_recording_tip);
        String confirmText = Doraemon.getContext().getResources().getString(StringRes6.dt_dinger_clip_confirm);
        String cancelText = Doraemon.getContext().getResources().getString(StringRes6.dt_dinger_clip_cancel);
        
        // Confirm stops the device recording and continues the upgrade; cancel only reports the
        // failure and leaves the recording running.
        DialogHelper.showConfirmDialog(
            message,
            confirmText,
            cancelText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 用户确认停止录音并升级
                    stopRecordingAndContinueUpgrade(otaInfo, dingerDeviceStatus, callback);
                }
            },
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 用户取消升级
                    progressNotifier.notifyFailed(4, "用户取消升级");
                }
            }
        );
    }
    
    /**
     * 显示文件传输确认弹窗
     */
    public final void showFileSyncConfirmDialog(
            final OtaInfo otaInfo,
            final DingerDeviceStatus dingerDeviceStatus,
            final Callback<JSONObject> callback) {
        
        // The same dialog pattern as the recording prompt, with the file-transfer message; confirm
        // cancels the device file sync first.
        String message = Doraemon.getContext().getResources().getString(StringRes6.dt_dinger_clip_file_sync_tip);
        String confirmText = Doraemon.getContext().getResources().getString(StringRes6.dt_dinger_clip_confirm);
        String cancelText = Doraemon.getContext().getResources().getString(StringRes6.dt_dinger_clip_cancel);
        
        DialogHelper.showConfirmDialog(
            message,
            confirmText,
            cancelText,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 用户确认停止文件传输并升级
                    stopFileSyncAndContinueUpgrade(otaInfo, dingerDeviceStatus, callback);
                }
            },
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 用户取消升级
                    progressNotifier.notifyFailed(4, "用户取消升级");
                }
            }
        );
    }
    
    /**
     * 停止文件传输并继续升级
     */
    public final void stopFileSyncAndContinueUpgrade(
            final OtaInfo otaInfo,
            final DingerDeviceStatus dingerDeviceStatus,
            final Callback<JSONObject> callback) {
        // Logged before the cancel request is sent, so this line does not mean the sync has ended.
        NotifyLogger.log("OTAUpgradeManage", "[stopFileSyncAndContinueUpgrade] file sync stopped");
        
        // 调用DingerManager的cancelDeviceFileSync方法
        DingerManager.getInstance().cancelDeviceFileSync(new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The upgrade continues only after the cancel succeeds; a failed cancel is
                // reported with the same user-cancel text as the dialog's cancel button.
                NotifyLogger.log("OTAUpgradeManage", "[stopFileSyncAndContinueUpgrade] file sync canceled");
                // 继续升级流程
                continueWithUpgradeProcess(otaInfo, dingerDeviceStatus, callback);
            }
            
            @Override
            public void onException(String code, String reason) {
                NotifyLogger.log("OTAUpgradeManage", "[stopFileSyncAndContinueUpgrade] file sync canceled failed: " + reason);
                progressNotifier.notifyFailed(4, "用户取消升级");
            }
        });
    }
    
    /**
     * 停止录音并继续升级
     */
    public final void stopRecordingAndContinueUpgrade(
            final OtaInfo otaInfo,
            final DingerDeviceStatus dingerDeviceStatus,
            final Callback<JSONObject> callback) {
        
        // 发送停止录音命令
        DingerBleProtocol.getInstance().recordOperation("stop", new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The device-side stop comes first; only after it succeeds is the app-side stop
                // flag set and the local recording stopped, and then the upgrade continues.
                NotifyLogger.log("OTAUpgradeManage", "[stopRecordingAndContinueUpgrade] stop recording success");
                // 设置录音停止标志并停止录音
                RecordingManager.getInstance().setStopFlag(true);
                RecordingManager.getInstance().stopRecording("recording_finish");
                continueWithUpgradeProcess(otaInfo, dingerDeviceStatus, callback);
            }
            
            @Override
            public void onException(String code, String reason) {
                NotifyLogger.log("OTAUpgradeManage", "[stopRecordingAndContinueUpgrade] stop recording failed: " + reason);
                // A failed stop ends the upgrade attempt with code 4 and the device's reason
                // appended.
                progressNotifier.notifyFailed(4, "停止录音失败: " + reason);
            }
        });
    }
    
    /**
     * 继续升级流程
     */
    public final void continueWithUpgradeProcess(
            final OtaInfo otaInfo,
            final DingerDeviceStatus dingerDeviceStatus,
            final Callback<JSONObject> callback) {
        
        // 检查电量条件
        int batteryPercentNow = dingerDeviceStatus.battery_percent;
        // Uses the status snapshot taken in startOTAUpgrade before the dialog; no fresh battery
        // reading is requested after the user confirms.
        int batteryPercentCondi = otaInfo.batteryCondition;
        if (batteryPercentNow < batteryPercentCondi) {
            String reason = "now battery_percent: " + batteryPercentNow + " batteryCondition: " + batteryPercentCondi;
            NotifyLogger.log("OTAUpgradeManage", "[continueWithUpgradeProcess] " + reason);
            progressNotifier.notifyFailed(3, reason);
            return;
        }
        progressNotifier.notifyCheckPassed();
        
        // 创建升级任务
        DeviceTaskClient.createUpgradeVersionTask(otaInfo.deviceId, otaInfo.forceUpgrade, otaInfo.version, new Callback<UpgradeVersionTaskDTO>() {
            @Override
            public void onSuccess(UpgradeVersionTaskDTO upgradeVersionTaskDTO) {
                if (upgradeVersionTaskDTO == null || upgradeVersionTaskDTO.deviceTask == null
                        || TextUtils.isEmpty(upgradeVersionTaskDTO.packageDownloadUrl)) {
                    progressNotifier.notifyFailed(1, "taskDTO or downloadUrl is empty!");
                    return;
                }
                NotifyLogger.log("OTAUpgradeManage", "[continueWithUpgradeProcess] UpdateDeviceTask taskId: " + upgradeVersionTaskDTO.deviceTask.taskId);
                // 通知服务器状态：0 下载中
                if (A1FeatureConfig.isMarkEnabled()) {
                    DeviceTaskClient.updateDeviceTaskWithMark(upgradeVersionTaskDTO.deviceTask.taskId, 0, null, null);
                } else {
                    DeviceTaskClient.updateDeviceTask(upgradeVersionTaskDTO.deviceTask.taskId, 0, null, null);
                }
                // Unlike the direct path, the caller's callback is forwarded here, so download
                // errors reach it as code "2".
                downloadAndUpgrade(otaInfo, upgradeVersionTaskDTO.packageDownloadUrl, callback);
            }
            
            @Override
            public void onException(String code, String reason) {
                progressNotifier.notifyFailed(1, "CreateUpgradeVersionTask error");
            }
        });
        // Logged under the startOTAUpgrade tag, and it runs right after the task request is
        // issued, before that request returns.
        NotifyLogger.log("OTAUpgradeManage", "[startOTAUpgrade] otaInfo: " + new Gson().toJson(otaInfo));
    }

    public final void downloadAndUpgrade(
        final OtaInfo otaInfo,
        String downloadUrl,
        final Callback<JSONObject> callback
    ) {
        // Keeps at most one download: any earlier task is cancelled before a new listener and task
        // replace it.
        if (downloaderTask != null) {
            downloaderTask.cancel();
            downloaderTask = null;
        }
        downloaderTask = new FileDownloaderTask(new FileDownloaderTask.DownloadTaskListener() {
            @Override
            public void onDownloadFinished(String fileDir, String fileName) {
                NotifyLogger.log("OTAUpgradeManage", "download success, fileDir:" + fileDir + ", fileName:" + fileName);
                // 已经下载完成
                downloaderTask = null;
                // The listener's directory and name are joined and checked on disk before use, so
                // a reported finish with a missing file fails with code 5.
                String filePath = fileDir + File.separator + fileName;
                if (!FileHelper.exists(filePath)) {
                    NotifyLogger.log("OTAUpgradeManage", "[startOTAUpgrade] file not exists, filePath:" + filePath);
                    progressNotifier.notifyFailed(5, "download file not exists!");
                    return;
                }

                progressNotifier.notifyDownloadFinished();

                // 检查SetOtaMode开关和isDestroyed状态
                if (stateSetEnabled && isSkipSetOtaMode()) {
                    DingerLogger.log("OTAUpgradeManage", "[startOTAUpgrade] isDestroyed, return");
                    return;
                }

                // The Wi-Fi route is taken only when wifiSyncEnabled is on and otaInfo.type is
                // exactly "wifi"; otherwise the BLE route runs with no Wi-Fi link data.
                if (wifiSyncEnabled && TextUtils.equals(otaInfo.type, "wifi")) {
                    startOtaWifiSync(otaInfo, filePath, callback);
                } else {
                    // Call_sdk方式启动ota升级
                    executeOtaUpgrade(otaInfo.version, filePath, otaInfo.offset, null);
                }
            }

            @Override
            public void onDownloadError(FileDownloaderTask.DownloaderError downloaderError) {
                NotifyLogger.log("OTAUpgradeManage", "download error, " + "code:" + downloaderError.getErrorCode() + ", reason:" + downloaderError.getMessage());
                // The field is cleared so a later stopOtaUpgrade does not cancel a task that has
                // already ended.
                downloaderTask = null;
                if (callback != null) {
                    callback.onException("2", "onDownloadError");
                }
            }

            @Override
            public void onDownloading(int progress, long l) {
                NotifyLogger.log("OTAUpgradeManage", "onDownloading progress: " + progress + " l: " + l);
                // Download progress is passed on unchanged as the notifier's download percentage.
                progressNotifier.notifyDownloadProgress(progress);
            }

            @Override
            public void onDownloadBegin(long l, String s) {
                NotifyLogger.log("OTAUpgradeManage","onDownloadBegin l: " + l + " s: " + s);
            }

            @Override
            public void onDownloadCancel() {
                NotifyLogger.log("OTAUpgradeManage", "download cancel");
            }

            @Override
            public void onTaskStart() {
                NotifyLogger.log("OTAUpgradeManage", "onTaskStart");
            }
        });
        // 开始下载文件
        String fileName = otaInfo.version + ".zip";
        String basePath =StorageDirectories.getInstance().getBasePath();
        NotifyLogger.log("OTAUpgradeManage", "[startOTAUpgrade] downloadUrl: " + downloadUrl + " \n fileName: " + fileName + " basePath: " + basePath);
        downloaderTask.start(downloadUrl, basePath, fileName, null, null);
    }

    public final void executeOtaUpgrade(
        String newVer,
        String filePath,
        int offset,
        @Nullable WifiLinkData wifiLinkData
    ) {
        NotifyLogger.log("OTAUpgradeManage", "[executeOtaUpgrade] newVer: " + newVer + ", filePath: " + filePath + ", offset: " + offset);

        // The random id is passed only to the legacy StartSendOtaFile call; StartOtaV2 does not
        // take it.
        String otaId = UUID.randomUUID().toString();
        // The file hash is sent as verify_code so the native side can check the package.
        String md5String = FileHashUtil.computeHash(new java.io.File(filePath));

        // The state is set to 1 before the native call, and a negative result below resets it to 0
        // with the return code in the reason.
        OtaState.setOtaState(1, "ota_dowload_success");
        String paramString = "";
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("attrs", "ota@bin");
            // The V2 interface receives both the device's current version and the new version,
            // while the legacy interface receives only "version".
            if (updateSpeedEnabled) {
                paramJson.put("cur_version", DeviceInfoManager.getInstance().getDeviceVersion(
                        DeviceInfoManager.getInstance().getCurrentDeviceId()));
                paramJson.put("new_version", newVer);
            } else {
                paramJson.put("version", newVer);
            }
            paramJson.put("offset", offset);
            paramJson.put("verify_code", md5String);
            paramJson.put("filePath", filePath);

            // The MTU is chosen in three ways. Under the low-MTU flag the configured size is used
            // only if positive, and otherwise no mtu key is sent. Under the retry flag the smaller
            // of a positive retry size and the current size is used: current 247 and retry 185
            // give 185, and retry 0 gives 247. Otherwise the current size is used.
            if (A1FeatureConfig.isOtaLowMtuEnabled()) {
                // 使用FeatureGating设置的mtu
                int grayOtaMtu = A1FeatureConfig.getOtaMtuSize();
                if (grayOtaMtu > 0) {
                    DingerLogger.log("OTAUpgradeManage", "[executeOtaUpgrade] use gray mtu, grayOtaMtu: ", grayOtaMtu);
                    paramJson.put("mtu", grayOtaMtu);
                }
            } else if (A1FeatureConfig.isOtaRetryMtuSizeEnabled()) {
                int mtuCurrent = BleBluetoothManager.getInstance().getCurrentMtuSize();
                // On Huawei devices with this flag on, the current MTU is replaced by 253 before
                // the comparison, so a retry size of 185 still wins and a retry of 0 sends 253.
                if (A1FeatureConfig.isHuaweiMtu253Enabled() && DeviceCapabilityChecker.isHuaweiDevice()) {
                    DingerLogger.log("OTAUpgradeManage", "[executeOtaUpgrade] fixHuaweiMtu253");
                    mtuCurrent = 253;
                }
                int mtuRetry = BleBluetoothManager.getInstance().getRetryMtuSize();
                DingerLogger.log("OTAUpgradeManage", "[executeOtaUpgrade] retry smaller mtu : " + mtuRetry);
                int mtuCombined = mtuRetry > 0 && mtuRetry < mtuCurrent ? mtuRetry : mtuCurrent;
                paramJson.put("mtu", mtuCombined);
            } else {
                paramJson.put("mtu", BleBluetoothManager.getInstance().getCurrentMtuSize());
            }

            // The Wi-Fi fields are added only when a link exists, which happens when the call
            // comes from startOtaWifiSync's connected callback.
            if (wifiSyncEnabled && wifiLinkData != null) {
                paramJson.put("net", true);
                paramJson.put("ip", wifiLinkData.getIp());
                paramJson.put("port", wifiLinkData.getPort());
            }

        } catch (JSONException e) {
            NotifyLogger.log("OTAUpgradeManage", "[executeOtaUpgrade] e: " + e.getMessage());
            progressNotifier.notifyFailed(7, "executeOtaUpgrade JSONException");
            return;
        }
        paramString = paramJson.toString();

        DingerLogger.log("OTAUpgradeManage", "[executeOtaUpgrade] paramString: ", paramString);
        
        int result;
        if (updateSpeedEnabled) {
            // 调用原生SDK标准OTA接口
            DingerLogger.log("OTAUpgradeManage", "[executeOtaUpgrade] " + "call_sdk_ota - StartOtaV2");
            result = DingerAudioTools.StartOtaV2(paramString);
        } else {
            result = DingerAudioTools.StartSendOtaFile(otaId, paramString);
        }

        // Only a negative return counts as failure; zero or positive lets the method go on to
        // register the disconnect observer.
        if (result < 0) {
            if (DingerLogger.isLoggable()) {
                DingerLogger.log("OTAUpgradeManage", "[executeOtaUpgrade] " + "call_sdk_ota - StartOtaV2" + " --- failed");
            }
            progressNotifier.notifyFailed(7, "StartSendOtaFile failed");
            OtaState.setOtaState(0, "executeOtaUpgrade_ret_" + String.valueOf(result));
            return;
        }

        // Registration happens only after a successful start, so a link drop before this point is
        // not reported through the observer.
        if (errorFixEnabled) {
            BleBluetoothManager.getInstance().state.regist(bluetoothObserver);
        }
        if (stopOtaEnabled) {
            otaStarted = true;
        }
        NotifyLogger.log("OTAUpgradeManage", "[executeOtaUpgrade] success");
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls return at
     * once.
     */
    public void releaseDingerWifiManager() {
        if (wifiManager == null) {
            return;
        }
        DingerLogger.log("OTAUpgradeManage", "[releaseDingerWifiManager]");
        wifiManager.destroy();
        wifiManager = null;
    }

    public final void startOtaWifiSync(@NonNull final OtaInfo otaInfo,
                                  @NonNull final String filePath,
                                  final Callback<JSONObject> callback) {
        // A Wi-Fi manager needs a valid foreground activity; without one the caller's callback, if
        // any, gets code "3" and no native upgrade starts.
        Activity activity = ViewClickGuard.getTopActivity();
        if (!ViewClickGuard.isActivityValid(activity)) {
            DingerLogger.log("OTAUpgradeManage", "[startOtaWifiSync] activity is invalid");
            if (callback != null) {
                callback.onException("3", "page status is invalid");
            }
            return;
        }
        DingerLogger.log("OTAUpgradeManage", "[startOtaWifiSync]");
        // 创建WifiManager实例
        if (wifiManager == null) {
            wifiManager = new DingerWifiManager(activity, WifiType.Ota);
        }
        wifiManager.setListener(new OnWifiConnectListener() {
            @Override
            public void onWifiConnected(@NonNull WifiLinkData wifiLinkData) {
                DingerLogger.log("OTAUpgradeManage", "[startOtaWifiSync] onWifiConnected");
                // The native transfer starts only after the Wi-Fi link is up, with the link's ip
                // and port added to the parameters.
                executeOtaUpgrade(otaInfo.version, filePath, otaInfo.offset, wifiLinkData);
            }

            @Override
            public void onWifiConnectFailed(@NotNull WifiError wifiError) {
                DingerLogger.log("OTAUpgradeManage", "[startOtaWifiSync] onWifiConnectFailed, error: ", wifiError);
                progressNotifier.notifyWifiConnectFailed();
                // The alarm map carries the Wi-Fi error's string form under the error-code key.
                DingerAlarmUtil.reportAlarm(new HashMap<String, String>(){
                    {
                        put(DingerAlarmUtil.ExtraKey.KEY_ERROR_CODE.value(), wifiError.toString());
                    }
                }, "onWifiConnectFailed");
            }

            @Override
            public void onOpenApResult(boolean success) {

            }

            @Override
            public void onWifiDisconnected() {
                DingerLogger.log("OTAUpgradeManage", "[startOtaWifiSync] onWifiDisconnected, isOta: ", OtaState.isOtaRunning());
                // A Wi-Fi drop counts as a failure only while OtaState reports running, so a drop
                // after the success reset or before the transfer starts is only logged.
                if (OtaState.isOtaRunning()) {
                    progressNotifier.notifyFailed(2,"wifi disconnected");
                }
            }
        });
        wifiManager.startConnectWifi();
    }
}
