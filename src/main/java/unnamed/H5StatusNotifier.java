/*
 * Pushes recording-device state to an H5 page over the dinger channel. registerObservers hooks
 * four observers into RecordingManager, and status, speed, file-count and file-index changes all
 * end in notifyH5AllStatus. That method builds a JSON snapshot of the device and recording and
 * dispatches it as device_status_change unless it matches the last one sent. A Bluetooth
 * disconnect first sends a separate ble_and_device_status_change push. The three feature flags are
 * read once when the object is built.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dingtalk.dingerimpl.base.IObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class H5StatusNotifier{
    /**
     * 是否开启录音模式修复
     */
    public boolean fixRecordModeBugEnabled = A1FeatureConfig.isFixRecordModeBugEnabled();
    /**
     * Last JSON string pushed; null at first, so the first snapshot is always sent and an
     * identical later one is dropped.
     */
    public String lastStatusJson;
    /**
     * 是否上报文件信息
     */
    public boolean includeFileInfo = A1FeatureConfig.isIncludeFileInfoEnabled();
    /**
     * 暂停状态的通知
     */
    public boolean pauseStatusEnabled = A1FeatureConfig.isPauseStatusEnabled();
    /**
     * Empty events are logged and ignored; ble_disconnect sends its own push and then falls
     * through to default, so it also refreshes the full status.
     */
    public IObserver<String> statusObserver = new IObserver<String>() {
        @Override
        public void onChange(String event) {
            if (TextUtils.isEmpty(event)) {
                NotifyLogger.log("NotifyStatusToH5", "[statusObserver] data is empty!");
                return;
            }
            switch (event) {
                case "ble_disconnect":
                    JSONObject data = new JSONObject();
                    try {
                        data.put("ble_status", event);
                        // The disconnect reason is added only when the bonded-state check flag is
                        // on and the reason is non-empty.
                        if (A1FeatureConfig.isBondedStateCheckEnabled()){
                            String bleDisconnectReason = com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager.getInstance().getLastFailReason();
                            if(!TextUtils.isEmpty(bleDisconnectReason)){
                                data.put("ble_disconnect_reason", bleDisconnectReason);
                            }
                        }
                        NotifyLogger.log("NotifyStatusToH5", "[statusObserver] syncHandlePushH5: " + data);
                        DingerManager.getInstance().dispatchPush("channel_dinger", "ble_and_device_status_change", data.toString());
                    } catch (JSONException e) {
                        NotifyLogger.log("NotifyStatusToH5", "[statusObserver] JSONException: " + e.getMessage());
                        // On a JSON error the full status is still refreshed before returning, so
                        // the page gets a snapshot even without the disconnect push.
                        refreshH5Status(H5StatusNotifier.this);
                        return;
                    }
                // Reached for every other event and, since the case above has no break, after a
                // successful ble_disconnect push.
                default:
                    refreshH5Status(H5StatusNotifier.this);
                    break;
            }
        }
    };
    /**
     * Must be called after construction; the observer fields it adds are initialised by then, even
     * though three are declared below this method.
     */
    public void registerObservers() {
        NotifyLogger.log("NotifyStatusToH5", "init");
        RecordingManager.getInstance().addStatusObserver(statusObserver);
        RecordingManager.getInstance().addSpeedObserver(speedObserver);
        RecordingManager.getInstance().addFileCountObserver(fileCountObserver);
        RecordingManager.getInstance().addFileIndexObserver(fileIndexObserver);
    }
    /**
     * Speed, file-count and file-index changes ignore the new value and rebuild the whole snapshot
     * from RecordingManager.
     */
    public IObserver<Float> speedObserver = new IObserver<Float>() {
        @Override
        public void onChange(Float event) {
            refreshH5Status(H5StatusNotifier.this);
        }
    };
    public IObserver<Integer> fileCountObserver = new IObserver<Integer>() {
        @Override
        public void onChange(Integer event) {
            refreshH5Status(H5StatusNotifier.this);
        }
    };
    public IObserver<Integer> fileIndexObserver = new IObserver<Integer>() {
        @Override
        public void onChange(Integer event) {
            refreshH5Status(H5StatusNotifier.this);
        }
    };

    /**
     * Static entry the observers use to run notifyH5AllStatus on the given notifier.
     */
    public static void refreshH5Status(H5StatusNotifier notifier) {
        notifier.notifyH5AllStatus();
    }

    public final void notifyH5AllStatus() {
        JSONObject data = new JSONObject();
        try {
            data.put("deviceId", String.valueOf(DeviceInfoManager.getInstance().getDeviceId()));
            // With the pause flag on, "pause" is reported as "recording_pause"; other statuses
            // pass through as read.
            if (pauseStatusEnabled && "pause".equals(RecordingManager.getInstance().getStatus())) {
                data.put("status", "recording_pause");
            } else {
                data.put("status", RecordingManager.getInstance().getStatus());
            }
            // While recording, speed is set to 0 before getSpeed is read further down, so the
            // pushed speed is taken after that reset.
            if (TextUtils.equals(RecordingManager.getInstance().getStatus(), "recording")) {
                RecordingManager.getInstance().setSpeed(0);
            }
            // isChangeRecordMode is added only for recording_finish and only when the fix flag is
            // on.
            if (fixRecordModeBugEnabled && TextUtils.equals(RecordingManager.getInstance().getStatus(), "recording_finish")) {
                NotifyLogger.log("NotifyStatusToH5", "[notifyH5AllStatus] fixSetRecordModeBug" +
                        RecordingManager.getInstance().isChangeRecordMode());
                data.put("isChangeRecordMode", RecordingManager.getInstance().isChangeRecordMode());
            }
            // createTime is multiplied by the long 1000, so 5 becomes 5000 in long arithmetic;
            // duration, by contrast, is divided by 1000.
            data.put("createTime", RecordingManager.getInstance().getCreateTime() * 1000L);
            data.put("duration", RecordingManager.getInstance().getDuration() / 1000);
            data.put("fileCount", RecordingManager.getInstance().getFileCount());
            data.put("fileIndex", RecordingManager.getInstance().getFileIndex());
            data.put("speed", RecordFileNames.formatSpeed(RecordingManager.getInstance().getSpeed()));
            data.put("process", RecordingManager.getInstance().getProcess());
            if (includeFileInfo){
                data.put("fid", RecordingManager.getInstance().getFid());
                data.put("filePath", RecordingManager.getInstance().getFilePath());
            }
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so a failed put stops the push instead of
            // sending a partial snapshot.
            throw new RuntimeException(e);
        }
        String jsonStr = data.toString();
        // The comparison is on the whole string, so a change in any field, speed or fileIndex
        // included, leads to a push.
        if (TextUtils.equals(lastStatusJson, jsonStr)){
            NotifyLogger.log("NotifyStatusToH5", "[notifyH5AllStatus] same json, return");
            return;
        }
        lastStatusJson = jsonStr;
        DingerLogger.log("NotifyStatusToH5", "[notifyH5AllStatus] jsonStr: " + jsonStr);
        DingerManager.getInstance().dispatchPush("channel_dinger", "device_status_change",
                jsonStr);
    }

}
