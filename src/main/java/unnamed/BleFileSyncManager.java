/*
 * Reacts to device status events and to fid and file-count updates by querying the device over BLE
 * and moving file sync forward. init registers the three observers with RecordingManager. Status
 * events lead into trySyncDeviceFile, which fetches the device status and acts on audio_status: it
 * restores the recording or pause state in RecordingManager, or, when the device is idle, sets the
 * record mode, sends the nickname and starts the offline pass with fid 0. fidObserver ends that
 * pass and switches later idle handling to fetchFidList, while nonzero fids and nonzero file
 * counts drive syncNextFid. hasSyncOffline and hasSetDoaMode are shared by these callbacks and
 * reset on each BLE connect.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;
import com.android.dingersdk.nativeInterface.DtiotAudioMode;
import com.dingtalk.device.models.UpdateDevicePropertiesResultModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BleFileSyncManager {
    private static final String TAG = "BleFileSync";
    private static final String STATUS_RECORDING_FINISH = "recording_finish";
    private static final String STATUS_VOICE_MEMO_FINISH = "voice_memos_finish";
    private static final String STATUS_BLUE_DIS_CONNECT = "ble_disconnect";
    private static final String STATUS_BLUE_CONNECT = "ble_connect";
    private static final String STATUS_WIFI_TRANSFER_FINISH = "wifi_transfer_finish";

    /**
     * Becomes true when fidObserver reports fid 0. While it is false, an idle device is asked for
     * fid 0 through getFileByFid; once it is true, trySyncDeviceFile requests the file list
     * instead. STATUS_BLUE_CONNECT sets it back to false.
     */
    public boolean hasSyncOffline = false;
    /**
     * Set only in the setRecordMode success callback, so the idle branch keeps sending the
     * visual-record mode on each idle status until one call succeeds. It is cleared on each
     * connect.
     */
    public boolean hasSetDoaMode = false;
    /**
     * Read once when the object is built. When true, trySyncDeviceFile stops during an org unbind
     * and reports code "3" to its callback.
     */
    public boolean checkOrgUnbind = A1FeatureConfig.isOrgUnbindEnabled();

    /**
     * When true, the idle branch never sends setRecordMode, whatever hasSetDoaMode holds.
     */
    public boolean supportsRecordMode = A1FeatureConfig.isDefaultRecordModeBugFixEnabled();
    /**
     * Must be true, together with the firmware-version check, before handleNameTransfer sends
     * anything.
     */
    public final boolean supportsNickname = A1FeatureConfig.isShowUserNickNameEnabled();


    /**
     * Dispatches on the status string delivered by RecordingManager. Strings not matched below
     * fall to default and are ignored.
     */
    public IObserver<String> statusObserver = new IObserver<String>() {
        @Override
        public void onChange(String s) {
            switch (s) {
                case STATUS_RECORDING_FINISH:
                    NotifyLogger.log(TAG, "[statusObserver] STATUS_RECORDING_FINISH isChangeRecordMode :"+ RecordingManager.getInstance().isChangeRecordMode());
                    // When the record-mode-change fix is enabled and a mode change is in progress,
                    // the finish event is dropped without syncing or touching the interrupt flag.
                    if (A1FeatureConfig.isSetRecordBugFixEnabled() && RecordingManager.getInstance().isChangeRecordMode()) {
                        return;
                    }
                    // A pending interrupt uses up exactly one finish event: the flag is cleared
                    // and no sync starts, so the next finish event syncs as usual.
                    if (A1FeatureConfig.isOtaPriorityEnabled() && RecordingManager.getInstance().isSyncNeedInterrupt()) {
                        NotifyLogger.log(TAG, "[statusObserver] STATUS_RECORDING_FINISH isSyncNeedInterrupt");
                        RecordingManager.getInstance().setSyncNeedInterrupt(false);
                    } else {
                        trySyncDeviceFile(STATUS_RECORDING_FINISH, null);
                    }
                    break;
                case STATUS_VOICE_MEMO_FINISH:
                    trySyncDeviceFile(STATUS_VOICE_MEMO_FINISH, null);
                    break;
                case STATUS_BLUE_DIS_CONNECT:
                    // A disconnect is reported only under the device-property flag. It sends
                    // device_status "offline" with no callback, so failures go unnoticed here.
                    if (!A1FeatureConfig.isReportDevicePropertiesEnabled()) {
                        return;
                    }
                    int deviceId = DeviceInfoManager.getInstance().getIntDeviceId();
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put("device_status", "offline");
                    DingerLogger.log(TAG, "[statusObserver] report ble disconnect. deviceId=", deviceId);
                    DevicePropertiesUpdater.update(deviceId, paramMap, null);
                    break;
                case STATUS_BLUE_CONNECT:
                    // Both flags are cleared before the status query, so the new connection redoes
                    // the record-mode setup and the fid-0 offline pass inside trySyncDeviceFile.
                    hasSetDoaMode = false;
                    hasSyncOffline = false;
                    NotifyLogger.log(TAG, "STATUS_BLUE_CONNECT " +
                            "mHasSetDoaMode: " + hasSetDoaMode + " mbHasSyncOffline: " + hasSyncOffline);
                    // trySyncDeviceFile calls this callback before its own audio_status handling,
                    // and only for a non-null status with a non-empty audio_status. It also passes
                    // on the unbinding case (code "3") and query failures, which this callback
                    // ignores.
                    trySyncDeviceFile("connect", new Callback<DingerDeviceStatus>() {
                        @Override
                        public void onSuccess(DingerDeviceStatus status) {
                            if (status == null || TextUtils.isEmpty(status.version)) {
                                NotifyLogger.log(TAG, "[BLUE_CONNECT] version is empty!");
                            } else {
                                JSONObject rootObj = new JSONObject();
                                try {
                                    // The status is serialized with Gson and parsed again so that
                                    // it nests as a JSON object rather than a quoted string. On a
                                    // JSONException the push still goes out with whatever was put
                                    // before the failure.
                                    rootObj.put("device_status", new JSONObject(new Gson().toJson(status)));
                                    rootObj.put("ble_status", STATUS_BLUE_CONNECT);
                                } catch (JSONException e) {
                                    NotifyLogger.log(TAG, "[statusObserver] json e: " + e.getMessage());
                                }
                                NotifyLogger.log(TAG, "[statusObserver] syncHandlePushH5 rootObj: " + rootObj.toString());
                                DingerManager.getInstance().dispatchPush("channel_dinger",
                                        "ble_and_device_status_change", rootObj.toString());

                                if (TextUtils.isEmpty(status.version)) {
                                    NotifyLogger.log(TAG, "[statusObserver] version empty");
                                    return;
                                }

                                // firmware_version is always sent; the other properties are added
                                // only under the reporting flag. Example: storage_total_size 1000
                                // and storage_remain 250 give device_used_storage_quota "750".
                                Map<String, String> paramMap = new HashMap<>();
                                paramMap.put("firmware_version", status.version);
                                if (A1FeatureConfig.isReportDevicePropertiesEnabled()) {
                                    paramMap.put("device_status", status.audio_status);
                                    paramMap.put("device_battery", String.valueOf(status.battery_percent));
                                    paramMap.put("device_storage_quota", String.valueOf(status.storage_total_size));
                                    paramMap.put("device_used_storage_quota", String.valueOf(status.storage_total_size - status.storage_remain));
                                    paramMap.put("connect_type", "ble");
                                    String recordingState = RecordingManager.getInstance().getRecordingState();
                                    // recording_start_time is added only while the local state is
                                    // "recording" or "rec_streaming".
                                    boolean isRecording = TextUtils.equals(recordingState, "recording") ||
                                            TextUtils.equals(recordingState, "rec_streaming");
                                    if (isRecording) {
                                        paramMap.put("recording_start_time", String.valueOf(RecordingManager.getInstance().getRecordingStartTime()));
                                    }
                                }
                                // Uses the device id of the current BLE connection. A failed
                                // update is ignored; success is only logged.
                                DevicePropertiesUpdater.update(BleBluetoothManager.getInstance().getConnectDeviceId(),
                                        paramMap,
                                        new Callback<UpdateDevicePropertiesResultModel>() {
                                            @Override
                                            public void onSuccess(UpdateDevicePropertiesResultModel updateDevicePropertiesResultModel) {
                                                NotifyLogger.log(TAG, "[BLUE_CONNECT] success! firmware_version: " + status.version);
                                            }

                                            @Override
                                            public void onException(String code, String reason) {
                                            }
                                        });

                                // This runs right after the update is started, without waiting for
                                // its callback, so the firmware version is recorded whatever the
                                // server replies.
                                long deviceId1 = BleBluetoothManager.getInstance().getConnectDeviceId();
                                FirmwareVersionRecorder.getInstance().record(deviceId1, status.version);
                            }
                        }

                        @Override
                        public void onException(String code, String reason) {
                        }
                    });
                    break;

                case STATUS_WIFI_TRANSFER_FINISH:
                    trySyncDeviceFile(STATUS_WIFI_TRANSFER_FINISH, null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks the device for its file list, starting from the fid stored for the current device id.
     * reason is only logged and passed on to the protocol call.
     */
    public final void fetchFidList(String reason) {
        long deviceId = DeviceInfoManager.getInstance().getDeviceId();
        long fid = DeviceFidStore.getInstance().getFid(deviceId);
        NotifyLogger.log(TAG, "[getFidList] deviceId: " + deviceId + " fid: " + fid + " reason: " + reason);
        DingerBleProtocol.getInstance().getFileList(fid, reason);
    }

    // Sends the user's nickname to the device when its firmware version supports it
    public final void handleNameTransfer(DingerDeviceStatus status) {
        String a1Version = status.version;
        // Without a version, support can't be checked, so nothing is sent.
        if (TextUtils.isEmpty(a1Version)) {
            DingerLogger.log(TAG, "[handleNameTransfer] a1Version is empty");
            return;
        }
        boolean isSupport = RecordFileNames.supportsNameTransfer(a1Version);
        NotifyLogger.log(TAG, "[handleNameTransfer] isSupport: " + isSupport + ", version = " + a1Version);
        // Both the feature flag and the firmware check must pass. A missing user profile is only
        // logged and no nickname goes out.
        if (supportsNickname && isSupport) {
            UserProfileObject user = UserEngineInterface.getInstance().getCurrentUserProfile();
            if (user != null) {
                String nick = user.getNickV2();
                NotifyLogger.log(TAG, "[handleNameTransfer] get nick name: " + nick);
                NicknameSender.send(nick);
            } else {
                NotifyLogger.log(TAG, "[handleNameTransfer] get nick name failed");
            }
        }
    }

    /**
     * Until this runs, none of the three observers receives events, so no sync starts from status,
     * fid or file-count changes.
     */
    public void init() {
        NotifyLogger.log(TAG, "init");
        RecordingManager.getInstance().addStatusObserver(statusObserver);
        RecordingManager.getInstance().addFidObserver(fidObserver);
        RecordingManager.getInstance().addFileCountObserver(fileCountObserver);
    }

    /**
     * Fid 0 means the offline pass is done: hasSyncOffline is set so later idle statuses use
     * fetchFidList, and the list is requested at once. Any other fid moves on to the next fid.
     * Null is ignored.
     */
    public IObserver<Long> fidObserver = new IObserver<Long>() {
        @Override
        public void onChange(Long fid) {
            NotifyLogger.log(TAG, "onChange fid: " + fid);
            if (fid == null) {
                return;
            }
            if (0 == fid) {
                hasSyncOffline = true;
                fetchFidList("fid_0_done");
            } else {
                DingerManager.getInstance().syncNextFid("next_fid");
            }
        }
    };

    public IObserver<Integer> fileCountObserver = new IObserver<Integer>() {
        @Override
        public void onChange(Integer fileCount) {
            NotifyLogger.log(TAG, "[fileCountObserver] fileCount: " + fileCount);
            // A zero count with a sync fid of 0 is only logged; a zero count otherwise does
            // nothing. Any nonzero count, for example 3, calls syncNextFid with reason
            // "file_count_change_3".
            if (fileCount == 0){
                long syncFid = RecordingManager.getInstance().getSyncFid();
                if (0 == syncFid) {
                    NotifyLogger.log(TAG, "[fileCountObserver] fileCount: " + fileCount + " syncFid: " + syncFid + " hide banner");
                }
            } else {
                DingerManager.getInstance().syncNextFid("file_count_change_" + fileCount);
            }
        }
    };

    /**
     * Queries the device status asynchronously. The caller's callback gets the status first, and
     * then the status is applied to local state. reason is passed on to the RecordingManager calls
     * and to getFileByFid.
     */
    public final void trySyncDeviceFile(final String reason, final Callback<DingerDeviceStatus> callback) {
        if (checkOrgUnbind && DingerManager.getInstance().isOrgUnbinding()) {
            DingerLogger.log(TAG, "[WARN][trySyncDeviceFile] device is org unbind status, unbinding...");
            if (callback != null) {
                callback.onException("3", "unbinding");
            }
            return;
        }
        NotifyLogger.log(TAG, "[trySyncDeviceFile] reason: " + reason);
        DingerBleProtocol.getInstance().getDeviceStatus(DeviceInfoManager.getInstance().getDeviceId(), new Callback<DingerDeviceStatus>() {
            @Override
            public void onSuccess(DingerDeviceStatus status) {
                // A null status or an empty audio_status is only logged; in that case the caller's
                // callback is never called.
                if (null != status && 
                        !TextUtils.isEmpty(status.audio_status)) {
                    NotifyLogger.log(TAG, "[getDeviceStatus] deviceStatus: " +
                            new Gson().toJson(status) + " mbHasSyncOffline: " + hasSyncOffline);
                    if (callback != null) {
                        callback.onSuccess(status);
                    }
                    switch (status.audio_status) {
                        case "recording":
                        case "rec_streaming":
                            // "rec_streaming" is treated as recording only when the blue-bar fix
                            // is enabled; otherwise that status changes nothing here.
                            if ("recording".equals(status.audio_status) || A1FeatureConfig.isBlueBarFixEnabled()) {
                                RecordingManager.getInstance().startRecording(reason);
                                RecordingManager.getInstance().updateDuration(status.duration, reason);
                                // The fid string is parsed once and stored both as the recording
                                // fid and as the current fid.
                                if (!TextUtils.isEmpty(status.fid)) {
                                    long fid = NumberParser.parseLong(status.fid);
                                    RecordingManager.getInstance().updateRecordingFid(fid, "connect_recording");
                                    RecordingManager.getInstance().setCurrentFid(fid);
                                }
                                RecordingManager.getInstance().setRecordingState("recording");
                            }
                            break;
                        // A paused device maps to the local state "pause", with duration and fid
                        // refreshed but no startRecording call.
                        case "paused":
                            RecordingManager.getInstance().setRecordingState("pause");
                            RecordingManager.getInstance().updateDuration(status.duration, "device_pause");
                            if (!TextUtils.isEmpty(status.fid)) {
                                RecordingManager.getInstance().setCurrentFid(NumberParser.parseLong(status.fid));
                            }
                            break;
                        case "idle":
                            // The record mode is sent only if it has not been set on this
                            // connection and the default-record-mode fix is off. Because the flag
                            // changes only on success, a failure is retried on the next idle
                            // status.
                            if (!hasSetDoaMode && !supportsRecordMode) {
                                DingerBleProtocol.getInstance().setRecordMode(DtiotAudioMode.AUDIO_MODE_VISUAL_REC, new Callback<Integer>() {
                                    @Override
                                    public void onSuccess(Integer integer) {
                                        NotifyLogger.log(TAG, "[getDeviceStatus] setRecordMode success!");
                                        hasSetDoaMode = true;
                                    }

                                    @Override
                                    public void onException(String code, String reason) {
                                    }
                                });
                            }
                            handleNameTransfer(status);
                            // Until fidObserver reports fid 0, each idle status asks for fid 0.
                            // After that, idle statuses fetch the file list instead.
                            if (!hasSyncOffline) {
                                DingerBleProtocol.getInstance().getFileByFid(0L, 1, 1, reason);
                                NotifyLogger.log(TAG, "[trySyncDeviceFile] getFileByFid 0");
                            } else {
                                fetchFidList("DEVICE_IDLE");
                            }
                            break;
                        // Any other audio status reaches only the caller's callback.
                        default:
                    }
                } else {
                    NotifyLogger.log(TAG, "[getDeviceStatus] status is empty!");
                }
            }

            @Override
            public void onException(String code, String reason) {
                // Query failures go only to the caller's callback, if there is one; no local state
                // changes.
                if (callback != null) {
                    callback.onException(code, reason);
                }
            }
        });
    }
}
