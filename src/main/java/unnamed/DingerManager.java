/*
 * Coordinates a Bluetooth recording device from the app side as a process-wide singleton. init()
 * configures the native audio tools and registers recvMsgCallback plus the BLE-state and
 * recording-status observers, so it must run before any device traffic is handled. Device messages
 * arrive through recvMsgCallback and are routed by event or command number into recording
 * start/stop/pause handling, file-list parsing, per-file sync results and streaming ASR.
 * Connection is driven by onBleStateChanged, which authenticates after CONNECT under a 5-second
 * timeout and rescans after DISCONNECT, while bleScanCallback picks which advertised device to
 * connect. File operations (delete, regroup, merge, export) update the local entry database and
 * call cloud APIs. Shared state includes syncFileIdList with fidDurationMap as the sync queue,
 * bleRspMsgMap with msgIdObservable for matching responses to request ids, and the recording-timer
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalk.common.OnPermissionCallback;
import com.alibaba.android.dingtalkbase.a1.DTA1Manager;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleDeviceState;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.data.BleConnectInfo;
import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;
import com.alibaba.dingtalk.dingerimpl.data.DingerFileListResult;
import com.alibaba.dingtalk.dingerimpl.data.H5DataInfo;
import com.alibaba.dingtalk.dingerimpl.data.RealAudioInfo;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.ota.OTAUpgradeManage;
import com.alibaba.dingtalk.dingerimpl.ota.OtaInfo;
import com.alibaba.dingtalk.dingerimpl.sdk.DingerEventCallback;
import com.alibaba.dingtalk.dingerimpl.util.DingerAlarmUtil;
import com.alibaba.dingtalk.dingerimpl.util.DingerIntCallback;
import com.alibaba.dingtalk.dingerimpl.wifi.OggData;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.FileUtils;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import com.alibaba.wukong.auth.AuthService;
import com.android.dingersdk.nativeInterface.AudioFileParam;
import com.android.dingersdk.nativeInterface.DingerAudioTools;
import com.android.dingersdk.nativeInterface.DtIotEvent;
import com.android.dingersdk.nativeInterface.ExportProgressCallback;
import com.android.dingersdk.nativeInterface.MergeProgressCallback;
import com.android.dingersdk.nativeInterface.RecvMsgCallback;
import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.device.models.UpdateDevicePropertiesResultModel;
import com.dingtalk.device_setting.models.SettingDTO;
import com.dingtalk.dtiot_file.models.BatchUpdateFileToGroupResultModel;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.dingtalk.dtiot_minutes.client.FlashMinutesCommerceLwpService;
import com.dingtalk.dtiot_minutes.models.CheckMinutesCommerceRequestModel;
import com.dingtalk.dtiot_minutes.models.CheckMinutesCommerceResponseModel;
import com.dingtalk.dtiot_note.models.CreateNoteRequestModel;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DingerManager {

  /**
   * Chosen once, when the class is initialised, from a feature flag. showH5 starts from this value
   * but replaces it with a live-recording address while a recording is in progress or paused.
   */
  public static final String RECORDING_H5_URL = A1FeatureConfig.isMiniAppRecordingEnabled()
                                   ? "https://recorder.example/smart-hardware-ai-assistant/mobile-recording/index.html?dd_mini_app_id=YOUR_MINI_APP_ID&dd_nav_translucent=true&dd_full_screen=true#/index"
                                   : "https://recorder.example/smart-hardware-ai-assistant/mobile-recording/index.html?&dd_nav_translucent=true#/index";

  /**
   * Holds the same key that buildSuccessFileJson writes as a literal, so the two must stay equal.
   */
  public final String fileListKey = "successFileList";
  /**
   * The check-connect timeout in onBleStateChanged compares against the literal 3 rather than this
   * field. Changing the limit means changing both.
   */
  public final int maxBleRetryCount = 3;
  /**
   * Handle of the one-second recording tick. It is null whenever no tick is scheduled.
   * startRecordingTimer and stopRecordingTimer are the only places that set it.
   */
  public ScheduledFuture recordingTimerFuture = null;
  /**
   * Upper bound for bleRspMsgMap. When a put pushes the map past 100 entries, addToBleRspMsgMap
   * drops the oldest half.
   */
  public final int maxMsgIdCacheSize = 100;
  /**
   * Plain list with no locking. dispatchPush iterates it while registPushHandler and
   * unregistPushHandler modify it, so registration should happen on the same thread as pushes.
   */
  public List<DingerInterface.PushHandler> pushHandlers = new ArrayList<>();
  public List<DingerCallback> dingerCallbacks = new ArrayList<>();
  /**
   * Fids still to be pulled from the device, in the order parseFileList found them. Index 0 is the
   * next file syncNextFid requests. The wrapper synchronises single calls only, not check-then-act
   * sequences.
   */
  public List<Long> syncFileIdList = Collections.synchronizedList(new ArrayList<Long>());
  /**
   * Duration reported by the device file list for each queued fid. It is read again only to fill
   * the duration of interrupt traces on disconnect or cancel.
   */
  public Map<Long, Long> fidDurationMap = new ConcurrentHashMap<>();
  /**
   * Carries the msgId of the latest cached BLE response, starting at -1. Waiters register through
   * registMsgIdObserver and then look the payload up with getBleRspMsg.
   */
  public ObservableValue<Integer> msgIdObservable = new ObservableValue<>(-1, false);
  /**
   * Cache of raw response JSON keyed by msgId. Insertion order lets the size trim drop the oldest
   * entries first. Every access locks on the map itself.
   */
  public LinkedHashMap<Integer, String> bleRspMsgMap = new LinkedHashMap<>();
  /**
   * Counts how often each advertised sn has been seen during a scan, for devices other than the
   * current one. It is cleared when a scan starts and when a target is chosen.
   */
  public Map<String, Integer> snRetryCountMap = new HashMap<>();
  /**
   * Pending delayed OTA start posted on the main handler. It is non-null only between startOta
   * posting it and the task being removed.
   */
  public Runnable otaStartTask;

  /**
   * Tells recvMsgCallback whether ASR text (event 0) goes to the H5 push channel or to the in-app
   * logger. It is set on every startAsr.
   */
  public boolean isH5Asr = false;
  public boolean asrStarted = false;
  /**
   * Lock around creating, starting, stopping and clearing otaUpgradeManage. The delayed OTA task
   * and stopOta can run on different threads.
   */
  public final Object stateLock = new Object();
  public DeviceStatusSyncer deviceStatusSyncer;
  public ScheduledFuture checkConnectFuture = null;
  public OTAUpgradeManage otaUpgradeManage;
  public H5StatusNotifier h5StatusNotifier;
  public DingerHeaderManager dingerHeaderObject;
  public BleConnectInfo bleConnectInfo;
  /**
   * Number of authentication-timeout restarts since the last successful connect, compared against
   * 3 in the check-connect task.
   */
  public int startBleRetryCount = 0;
  public DingerStateMonitor dingerStateMonitor;
  public BleFileSyncManager bleFileSyncManager;
  /**
   * True only while handleOrgUnbind waits for its unbind call. isOrgUnbinding reads it.
   */
  public boolean unbindInProgress = false;

  /**
   * These flags are read once when the singleton is constructed. Later changes to the remote
   * configuration do not reach an existing instance.
   */
  public boolean voiceMemosEnabled = A1FeatureConfig.isVoiceMemosEnabled();
  public boolean iotEventEnabled = A1FeatureConfig.isIotEventEnabled();
  public boolean retryConnectEnabled = A1FeatureConfig.isRetryConnectEnabled();
  public boolean enableA1SortFileList = A1FeatureConfig.isA1SortFileListEnabled();
  public boolean enableCloudUpload = A1FeatureConfig.isCloudUploadEnabled();
  public boolean enableEncrypt = A1FeatureConfig.isEncryptEnabled();
  public final boolean dumpBleMsg = LocalFeatureConfig.getBoolean("dump_dinger_ble_msg", false, true);
  /**
   * When on, connectBle and startBluetooth use isBleConnectedTo, which considers the target
   * device, instead of the bare isConnect flag.
   */
  public final boolean fixReconnect = LocalFeatureConfig.getBoolean("fix_dinger_reconnect", false, true);
  public final boolean retryDisconnectEnabled = A1FeatureConfig.isRetryDisconnectEnabled();
  public final boolean forceScanEnabled = A1FeatureConfig.isForceScanEnabled();
  public boolean checkOrgUnbindEnabled = A1FeatureConfig.isCheckOrgUnbindEnabled();
  public boolean denoiseEnabled = A1FeatureConfig.isDenoiseEnabled();
  /**
   * Copy-on-write, so notifyDingerEvent can iterate on the SDK callback thread while callbacks are
   * added or removed elsewhere.
   */
  public final List<DingerEventCallback> eventCallbacks = new CopyOnWriteArrayList<>();
  public boolean dingerEventEnabled = A1FeatureConfig.isDingerEventEnabled();
  public final ConnectHelper connectHelper = new ConnectHelper();

  public final boolean deleteDbOnUnbind = A1FeatureConfig.isDeleteDbOnUnbindEnabled();
  public final boolean reportInterruptEnabled = A1FeatureConfig.isReportInterruptEnabled();
  public final boolean useTickerTime = A1FeatureConfig.isUseTickerTimeEnabled();
  public final boolean groupIdEnabled = A1FeatureConfig.isGroupIdEnabled();
  public final boolean delayStartOtaEnabled = A1FeatureConfig.isDelayStartOtaEnabled();
  public boolean otaFlowEnabled = A1FeatureConfig.isOtaFlowEnabled();
  public boolean fetchSecretEnabled = A1FeatureConfig.isFetchSecretEnabled();
  public boolean mixA1FlashEnabled = A1FeatureConfig.isMixA1FlashEnabled();

  /**
   * Registered as a push handler in init when mixA1FlashEnabled is set. sendToRecordBus also sends
   * through it directly.
   */
  @NonNull
  public final DingerEventBus dingerEventBus = new DingerEventBus();
  /**
   * Both observers only forward to private methods. They are attached in init, so nothing reacts
   * to status or BLE changes before init succeeds.
   */
  public IObserver<String> statusObserver = s -> onStatusChanged(s);
  public IObserver<BleDeviceState> bleStateObserver = state -> onBleStateChanged(state);
  /**
   * The BLE layer calls this for each advertised device. A returned device id means connect to it,
   * and -1 means keep scanning.
   */
  public DingerIntCallback<Map<String, String>> bleScanCallback = new DingerIntCallback<Map<String, String>>() {
    @Override
    public int callback(Map<String, String> map) {
      if (map == null || map.isEmpty()) {
        return -1;
      }
      String deviceSn = map.get("sn");
      String devId = map.get("devId");
      String devServId = map.get("devServId");
      NotifyLogger.log("DingerManger", "[mBlueScanCallback] onScanCallback, sn: " + deviceSn + ", devId: " + devId + ", devServId: " + devServId);
      // All three advertisement fields must be present. An empty one rejects the device before any
      // list lookup.
      if (TextUtils.isEmpty(deviceSn) || TextUtils.isEmpty(devId) || TextUtils.isEmpty(devServId)) {
        return -1;
      }
      // devId and devServId arrive as hexadecimal text and are compared with the numeric ids
      // stored for bound devices.
      long intDeviceId = CommonUtils.parseLong(devId, 16);
      long intDevServId = CommonUtils.parseLong(devServId, 16);
      List<DeviceModel> deviceModels = DeviceInfoManager.getInstance().getDeviceModels();
      if (deviceModels == null) {
        NotifyLogger.log("DingerManger", "[mBlueScanCallback] deviceModels is null!");
        return -1;
      }
      // A targeted connect (bleConnectInfo set) accepts only that exact device. Every other
      // advertisement is rejected rather than falling through to the bound-device list below.
      if (bleConnectInfo != null) {
        if (!TextUtils.isEmpty(bleConnectInfo.sn)) {
          // The advertised sn only has to be a suffix of the stored sn, but both numeric ids must
          // match exactly.
          if (bleConnectInfo.sn.endsWith(deviceSn) && (intDeviceId == bleConnectInfo.deviceId) && (intDevServId == bleConnectInfo.devServeId)) {
            NotifyLogger.log("DingerManger", "[mBlueScanCallback] found device, sn: " + deviceSn + ", devId: " + devId + ", devServId: " + devServId
                    + " deviceId: " + bleConnectInfo.deviceId);
            return (int) bleConnectInfo.deviceId;
          }
        }
        NotifyLogger.log("DingerManger", "[mBlueScanCallback] mBleConnectInfo != null, but not match");
        return -1;
      }
      // Without a target, the advertisement is matched against every bound device model.
      DeviceModel currentSelectedDeviceModel = DeviceInfoManager.getInstance().getCurrentDeviceModel();
      boolean isTargetDevice = false;
      DeviceModel tgtDeviceModel = null;
      for (DeviceModel model : deviceModels) {
        String sn = model.sn;
        if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(sn)) {
          continue;
        }
        if (sn.endsWith(deviceSn) && (intDeviceId == model.deviceId) && (intDevServId == model.devServId)) {
          int mapRetryCount = 0;
          tgtDeviceModel = model;
          // The currently selected device is accepted on its first sighting.
          if ((currentSelectedDeviceModel != null) && (DeviceInfoManager.getInstance().getCurrentDeviceId() == tgtDeviceModel.deviceId)) {
            isTargetDevice = true;
            break;
          }
          // a device other than the current one is only taken after it has been seen several times
          if (!snRetryCountMap.containsKey(deviceSn)) {
            // Sighting counter for a matching non-current device: the first sighting stores 0, the
            // second 1 and the third 2. Only a count above 1 accepts it, so the device is taken on
            // its third sighting.
            snRetryCountMap.put(deviceSn, 0);
          } else {
            mapRetryCount = snRetryCountMap.get(deviceSn) + 1;
            snRetryCountMap.put(deviceSn, mapRetryCount);
            NotifyLogger.log("DingerManger", "[mBlueScanCallback] sn: " + deviceSn + " times: " + mapRetryCount);
          }
          if (mapRetryCount > 1) {
            isTargetDevice = true;
            break;
          }
        }
      }
      if (!isTargetDevice) {
        return -1;
      }
      // Counts are cleared once a device is chosen, so the next scan starts from zero for every
      // sn.
      snRetryCountMap.clear();
      // The Long device id is narrowed to int for the return value. A value outside the int range
      // would wrap.
      int deviceId = tgtDeviceModel.deviceId.intValue();
      NotifyLogger.log("DingerManger", "[mBlueScanCallback] find target device! deviceId: " + deviceId);
      return deviceId;
    }
  };
  /**
   * Registered with the native audio tools in init. The four methods below run on whatever thread
   * the native layer calls back on.
   */
  public final RecvMsgCallback recvMsgCallback = new RecvMsgCallback() {
    @Override
    public void EventCallback(int event, String msg) {
      if (dumpBleMsg) {
        NotifyLogger.log("DingerManger", "[EventCallback] event: " + event + " msg: " + msg);
      }
      // Raw event listeners see every event before the type-specific handling below, including
      // events this method otherwise ignores.
      if (dingerEventEnabled) {
        notifyDingerEvent(event, msg);
      }
      // Event 0 carries ASR text. It goes to the H5 page when the page started ASR, otherwise to
      // the in-app logger.
      if (event == 0) {
        if (isH5Asr) {
          dispatchPush("channel_dinger", "asr_result", msg);
        } else {
          GprLogger.getInstance().onAsrResult(msg);
        }
        return;
      }
      // Event 1 is OTA progress and is forwarded to the active OTA manager. If the manager is
      // already gone while OTA state still says upgrading, a failed status is still used to end
      // the OTA state.
      if (1 == event) {
        DingerLogger.info("DingerManger", "[notifyH5OTA] resultStr: ", msg);
        if (otaUpgradeManage != null) {
          otaUpgradeManage.syncProcess(msg);
        } else {
          if (otaFlowEnabled && OtaState.isUpgrading()) {
            String status = OTAUpgradeManage.getOtaResultStatus(msg);
            if (TextUtils.equals("failed", status)) {
              DingerLogger.info("DingerManger", "[EventCallback] ota_failed, event: ", event, ", msg: ", msg);
              OtaState.report(0, "ota failed, but ota manager null");
            }
          }
        }
        return;
      }
      if (3 == event) {
        NotifyLogger.log("DingerManger", "[notifyWriteNameSuccess] resultmsg: " + msg);
        DeviceNameHelper.onWriteNameSuccess(msg);
        return;
      }
      // Event 2 announces a finished recording file. RecordingManager can ask for it to be
      // skipped, in which case nothing is stored.
      if (2 == event && !RecordingManager.getInstance().isEventFileSkipped()) {
        handleRecordFileEvent(msg);
      }
    }

    @Override
    public void MsgCallback(int cmd, int magic, String msg) {
      if (dumpBleMsg) {
        NotifyLogger.log("DingerManger", "[MsgCallback] cmd: " + cmd + " magic: " + magic + " msg: " + msg);
      }
      // Each message is offered to the response cache first, whatever its command. The switch
      // below then handles device-initiated traffic.
      addToBleRspMsgMap(cmd, magic, msg);
      switch (cmd) {
        // record operation
        case 256: {
          // A response to command 256 answers a record command the app sent and is handled in
          // sendRecordOption's callback. Only requests the device starts itself are parsed here.
          if (DingerAudioTools.MAGIC_RESP == magic) {
            NotifyLogger.log("DingerManger", "[MsgCallback] RECORD_OPT rsp don' parse");
          } else {
            try {
              JSONObject jsonObj = new JSONObject(msg);
              if (!jsonObj.has("body")) {
                NotifyLogger.log("DingerManger", "[MsgCallback] RECORD_OPT body not found");
                return;
              }
              JSONObject bodyObj = jsonObj.getJSONObject("body");
              String action = bodyObj.optString("action");
              if (TextUtils.equals(action, "start")) {
                handleStartRecord(bodyObj, null, "0", "start_by_device");
              } else if (TextUtils.equals(action, "stop")) {
                handleStopRecord("stop_by_device");
                // A device-initiated stop also carries the fsync marker, which parseStreamHeader
                // reads from the same message.
                parseStreamHeader(msg);
              } else if (TextUtils.equals(action, "pause")) {
                handlePauseRecord("pause_by_device");
              } else if (TextUtils.equals(action, "resume")) {
                handleResumeRecord("resume_by_device");
              }
            } catch (JSONException exception) {
              NotifyLogger.log("DingerManger", "[MsgCallback] JSONException: " + exception.getMessage());
            }
          }
          break;
        }
        // audio remark
        case 258: {
          parseAudioRemark(msg);
          break;
        }
        // file list
        case 272: {
          // With sorted file lists on, file-list responses are not handled in this method.
          if (enableA1SortFileList) {
            NotifyLogger.log("DingerManger", "received msg: BLE_REQUEST_GET_FILE_LIST, but mEnableA1SortFileList=true");
            return;
          }
          NotifyLogger.log("DingerManger", "[parseFileList] msg: " + msg);
          try {
            JSONObject jsonObject = new JSONObject(msg);
            if (!jsonObject.has("body")) {
              NotifyLogger.log("DingerManger", "[parseFileList] has no body!");
              return;
            }
            JSONObject bodyObj = jsonObject.getJSONObject("body");
            int code = bodyObj.optInt("code");
            // Only body.code 200 counts as a valid list. Any other code leaves the current sync
            // queue untouched.
            if (200 != code) {
              NotifyLogger.log("DingerManger", "[parseFileList] error code: " + code);
              return;
            }
            parseFileList(jsonObject.getJSONObject("body"));
          } catch (JSONException exception) {
            NotifyLogger.log("DingerManger", "[parseFileList] e: " + exception.getMessage());
          }
          break;
        }
        // file sync
        case 273: {
          // Only responses to a sync request are read. A code of 200 marks syncing started; any
          // other code ends syncing and records the fid the device named.
          if (DingerAudioTools.MAGIC_RESP != magic) {
            break;
          }
          try {
            JSONObject jsonObject = new JSONObject(msg);
            if (!jsonObject.has("body")) {
              break;
            }
            JSONObject bodyObj = jsonObject.getJSONObject("body");
            if (!bodyObj.has("code")) {
              break;
            }
            int code = bodyObj.getInt("code");
            NotifyLogger.log("DingerManger", "[BLE_REQUEST_FILE_SYNC] code: " + code);
            if (200 == code) {
              RecordingManager.getInstance().setStatus("syncing");
            } else {
              RecordingManager.getInstance().setStatus("syncing_finish");
              long syncFileId = bodyObj.optLong("fid");
              RecordingManager.getInstance().setSyncFinishFid(syncFileId);
            }
          } catch (JSONException exception) {
            NotifyLogger.log("DingerManger", "[BLE_REQUEST_FILE_SYNC] e: " + exception.getMessage());
          }
          break;
        }
        // record file info
        case 277: {
          try {
            JSONObject jsonObject = new JSONObject(msg);
            if (!jsonObject.has("body")) {
              NotifyLogger.log("DingerManger", "[MsgCallback] has no body");
              return;
            }
            boolean isOfflineMemoFile = false;
            // The memo file type sits at the top level of the message, beside body rather than
            // inside it.
            if (jsonObject.has("type")) {
              isOfflineMemoFile = jsonObject.getInt("type") == DingerAudioTools.FILE_TYPE_OFFLINE_MENO;
            }
            JSONObject bodyObj = jsonObject.getJSONObject("body");
            if (bodyObj.has("process") || bodyObj.has("speed")) {
              if (bodyObj.has("process")) {
                float process = (float) bodyObj.getDouble("process");
                NotifyLogger.log("DingerManger", "[MsgCallback] process: " + process + " fileCount: " + " mSyncFileList.size(): " +
                                               syncFileIdList.size());
                RecordingManager.getInstance().setSyncProgress(process);
              }
              if (bodyObj.has("speed")) {
                int speed = bodyObj.getInt("speed");
                RecordingManager.getInstance().setSyncSpeed(speed);
                NotifyLogger.log("DingerManger", "[MsgCallback] speed: " + RecordingManager.getInstance().getSyncSpeed());
              }
            }
            // seq 1 marks the first packet of a file. Received bytes are process times fileLen,
            // e.g. 0.25 times 4000 gives 1000. Here process and duration are read with getDouble
            // and getLong, which throw when absent.
            if (reportInterruptEnabled && bodyObj.has("seq")) {
              int seq = bodyObj.getInt("seq");
              if (seq == 1) {
                long beginFid = bodyObj.optLong("fid", 0);
                long fileLen = bodyObj.optLong("fileLen", 0);
                long receivedFileLen = (long) (bodyObj.getDouble("process") * fileLen);
                long duration = bodyObj.getLong("duration");
                TransferTrace.create("ble", "begin_transmitting", String.valueOf(DeviceInfoManager.getInstance().getCurrentDeviceId()), String.valueOf(beginFid))
                  .duration((int) duration)
                  .receivedSize(receivedFileLen)
                  .fileSize(fileLen)
                  .success(1)
                  .report();
              }
            }
            // Offline memo files and normal recordings carry different body layouts, so each has
            // its own parser.
            if (isOfflineMemoFile) {
              parseOfflineMemoFile(bodyObj);
            } else {
              parseRecordFileInfo(bodyObj);
            }
          } catch (JSONException exception) {
            // In this case a JSON error is rethrown unchecked out of MsgCallback, whereas the
            // other cases only log it.
            throw new RuntimeException(exception);
          }
          break;
        }
        // stream file
        case 279: {
          parseStreamFile(msg);
          break;
        }
        default:
          break;
      }
    }

    @Override
    public void OnSendData(int event, byte[] msg, int msgLen) {
      if (dumpBleMsg) {
        NotifyLogger.log("DingerManger", "[OnSendData] event: " + event + " len: " + msgLen);
      }
      BleBluetoothManager.getInstance().sendBleMessage(msg, "OnSendData_event_" + event);
    }

    @Override
    public void LogCallback(String msg) {
      NotifyLogger.log("dingersdk", msg);
    }
  };
  /**
   * Elapsed recording time in milliseconds for the counter mode of the tick, which adds 1000 per
   * tick.
   */
  public int timeIndex = 0;
  public boolean recordingPaused = false;
  /**
   * Wall-clock instant that recording time is measured from in ticker mode: now minus the elapsed
   * time whenever the timer is started or resynced.
   */
  public long recordingBaseTime = 0;
  /**
   * Shared progress sink for exportFileList. It reports through notifyProgressUpdate under the
   * convert action.
   */
  public final ExportProgressCallback exportProgressCallback = new ExportProgressCallback() {
    @Override
    public void onProgress(int progress, String filePath) {
      notifyProgressUpdate(progress, "convert_info_update");
    }
  };
  /**
   * Last progress value pushed to H5. The initial -1 lets a first 0 through. Merge and export
   * share it, so a value equal to the last one pushed is dropped even across different runs.
   */
  public int lastProgress = -1;

  /**
   * Maps recording status to the tick timer. "recording" restarts it from the stored time. With
   * device time sync on, "pause" restarts the timer and then asks the device for its real duration
   * before marking it paused. Any status not handled here stops the timer.
   */
  private void onStatusChanged(String s) {
    NotifyLogger.log("DingerManger", "[mStatusObserver] data: " + s);
    if (TextUtils.equals(s, "recording")) {
      startRecordingTimer();
    } else if (TextUtils.equals(s, "pause")) {
      if (LocalFeatureConfig.isDeviceTimeSyncEnabled()) {
        startRecordingTimer();
        pauseRecordingAndSyncTime();
      } else {
        recordingPaused = true;
      }
    } else if (TextUtils.equals(s, "resume")) {
      if (LocalFeatureConfig.isDeviceTimeSyncEnabled()) {
        resumeRecordingAndSyncTime();
      } else {
        recordingPaused = false;
      }
    } else {
      // Covers finish, sync and BLE statuses alike: any status other than recording, pause or
      // resume stops the tick.
      stopRecordingTimer();
    }
  }

  private void onBleStateChanged(BleDeviceState state) {
    DingerLogger.debug("DingerManger", "[mBluetoothObserve] data: " + state);
    switch (state) {
      // CONNECT waits 2 seconds, arms a 5-second authentication timeout and then sends the connect
      // request. Success cancels the timeout; failure tears the link down.
      case CONNECT: {
        RecordingManager.getInstance().setTrigger("connect");
        cleanMsgIdObserver("CONNECT");
        OtaState.report(0, "connect");
        TimerScheduler.getInstance().schedule(new TimerTask() {
          @Override
          public void run() {
            // An older timeout is cancelled first, so only one check-connect task is ever pending.
            cancelCheckFuture("init");
            checkConnectFuture = TimerScheduler.getInstance().schedule(new TimerTask() {
              @Override
              public void run() {
                // With retry on, a timeout restarts Bluetooth while fewer than 3 restarts have
                // been made. Counts 0, 1 and 2 restart; at 3 an alarm is raised and the count
                // returns to 0, so the next timeout restarts again.
                if (retryConnectEnabled) {
                  if (startBleRetryCount < 3) {
                    NotifyLogger.log("DingerManger", "[mCheckConnectFuture] connectDeviceReq timeout! re startBluetooth! mStartBleRetryCount=" +
                                                   startBleRetryCount);
                    if (retryDisconnectEnabled) {
                      BleBluetoothManager.getInstance().refreshDeviceCache();
                    }
                    BleBluetoothManager.getInstance().stopBluetooth("connectDeviceReq timeout", true);
                    startBluetooth("mCheckConnectFuture", null);
                    startBleRetryCount++;
                  } else {
                    DingerAlarmUtil.alarmBleRetryLimited(BleBluetoothManager.getInstance().getConnectDeviceId());
                    NotifyLogger.log("DingerManger", "[mCheckConnectFuture] connectDeviceReq timeout! start ble retry limited");
                    startBleRetryCount = 0;
                  }
                } else {
                  NotifyLogger.log("DingerManger", "[mCheckConnectFuture] connectDeviceReq timeout! re startBluetooth!");
                  startBluetooth("mCheckConnectFuture", null);
                }
              }
            }, 5000);
            long blueDeviceId = BleBluetoothManager.getInstance().getConnectDeviceId();
            NotifyLogger.log("DingerManger", "[connectDeviceReq] 蓝牙连接后开始鉴权, deviceId: " + blueDeviceId);
            // Authenticates the link for the device id the BLE layer reports as connected.
            DingerBleProtocol.getInstance().connectDevice(blueDeviceId, new Callback<JSONObject>() {
              @Override
              public void onSuccess(JSONObject jsonObject) {
                NotifyLogger.log("DingerManger", "[connectDeviceReq] 蓝牙鉴权成功! set ble connect!");
                if (A1FeatureConfig.isConnectReportEnabled()) {
                  ErrorReporter.reportConnect();
                }
                if (dingerEventEnabled) {
                  connectHelper.onConnected();
                }
                if (checkOrgUnbindEnabled) {
                  handleOrgUnbind();
                }
                RecordingManager.getInstance().setStatus("ble_connect");
                cancelCheckFuture("connect_success");
                // A successful connect resets the restart budget, so a later timeout again gets
                // three attempts.
                if (retryConnectEnabled) {
                  startBleRetryCount = 0;
                }
                // Capability flags come from the same connect response body.
                judgeCapacity(jsonObject);
                // The default set and get commands are fire-and-forget. Their results are only
                // logged and do not affect connection state.
                DingerBleProtocol.getInstance().sendDefaultSetCommand(new Callback<JSONObject>() {
                  @Override
                  public void onSuccess(JSONObject jsonObject) {
                    NotifyLogger.log("DingerManger", "[mBluetoothObserve] sendDefaultSetCommand success!");
                  }

                  @Override
                  public void onException(String code, String reason) {
                    NotifyLogger.log("DingerManger", "[mBluetoothObserve] sendDefaultSetCommand failed! s: " + code + ", s1: " + reason);
                  }
                });

                DingerBleProtocol.getInstance().sendDefaultGetCommand(new Callback<JSONObject>() {
                  @Override
                  public void onSuccess(JSONObject jsonObject) {
                    NotifyLogger.log("DingerManger", "[mBluetoothObserve] sendDefaultGetCommand success! " + jsonObject);
                  }

                  @Override
                  public void onException(String code, String reason) {
                    NotifyLogger.log("DingerManger", "[mBluetoothObserve] sendDefaultGetCommand failed! s: " + code + ", s1: " + reason);
                  }
                });
              }

              @Override
              public void onException(String code, String reason) {
                NotifyLogger.log("DingerManger", "[mBluetoothObserve] failed, disconnect blue! s: " + code + ", s1: " + reason);
                // A failed authentication disconnects and cancels the pending timeout, so the
                // timeout task cannot restart Bluetooth on top of this teardown.
                BleBluetoothManager.getInstance().stopBluetooth("connect_req_failed", true);
                cancelCheckFuture("connect_failed");
              }
            });
          }
        }, 2000);
        // The scan target is cleared at once, before the delayed task runs. A targeted connect
        // therefore restricts scanning only until a link is made.
        bleConnectInfo = null;
        break;
      }
      case DISCONNECT: {
        RecordingManager.getInstance().setStatus("ble_disconnect");
        RecordingManager.getInstance().setTrigger("disconnect");
        cleanMsgIdObserver("DISCONNECT");
        // An interrupted sync is traced only while files are still queued and a positive syncing
        // fid is known. The stored duration is divided by 1000 for the trace.
        if (reportInterruptEnabled) {
          if (!syncFileIdList.isEmpty()) {
            long lastFid = RecordingManager.getInstance().getSyncingFid();
            if (lastFid > 0) {
              long transDuration = fidDurationMap.containsKey(lastFid) ? fidDurationMap.get(lastFid) : 0;
              TransferTrace.create("ble", "interrupt", String.valueOf(DeviceInfoManager.getInstance().getCurrentDeviceId()), String.valueOf(lastFid))
                .duration((int) (transDuration / 1000))
                .success(0)
                .errorType(1)
                .errorMsg("ble_disconnect")
                .report();
            }
          }
        }
        if (iotEventEnabled) {
          notifyIotEvent(DtIotEvent.BleDisconnect);
        }
        // Any OTA in progress or pending is stopped, since it cannot continue without the link.
        stopOta(null);
        OtaState.report(0, "disconnect");
        // When this flag is on and the BLE layer recorded a failure reason, no reconnect is
        // attempted.
        if (A1FeatureConfig.isSkipRetryOnFailEnabled() && !TextUtils.isEmpty(BleBluetoothManager.getInstance().getLastFailReason())) {
          NotifyLogger.log("DingerManger", "[disconnect] not retry for " + BleBluetoothManager.getInstance().getLastFailReason());
          return;
        }
        // Retry mode reconnects after 5 seconds: a forced rescan through tryStartBluetooth, or
        // startBluetooth when bound devices exist. It returns here so the immediate scan below
        // does not also run.
        if (retryDisconnectEnabled) {
          MainHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
              if (forceScanEnabled) {
                tryStartBluetooth("disconnect");
                return;
              }
              List<DeviceModel> deviceModels = DeviceInfoManager.getInstance().getDeviceModels();
              if (deviceModels != null && !deviceModels.isEmpty()) {
                NotifyLogger.log("DingerManger", "[disconnect] retry");
                startBluetooth("disconnect", null);
              } else {
                NotifyLogger.log("DingerManger", "[disconnect] retry is empty! don't scan");
              }
            }
          }, 5000);
          return;
        }

        List<DeviceModel> deviceModels = DeviceInfoManager.getInstance().getDeviceModels();
        // Without bound devices there is nothing to match, so no scan is started.
        if (deviceModels == null || deviceModels.isEmpty()) {
          NotifyLogger.log("DingerManger", "[disconnect] deviceModels is empty! don't scan");
          return;
        }
        boolean bStartScan = BleBluetoothManager.getInstance().startScan("DISCONNECT");
        if (!bStartScan) {
          NotifyLogger.log("DingerManger", "[disconnect] startScan failed!");
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * Writes needRedDot = 1 on the entry for every fid in both lists, keyed by fid and the parsed
   * device id. It reports success with an empty object without checking the update results.
   */
  public void clearRedDots(List<H5DataInfo> cloudFileList, List<H5DataInfo> localFileList, Callback<JSONObject> callback) {
    NotifyLogger.log("DingerManger", "[cleanRedDot] cloudFileList.size: " + cloudFileList.size() +
                                   " localFileList.size: " + localFileList.size());
    for (H5DataInfo info : cloudFileList) {
      DingerEntryObject dingerEntryObject = new DingerEntryObject();
      dingerEntryObject.needRedDot = 1;
      NotifyLogger.log("DingerManger", "[cleanRedDot] cloudFileList fid: " + info.fid + " deviceId: " +
                                     info.deviceId);
      DingerEntryManager.getInstance().update(info.fid, NumberParser.parseLong(info.deviceId), dingerEntryObject);
    }

    for (H5DataInfo info : localFileList) {
      DingerEntryObject dingerEntryObject = new DingerEntryObject();
      dingerEntryObject.needRedDot = 1;
      NotifyLogger.log("DingerManger", "[cleanRedDot] localFileList fid: " + info.fid + " deviceId: " +
                                     info.deviceId);
      DingerEntryManager.getInstance().update(info.fid, NumberParser.parseLong(info.deviceId), dingerEntryObject);
    }
    if (callback != null) {
      callback.onSuccess(new JSONObject());
    }

  }

  /**
   * Sends a record command only when BLE is connected (else code 1102) and no OTA is running (else
   * 1103). A successful reply runs the same handlers as the device-initiated path, tagged as app
   * actions, then returns the current record fid, which for start is the newly set one.
   */
  public void sendRecordOption(final String optStr, final RecordParam recordParam, Callback<JSONObject> callback, final String source) {
    if (!BleBluetoothManager.getInstance().isConnect()) {
      if (callback != null) {
        callback.onException(String.valueOf(1102), "蓝牙未连接");
      }
      NotifyLogger.log("DingerManger", "[recordOption] mBlueStatus not connect!");
      return;
    }
    if (OtaState.isUpgrading()) {
      if (callback != null) {
        callback.onException(String.valueOf(1103), "OTA升级中");
      }
      NotifyLogger.log("DingerManger", "[recordOption] mBlueStatus is OTA!");
      return;
    }
    NotifyLogger.log("DingerManger", "[recordOption] optStr: " + optStr);

    DingerBleProtocol.getInstance().recordOperation(optStr, new Callback<JSONObject>() {
      @Override
      public void onSuccess(JSONObject jsonObject) {
        NotifyLogger.log("DingerManger", "[recordOption] success, set recording status");
        if (!jsonObject.has("body")) {
          NotifyLogger.log("DingerManger", "[recordOption] has no body!");
          return;
        }
        try {
          JSONObject bodyObj = jsonObject.getJSONObject("body");
          if (TextUtils.equals(optStr, "start")) {
            handleStartRecord(bodyObj, recordParam, source, "start_by_app");
          } else if (TextUtils.equals(optStr, "stop")) {
            handleStopRecord("stop_by_app");
          } else if (TextUtils.equals(optStr, "pause")) {
            handlePauseRecord("pause_by_app");
          } else if (TextUtils.equals(optStr, "resume")) {
            handleResumeRecord("resume_by_app");
          }
        } catch (JSONException e) {
          NotifyLogger.log("DingerManger", "[recordOption] get bodyObj error!");
        }
        if (callback != null) {
          JSONObject responseObj = new JSONObject();
          try {
            responseObj.put("fid", RecordingManager.getInstance().getRecordFid());
          } catch (JSONException e) {
            NotifyLogger.log("DingerManger", "[recordOption] put fid error!");
          }
          callback.onSuccess(responseObj);
        }
      }

      @Override
      public void onException(String code, String reason) {
        if (callback != null) {
          callback.onException(code, reason);
        }
      }
    });
  }

  /**
   * If the requested device is the current one and already connected, nothing is restarted and
   * status 0 is reported. With retry mode, status is 1 when the recording status is empty or
   * ble_disconnect. Otherwise status 1 is reported first, then Bluetooth is restarted toward the
   * target.
   */
  public void connectBle(BleConnectInfo connectInfo, Callback<JSONObject> callback) {
    if (connectInfo == null) {
      NotifyLogger.log("DingerManger", "[connectBle] connectInfo is null!");
      if (callback != null) {
        callback.onException("2", "connectInfo is null");
      }
      return;
    }
    JSONObject resultObj = new JSONObject();
    NotifyLogger.log("DingerManger", "[connectBle]");
    if (connectInfo.deviceId == DeviceInfoManager.getInstance().getCurrentDeviceId()
        && (fixReconnect ? isBleConnectedTo(connectInfo) : BleBluetoothManager.getInstance().isConnect())) {
      NotifyLogger.log("DingerManger", "[connectBle] is connect! don't reconnect deviceId: " + connectInfo.deviceId);
      try {
        if (retryDisconnectEnabled) {
          if (!TextUtils.isEmpty(RecordingManager.getInstance().getStatus())
              && !TextUtils.equals(RecordingManager.getInstance().getStatus(), "ble_disconnect")) {
            resultObj.put("status", 0);
          } else {
            resultObj.put("status", 1);
          }
        } else {
          resultObj.put("status", 0);
        }
      } catch (JSONException e) {
        NotifyLogger.log("DingerManger", "[connectBle] e: " + e.getMessage());
      }
      if (callback != null) {
        callback.onSuccess(resultObj);
      }
      return;
    }
    try {
      resultObj.put("status", 1);
    } catch (JSONException e) {
      NotifyLogger.log("DingerManger", "[connectBle] e: " + e.getMessage());
    }
    if (callback != null) {
      callback.onSuccess(resultObj);
    }
    // The existing link is stopped before the targeted start, so startBluetooth's own connected
    // check does not skip it.
    BleBluetoothManager.getInstance().stopBluetooth("connect_ble", true);
    startBluetooth("connect_ble", connectInfo);
  }

  public final void handlePauseRecord(String reason) {
    NotifyLogger.log("DingerManger", "[recordPauseOpt] reason: " + reason);
    RecordingManager.getInstance().setStatus("pause");
    if (asrStarted) {
      DingerAudioTools.PauseAsr(true);
    }
  }

  /**
   * Looks for fileName.opus in the record directory and converts by bare name through the native
   * tools, where 0 means success. With deleteOnFail, the opus file is deleted on any other result,
   * including -1 when it was missing.
   */
  public boolean convertOpusToOgg(@NonNull String fileName, boolean deleteOnFail) {
    String wavPath = StringUtils.concat(StorageDirectories.getInstance().getRecordPath(true), File.separator, fileName, ".opus");
    int result = -1;
    if (FileHelper.exists(wavPath)) {
      result = DingerAudioTools.OpusConvertToOggV2(fileName);
      DingerLogger.info("", "[convertOpusToOgg] fileName: ", fileName, ", result: ", result);
    } else {
      DingerLogger.info("", "[convertOpusToOgg] fileName: ", fileName, ", file not exist");
    }
    if (deleteOnFail && (result != 0)) {
      DingerLogger.info("DingerManger", "[convertOpusToOgg] delete file: ", wavPath, ", result: ", FileUtils.deleteFile(new File(wavPath)));
    }
    return result == 0;
  }

  public final void handleResumeRecord(String reason) {
    NotifyLogger.log("DingerManger", "[recordResumeOpt] reason: " + reason);
    // Behind this flag a resume is reported as plain recording, which onStatusChanged treats as a
    // timer restart rather than a resume.
    if (A1FeatureConfig.isResumeAsRecordingEnabled()) {
      RecordingManager.getInstance().setStatus("recording");
    } else {
      RecordingManager.getInstance().setStatus("resume");
    }
    NotifyLogger.log("DingerManger", "[recordStopOpt] RESUME_RECORD mbStartAsr: " + asrStarted);
    if (asrStarted) {
      DingerAudioTools.PauseAsr(false);
    }
  }

  /**
   * Copies the denoise model asset into app storage on first use in 1 KB chunks. An existing file
   * is returned as is, without comparing it to the asset.
   */
  public final String copyDenoiseModel() throws IOException {
    Context context = Doraemon.getContext();
    AssetManager assetManager = context.getAssets();
    String assetFileName = "nn_denoiser/model/tc.nn";
    File outputFile = new File(context.getFilesDir(), assetFileName);
    File parentDir = outputFile.getParentFile();

    if (parentDir != null && !parentDir.exists()) {
      com.alibaba.wireless.security.aopsdk.replace.java.io.File.mkdirs(parentDir);
    }

    if (outputFile.exists()) {
      return outputFile.getAbsolutePath();
    }

    try (InputStream inputStream = assetManager.open(assetFileName);
      FileOutputStream outputStream = new FileOutputStream(outputFile)) {
      byte[] buffer = new byte[1024];
      int bytesRead;

      while ((bytesRead = inputStream.read(buffer)) != -1) {
        outputStream.write(buffer, 0, bytesRead);
      }
    }

    NotifyLogger.log("DingerManger", "Copied asset file to: " + outputFile.getAbsolutePath());
    return outputFile.getAbsolutePath();
  }

  /**
   * Requires a fid in the body. With the 0908 flag, the record parameter's start time becomes fid
   * times 1000, e.g. fid 1234 gives 1234000. The status is set last, after the fid and the start
   * hook. Any non-empty source is saved as the fid's group id, including "0" from device-initiated
   * starts.
   */
  public final void handleStartRecord(JSONObject bodyObj, RecordParam recordParam, String source, String reason) {
    if (!bodyObj.has("fid")) {
      NotifyLogger.log("DingerManger", "[recordStartOpt] bodyObj has no fid!");
      return;
    }
    boolean enableRecCmd0908 = A1FeatureConfig.isRecCmd0908Enabled();
    DingerLogger.info("DingerManger", "[recordStartOpt] bodyObj: ", bodyObj, ", reason: ", reason, ", enableRecCmd0908=", enableRecCmd0908);
    long fid = bodyObj.optLong("fid");
    if (enableRecCmd0908 && recordParam != null) {
      recordParam.startTime = fid * 1000;
    }
    RecordingManager.getInstance().setTrigger("startRecord");
    RecordingManager.getInstance().setRecordFid(fid);
    if (enableRecCmd0908) {
      RecordingManager.getInstance().setRecordParam(recordParam);
    }
    RecordingManager.getInstance().onRecordStart(fid, reason);
    RecordingManager.getInstance().setStatus("recording");
    if (!TextUtils.isEmpty(source)) {
      AiClipGuideHelper.saveGroupId(fid, source);
      NotifyLogger.log("DingerManger", "[recordStartOpt] persist fid: " + fid + " with groupId: " + source);
    }
  }

  public final void handleStopRecord(String reason) {
    NotifyLogger.log("DingerManger", "[recordStopOpt] reason: " + reason);
    RecordingManager.getInstance().setStatus("recording_finish");
    // ASR is stopped together with the recording only if one was started.
    if (asrStarted) {
      NotifyLogger.log("DingerManger", "[MsgCallback] stopAsr by stop record");
      stopAsr(null);
    }
  }

  /**
   * Creates the cloud file and copies fileId, groupId and the DTO as JSON onto a sparse update
   * object for the database and onto the caller's object. The callback therefore receives an entry
   * that carries the cloud ids.
   */
  public void createFileAndUpdateDb(DingerEntryObject dingerEntryObject, Callback<DingerEntryObject> callback) {
    NotifyLogger.log("DingerManger", "createFileAndUpdateDB");
    CloudFileApi.createFile(dingerEntryObject, new Callback<FileDTO>() {
      @Override
      public void onSuccess(FileDTO fileDTO) {
        if (fileDTO == null) {
          NotifyLogger.log("DingerManger", "createFileAndUpdateDB dto is null!");
          return;
        }
        NotifyLogger.log("DingerManger", "createFileAndUpdateDB onSuccess fileId: " + new Gson().toJson(fileDTO));
        DingerEntryObject updateObject = new DingerEntryObject();
        updateObject.fileId = fileDTO.fileId;
        updateObject.groupId = fileDTO.groupId;
        updateObject.fileDTO = new Gson().toJson(fileDTO);
        if (enableCloudUpload) {
          updateObject.dentryUuid = fileDTO.dentryUuid;
        }
        dingerEntryObject.fileId = updateObject.fileId;
        dingerEntryObject.groupId = updateObject.groupId;
        dingerEntryObject.fileDTO = updateObject.fileDTO;
        if (enableEncrypt) {
          // isEncrypt already sits on the caller's object, so it is copied only into the database
          // update.
          updateObject.isEncrypt = dingerEntryObject.isEncrypt;
        }
        if (enableCloudUpload) {
          dingerEntryObject.dentryUuid = updateObject.dentryUuid;
        }
        DingerEntryManager.getInstance().update(dingerEntryObject.fid, dingerEntryObject.deviceId, updateObject);
        if (callback != null) {
          callback.onSuccess(dingerEntryObject);
        }
      }

      @Override
      public void onException(String code, String reason) {
        NotifyLogger.log("DingerManger", "CreateUploadFileTask onException " + code + " " + reason);
        if (callback != null) {
          callback.onException(code, reason);
        }
      }
    });
  }

  /**
   * A stale response cached under the same msgId is dropped before registering, so a later
   * getBleRspMsg can only return the reply to the new request.
   */
  public void registMsgIdObserver(int msgId, IObserver<Integer> observer) {
    NotifyLogger.log("DingerManger", "[registMsgIdObserver] msgId: " + msgId);
    synchronized (bleRspMsgMap) {
      bleRspMsgMap.remove(msgId);
    }
    msgIdObservable.regist(observer);
  }

  /**
   * Clears only the stored file path of each entry; the database rows and cloud copies remain.
   * deviceId must be numeric text, since Long.parseLong throws otherwise. A file-list update push
   * follows the callback.
   */
  public void deleteAudioFiles(List<H5DataInfo> cloudFileList, List<H5DataInfo> localFileList, Callback<JSONObject> callback) {
    NotifyLogger.log("DingerManger", "[deleteAudioFiles] cloudFileList.size: " + (cloudFileList != null ? cloudFileList.size() : 0) + " localFileList.size: " + (localFileList == null ? 0 : localFileList.size()));
    List<H5DataInfo> allFiles = new ArrayList<>();
    if (localFileList != null) {
      allFiles.addAll(localFileList);
    }
    if (cloudFileList != null) {
      allFiles.addAll(cloudFileList);
    }
    if (allFiles.isEmpty()) {
      NotifyLogger.log("DingerManger", "[deleteAudioFiles] invalid parameters");
      if (callback != null) {
        callback.onException("2", "invalid parameters");
      }
      return;
    }
    for (H5DataInfo info : allFiles) {
      DingerEntryManager.getInstance().clearFilePath(info.fid, Long.parseLong(info.deviceId));
      NotifyLogger.log("DingerManger", "[deleteAudioFiles] cleared filePath for cloud file fid: " + info.fid);
    }
    if (callback != null) {
      callback.onSuccess(new JSONObject());
    }
    getInstance().notifyH5FileListUpdate(DeviceInfoManager.getInstance().getCurrentDeviceId());
  }

  /**
   * Duplicates, judged by equals, are ignored, so one handler never receives a push twice.
   */
  public void registPushHandler(DingerInterface.PushHandler handler) {
    if (!pushHandlers.contains(handler)) {
      pushHandlers.add(handler);
    }
  }

  /**
   * Local files are updated in the database first and counted as deleted. For cloud files, state 0
   * deletes them remotely and any other state changes their remote state. updateDBByDelete gives
   * the local meaning: 1 removes the entry and its files, 3 sets isInRecycleBin to 0, others set
   * it to 1.
   */
  public void deleteFileList(List<H5DataInfo> cloudFileList, List<H5DataInfo> localFileList,
    final int state, Callback<JSONObject> callback) {
    NotifyLogger.log("DingerManger", "[deleteFileList] state: " + state);
    List<H5DataInfo> filesDeleted = new ArrayList<>();

    if (!localFileList.isEmpty()) {
      NotifyLogger.log("DingerManger", "[deleteFileList] delete local file.size: " +
                                     localFileList.size());
      updateDBByDelete(localFileList, state);
      filesDeleted.addAll(localFileList);
    }

    List<String> filedIdList = new ArrayList<>();
    List<Long> filedFidList = new ArrayList<>();
    for (int i = 0; i < cloudFileList.size(); i++) {
      H5DataInfo info = cloudFileList.get(i);
      filedIdList.add(info.fileId);
      filedFidList.add(info.fid);
    }
    // With no cloud files there is no remote call, and success lists only the local files.
    if (filedIdList.isEmpty()) {
      NotifyLogger.log("DingerManger", "[deleteFileList] filedIdList is empty! report success!");
      JSONObject jsonObject = buildSuccessFileJson(filesDeleted);
      if (callback != null) {
        callback.onSuccess(jsonObject);
      }
      return;
    }
    final int finalState = state;
    // When as many files come back as were sent, the whole cloud list is applied locally.
    // Otherwise only the returned files, matched by filterByFileDTOList, are applied and reported.
    Callback<List<FileDTO>> fileListCallback = new Callback<List<FileDTO>>() {
      @Override
      public void onSuccess(List<FileDTO> deletedFiles) {
        if (deletedFiles == null || deletedFiles.isEmpty()) {
          NotifyLogger.log("DingerManger", "[deleteFiles] resultModel or filesDeleted is null!");
          if (callback != null) {
            // With this flag an empty remote result still applies every cloud file locally. The
            // reported list, though, holds only the local files.
            if (A1FeatureConfig.isForceDeleteSuccessEnabled()) {
              updateDBByDelete(cloudFileList, finalState);
              callback.onSuccess(buildSuccessFileJson(filesDeleted));
            } else {
              callback.onException("2", "delete file empty!");
            }
          }
          return;
        }
        NotifyLogger.log("DingerManger", "[deleteFiles] onSuccess! filesDeleted.len: " +
                                       deletedFiles.size() + " " +
                                       "state: " + state + " " +
                                       "all.size: " + filedIdList.size());
        if (deletedFiles.size() == cloudFileList.size()) {
          updateDBByDelete(cloudFileList, finalState);
          filesDeleted.addAll(cloudFileList);
        } else {
          List<H5DataInfo> successList = H5DataInfo.filterByFileDTOList(cloudFileList, deletedFiles);
          NotifyLogger.log("DingerManger", "[deleteFiles] cloud delete part successList: " + successList.size());
          updateDBByDelete(successList, finalState);
          filesDeleted.addAll(successList);
        }
        JSONObject resultObj = buildSuccessFileJson(filesDeleted);
        if (callback != null) {
          callback.onSuccess(resultObj);
        }
      }

      @Override
      public void onException(String code, String reason) {
        NotifyLogger.log("DingerManger", "[deleteFiles] onException s: " + code + "," +
                                       "s1: " + reason +
                                       " force success!");
        // A remote failure becomes success when local files were already processed, reporting only
        // those. It stays a failure when nothing was processed.
        if (filesDeleted.isEmpty()) {
          if (callback != null) {
            callback.onException(code, reason);
          }
          return;
        }
        JSONObject resultObj = buildSuccessFileJson(filesDeleted);
        if (callback != null) {
          callback.onSuccess(resultObj);
        }
      }
    };
    if (state == 0) {
      CloudFileApi.deleteFiles(filedIdList, fileListCallback);
    } else {
      // Device-side deletion happens only for state 1, with keep-file off and delete-file on. Each
      // fid is sent without waiting for a result, before and regardless of the cloud update.
      if (!A1FeatureConfig.isKeepDeviceFileEnabled() && A1FeatureConfig.isDeleteDeviceFileEnabled()) {
        if (state == 1) {
          NotifyLogger.log("DingerManger", "[deleteFileList] delete complete file: " + filedFidList);
          for (int i = 0; i < filedFidList.size(); i++) {
            long fid = filedFidList.get(i);
            DingerBleProtocol.getInstance().deleteDeviceFile(String.valueOf(fid), null);
          }
        }
      }
      CloudFileApi.updateFilesState(filedIdList, state, fileListCallback);
    }
  }

  public void registerDingerCallback(DingerCallback<DingerHeader> dingerCallback) {
    if (!dingerCallbacks.contains(dingerCallback)) {
      dingerCallbacks.add(dingerCallback);
      NotifyLogger.log("DingerManger", "[registerDingerCallback] size: " + dingerCallbacks.size());
    }
  }

  public void registerDingerEventCallback(DingerEventCallback callback) {
    if (callback != null && !eventCallbacks.contains(callback)) {
      eventCallbacks.add(callback);
    }
  }

  /**
   * Runs the native export synchronously on the calling thread, with progress callbacks. The
   * one-element array receives the output path. Success needs both the SUCCESS code and a non-null
   * path. Any thrown exception becomes error code "3".
   */
  public final void doExportFile(DingerEntryObject dingerEntryObject, String type, ApiEventListener<String> listener) {
    NotifyLogger.log("DingerManger", "[doExportFile] exporting file: " + dingerEntryObject.filePath + " as type: " + type);
    try {
      if (!FileHelper.exists(dingerEntryObject.filePath)) {
        if (listener != null) {
          listener.onException("1202", "source file not exist");
        }
        return;
      }
      AudioFileParam audioFileParam = new AudioFileParam();
      audioFileParam.audioFilePath = dingerEntryObject.filePath;
      audioFileParam.duration = dingerEntryObject.duration;
      audioFileParam.isEncrypted = dingerEntryObject.isEncrypt == 1;
      audioFileParam.secretMd5 = dingerEntryObject.md5;
      String[] exportPath = new String[1];
      int result = DingerAudioTools.ExportAudioWithProgress(audioFileParam, type, exportPath, new ExportProgressCallback() {
        @Override
        public void onProgress(int progress, String filePath) {
          NotifyLogger.log("DingerManger", "[doExportFile] export progress: " + progress + "%");
          listener.onProgress(filePath, progress);
        }
      });
      if (result == DingerAudioTools.ExportErrorCode.SUCCESS.getValue() && exportPath[0] != null) {
        NotifyLogger.log("DingerManger", "[exportAudioWithProgress] success, exportPath: " + exportPath[0]);
        listener.onDataReceived(exportPath[0]);
      } else {
        NotifyLogger.log("DingerManger", "[doExportFile] export failed immediately with result code: " + result);
        if (listener != null) {
          listener.onException("2", "export failed with code " + result);
        }
      }
    } catch (Exception e) {
      NotifyLogger.log("DingerManger", "[doExportFile] exception: " + e.getMessage());
      if (listener != null) {
        listener.onException("3", e.getMessage());
      }
    }
  }

  public void removeFidFromSyncList(long fid, String from) {
    DingerLogger.info("DingerManger", "[removeFidFromSyncList] fid: ", fid, ", from: " + from);
    // Boxing selects remove(Object), so the fid value is removed rather than an index. An absent
    // fid leaves the list unchanged.
    syncFileIdList.remove(Long.valueOf(fid));
  }

  /**
   * Downloads the cloud copy, stores the new local path in the database and on the entry, then
   * exports it through doExportFile.
   */
  public final void downloadAndExportFile(DingerEntryObject dingerEntryObject, String type, ApiEventListener<String> listener) {
    String accountId = dingerEntryObject.accountId;
    int accountType = dingerEntryObject.accountType;
    NotifyLogger.log("DingerManger", "[downloadAndExportFile] downloading file from cloud for accountId: " + accountId +
                                   ", accountType: " + accountType);
    AudioFileHelper.download(accountId, accountType, dingerEntryObject.fileId, new Callback<String>() {
      @Override
      public void onSuccess(String filePath) {
        if (!TextUtils.isEmpty(filePath) && FileHelper.exists(filePath)) {
          NotifyLogger.log("DingerManger", "[downloadAndExportFile] download success, file path: " + filePath);
          DingerEntryManager.getInstance().updateFilePath(dingerEntryObject.fileId, filePath);
          dingerEntryObject.filePath = filePath;
          doExportFile(dingerEntryObject, type, listener);
        } else {
          NotifyLogger.log("DingerManger", "[downloadAndExportFile] download failed, filePath is empty or file not exist");
          if (listener != null) {
            listener.onException("1202", "文件下载失败");
          }
        }
      }

      @Override
      public void onException(String code, String reason) {
        NotifyLogger.log("DingerManger", "[downloadAndExportFile] download failed, code: " + code + ", reason: " + reason);
        if (listener != null) {
          listener.onException(code, reason);
        }
      }
    });
  }

  /**
   * Cancels a delayed OTA start that has not run yet and clears the handle so stopOta and startOta
   * see no pending task.
   */
  public void removeStartOtaTask() {
    if (otaStartTask != null) {
      DingerLogger.info("DingerManger", "[removeStartOtaTask]");
      MainHandler.get().removeCallbacks(otaStartTask);
      otaStartTask = null;
    }
  }

  /**
   * Returns -1 if the record path, the JSON config or the native init fails. Callbacks and
   * observers are attached only after the native config succeeds. The helper managers are created
   * once thanks to the null checks, while the callback and observer registrations repeat on every
   * call.
   */
  public int init() {
    DingerLogger.info("DingerManger", "[init] mEnableMixA1AndFlash=", mixA1FlashEnabled);
    if (StorageDirectories.getInstance().initRecordPath(Doraemon.getContext()) < 0) {
      NotifyLogger.log("DingerManger", "[init] initRecordPath failed!");
      return -1;
    }

    // Stays null when the denoise flag is off or the copy fails. org.json put() with a null value
    // removes the key, so the config then has no modelPath.
    String modelPath = null;
    if (denoiseEnabled) {
      try {
        modelPath = copyDenoiseModel();
      } catch (IOException e) {
        NotifyLogger.log("DingerManger", "[init] copyAssetToFile failed!");
      }
    }
    Map<String, Boolean> map = new HashMap<>();
    // Feature switches are handed to the native tools before InitConfig, which reads the config
    // JSON built below.
    map.put("enable_denoise", denoiseEnabled);
    DingerAudioTools.setGraySwitches(map);

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("did", AuthService.getInstance().getDeviceId());
      jsonObject.put("recordAudioPath", StorageDirectories.getInstance().getRecordPath(true));
      jsonObject.put("realVoicePath", StorageDirectories.getInstance().getRecordPath(false));
      jsonObject.put("modelPath", modelPath);
    } catch (JSONException e) {
      NotifyLogger.log("DingerManger", "[init] e: " + e.getMessage());
      return -1;
    }
    String configStr = jsonObject.toString();
    NotifyLogger.log("DingerManger", "[init] configStr: " + configStr);
    if (DingerAudioTools.InitConfig(configStr) < 0) {
      NotifyLogger.log("DingerManger", "[init] DingerAudioTools.InitConfig failed!");
      return -1;
    }
    DingerAudioTools.RegistMsgCallback(recvMsgCallback);

    BleBluetoothManager.getInstance().state.regist(bleStateObserver);
    RecordingManager.getInstance().registerStatusObserver(statusObserver);

    if (null == deviceStatusSyncer) {
      deviceStatusSyncer = new DeviceStatusSyncer();
      deviceStatusSyncer.init();
    }

    if (null == h5StatusNotifier) {
      h5StatusNotifier = new H5StatusNotifier();
      h5StatusNotifier.registerObservers();
    }

    if (null == dingerHeaderObject) {
      dingerHeaderObject = new DingerHeaderManager();
      dingerHeaderObject.init();
    }

    if (null == dingerStateMonitor) {
      dingerStateMonitor = new DingerStateMonitor();
      dingerStateMonitor.init();
    }

    if (null == bleFileSyncManager) {
      bleFileSyncManager = new BleFileSyncManager();
      bleFileSyncManager.init();
    }
    // The event bus becomes a push handler only in mixed mode, so dispatchPush reaches it only
    // then.
    if (mixA1FlashEnabled) {
      registPushHandler(dingerEventBus);
    }
    return 0;
  }

  /**
   * A scan without bound devices could never match in bleScanCallback, so it is skipped.
   */
  public void tryStartBluetooth(final String reason) {
    List<DeviceModel> deviceModels = DeviceInfoManager.getInstance().getDeviceModels();
    if (deviceModels == null || deviceModels.isEmpty()) {
      NotifyLogger.log("DingerManger", "[tryStartBluetooth] retry is empty! don't scan");
      return;
    }
    NotifyLogger.log("DingerManger", "[tryStartBluetooth] retry " + reason);
    startBluetooth(reason, null);
  }

  /**
   * True when both connection flags are set, or when a connection attempt started less than 5000
   * ms ago. For example, an attempt started 3000 ms ago counts as connecting, one started 6000 ms
   * ago does not.
   */
  public final boolean isConnecting() {
    boolean bConnected = BleBluetoothManager.getInstance().isConnect();
    boolean bleConnect = BleBluetoothManager.getInstance().isBleConnect();
    if (bConnected && bleConnect) {
      NotifyLogger.log("DingerManger", "[isConnecting] connect");
      return true;
    }
    boolean isBleConnecting = BleBluetoothManager.getInstance().isConnecting();
    long connectDuration = SystemClock.elapsedRealtime() - BleBluetoothManager.getInstance().getStartTime();
    if (isBleConnecting && (connectDuration < 5000)) {
      NotifyLogger.log("DingerManger", "[isConnecting] connecting: " + connectDuration);
      return true;
    }
    NotifyLogger.log("DingerManger", "[isConnecting] bConnect:" + bConnected + " bleConnect:" +
                                   bleConnect + " " +
                                   "isBleConnecting:" + isBleConnecting + " " +
                                   "connectDuration:" + connectDuration);
    return false;
  }

  public void unregistMsgIdObserver(int msgId, IObserver<Integer> observer) {
    NotifyLogger.log("DingerManger", "[unRegistMsgIdObserver] msgId: " + msgId);
    // Unregisters first, then drops any cached reply, so the removed observer can no longer be
    // told about this msgId.
    msgIdObservable.unregist(observer);
    synchronized (bleRspMsgMap) {
      bleRspMsgMap.remove(msgId);
    }
  }

  /**
   * For a target other than the currently connected device, only an active scan counts as busy.
   * For the same device or no target, the answer is isConnecting.
   */
  public final boolean isBleConnectedTo(BleConnectInfo newConnectInfo) {
    boolean connected = isConnecting();
    long currentDeviceId = BleBluetoothManager.getInstance().getConnectDeviceId();
    boolean scanning =
      retryDisconnectEnabled ? isScanning() : BleBluetoothManager.getInstance().isScanning();
    NotifyLogger.log("DingerManger", "[isConnecting] connecting:" + connected + " isScanning:" + scanning +
                                   " " + "current:" + currentDeviceId + " new:" + (newConnectInfo == null ? "null" : newConnectInfo.deviceId));
    if ((newConnectInfo != null) && (newConnectInfo.deviceId != currentDeviceId)) {
      return scanning;
    }
    return connected;
  }

  /**
   * Same 5000 ms window as isConnecting, measured from the same BLE start time: a scan older than
   * that is treated as idle.
   */
  public final boolean isScanning() {
    long connectDuration = SystemClock.elapsedRealtime() - BleBluetoothManager.getInstance().getStartTime();
    boolean isBleScanning = BleBluetoothManager.getInstance().isScanning();
    if (isBleScanning && (connectDuration < 5000)) {
      NotifyLogger.log("DingerManger", "[isScanning]" + connectDuration);
      return true;
    }
    return false;
  }

  /**
   * Entries with a negative fid are skipped. State 1 deletes the recording, the sibling .doa found
   * by swapping the extension, and the row. State 3 sets isInRecycleBin to 0, any other state sets
   * it to 1, each with the update time in seconds.
   */
  public final void updateDBByDelete(List<H5DataInfo> list, int state) {
    if ((list == null) || list.isEmpty()) {
      NotifyLogger.log("DingerManger", "[updateDBByDelete] fidDeviceMap.isEmpty");
      return;
    }
    NotifyLogger.log("DingerManger", "[updateDBByDelete] size: " + list + " state: " + state);
    for (H5DataInfo info : list) {
      if (info.fid < 0) {
        NotifyLogger.log("DingerManger", "[updateDBByDelete] error! info: " + info);
        continue;
      }
      if (state == 1) {
        if (!TextUtils.isEmpty(info.realFilePath)) {
          FileHelper.delete(info.realFilePath);
          FileHelper.delete(info.realFilePath.replace(".ogg", ".doa"));
        }
        DingerEntryManager.getInstance().delete(info.fid, NumberParser.parseLong(info.deviceId));
      } else {
        DingerEntryObject dingerEntryObject = new DingerEntryObject();
        dingerEntryObject.isInRecycleBin = state == 3 ? 0 : 1;
        dingerEntryObject.updateStatusTime = System.currentTimeMillis() / 1000;
        DingerEntryManager.getInstance().update(info.fid, NumberParser.parseLong(info.deviceId), dingerEntryObject);
      }
    }
  }

  /**
   * cap_remark of 2 or more turns remark support on, and cap_voiceprint of 1 or more turns
   * voiceprint support on. Lower values leave a flag as it was instead of clearing it.
   */
  public final void judgeCapacity(JSONObject respJsonObj) {
    try {
      if (!respJsonObj.has("body")) {
        NotifyLogger.log("DingerManger", "[judgeCapacityWhenConnect] judgeCapacityWhenConnect failed, body is null!");
        return;
      }
      JSONObject body = respJsonObj.getJSONObject("body");
      int capRemark = body.optInt("cap_remark", 0);
      int capVoiceprint = body.optInt("cap_voiceprint", 0);
      if (capRemark >= 2) {
        DeviceCapability.setRemarkSupported(true);
      }
      if (capVoiceprint >= 1) {
        DeviceCapability.setVoiceprintSupported(true);
      }

    } catch (JSONException e) {
      NotifyLogger.log("DingerManger", "[judgeCapacityWhenConnect] e: " + e.getMessage());
    }
  }

  /**
   * Writes only the group id onto each entry. Negative fids are skipped, as in updateDBByDelete.
   */
  public final void updateDBByGroupId(List<H5DataInfo> list, long groupId) {
    if ((list == null) || list.isEmpty()) {
      NotifyLogger.log("DingerManger", "[updateDBByGroupId] fidDeviceMap.isEmpty");
      return;
    }
    NotifyLogger.log("DingerManger", "[updateDBByGroupId] size: " + list.size() + " groupId: " + groupId);
    for (H5DataInfo info : list) {
      if (info.fid < 0) {
        NotifyLogger.log("DingerManger", "[updateDBByGroupId] error! info: " + info);
        continue;
      }
      DingerEntryObject dingerEntryObject = new DingerEntryObject();
      dingerEntryObject.groupId = groupId;
      DingerEntryManager.getInstance().update(info.fid, NumberParser.parseLong(info.deviceId), dingerEntryObject);
    }

  }

  /**
   * Local files are regrouped in the database immediately. Cloud files go through one batch
   * request, and any success count above 0 applies the new group to every cloud entry locally
   * before reporting an empty object.
   */
  public void updateFilesGroup(List<H5DataInfo> cloudFileList, List<H5DataInfo> localFileList,
    long groupId, Callback<JSONObject> callback) {
    NotifyLogger.log("DingerManger", "[updateFilesGroup] cloudFileList.size: " + cloudFileList.size() +
                                   " localFileList.size: " + localFileList.size());
    List<H5DataInfo> successList = new ArrayList<>();

    if (!localFileList.isEmpty()) {
      NotifyLogger.log("DingerManger", "[updateFilesGroup] delete local file.size: " +
                                     localFileList.size());
      updateDBByGroupId(localFileList, groupId);
      successList.addAll(localFileList);
    }

    List<String> filedIdList = new ArrayList<>();
    for (int i = 0; i < cloudFileList.size(); i++) {
      H5DataInfo info = cloudFileList.get(i);
      filedIdList.add(info.fileId);
    }
    if (filedIdList.isEmpty()) {
      NotifyLogger.log("DingerManger", "[updateFilesGroup] filedIdList is empty! report success!");
      JSONObject jsonObject = buildSuccessFileJson(successList);
      if (callback != null) {
        callback.onSuccess(jsonObject);
      }
      return;
    }

    CloudFileApi.batchUpdateFileToGroup(filedIdList, groupId,
      new Callback<BatchUpdateFileToGroupResultModel>() {
        @Override
        public void onException(String code, String reason) {
          if (callback != null) {
            callback.onException(code, reason);
          }
        }

        @Override
        public void onSuccess(BatchUpdateFileToGroupResultModel resultModel) {
          if (resultModel == null || resultModel.successCount <= 0) {
            NotifyLogger.log("DingerManger", "[batchUpdateFileToGroup] successCount is 0!");
            if (callback != null) {
              callback.onException("2", "updateFilesGroup file empty!");
            }
            return;
          }
          updateDBByGroupId(cloudFileList, groupId);
          if (callback != null) {
            callback.onSuccess(new JSONObject());
          }
        }
      });
  }

  /**
   * Files with an empty path or the text "undefined" are downloaded before merging. The same
   * objects stay in allFiles, so their paths are filled in place for the merge.
   */
  public void mergeFiles(List<H5DataInfo> cloudFileList, List<H5DataInfo> localFileList, Callback<JSONObject> callback) {
    List<H5DataInfo> allFiles = new ArrayList<>();
    if (localFileList != null) {
      allFiles.addAll(localFileList);
    }
    if (cloudFileList != null) {
      allFiles.addAll(cloudFileList);
    }
    if (allFiles.isEmpty()) {
      NotifyLogger.log("DingerManger", "[mergeFiles] invalid parameters");
      if (callback != null) {
        callback.onException("2", "invalid parameters");
      }
      return;
    }
    List<H5DataInfo> needDownload = new ArrayList<>();
    for (H5DataInfo info : allFiles) {
      if (TextUtils.isEmpty(info.realFilePath) || "undefined".equals(info.realFilePath)) {
        needDownload.add(info);
      }
    }
    if (!needDownload.isEmpty()) {
      downloadFilesThenMerge(needDownload, allFiles, callback);
    } else {
      mergeLocalFiles(allFiles, callback);
    }
  }

  public final void notifyDingerEvent(int event, String data) {
    for (DingerEventCallback item : eventCallbacks) {
      item.onDingerEvent(event, data);
    }
  }

  /**
   * The last synced fid per device only moves forward. With 1000 stored, a valid fid 1200 is saved
   * and uploaded; fid 900 leaves 1000 in place. The synced path is recorded in every case.
   */
  public final void notifyFidSyncFinish(long fid, String filePath) {
    long currentDeviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
    long currentFid =
      SyncFidStore.getInstance().getLastSyncFid(currentDeviceId);
    boolean valid = RecordFileNames.isValidFid(fid);
    NotifyLogger.log("DingerManger", "[notifyFidSyncFinish] fid: " + fid + ", filePath: " + filePath +
                                   " valid: " + valid + " currentFid: " + currentFid + " deviceId: " +
                                   currentDeviceId);
    RecordingManager.getInstance().setSyncedFilePath(filePath);
    if (A1FeatureConfig.isSyncFinishPerFileEnabled()) {
      RecordingManager.getInstance().setSyncFinishFid(fid);
      RecordingManager.getInstance().setStatus("syncing_finish");
    }
    if ((fid > currentFid) && valid) {
      SyncFidStore.getInstance().setLastSyncFid(currentDeviceId, fid);
      uploadLastSyncFid(currentDeviceId, fid);
    } else {
      NotifyLogger.log("DingerManger", "[notifyFidSyncFinish] fid: " + fid + "<=" + currentFid + " don't save");
    }
  }

  /**
   * Pushed on the H5 channel under the info_update action, with the device id sent as a string.
   */
  public void notifyH5FileListUpdate(long deviceId) {
    JSONObject object = new JSONObject();
    try {
      object.put("type", "file_list_update");
      object.put("deviceId", String.valueOf(deviceId));
    } catch (JSONException e) {
      NotifyLogger.log("DingerManger", "[notifyH5FileListUpdate] e: " + e.getMessage());
    }
    NotifyLogger.log("DingerManger", "[notifyH5FileListUpdate] deviceId: " + deviceId);
    getInstance().dispatchPush("channel_dinger", "info_update", object.toString());
  }

  public void notifyIotEvent(DtIotEvent event) {
    NotifyLogger.log("DingerManger", StringUtils.concat("[notifyIotEvent] event: ", event.name()));
    if (retryConnectEnabled) {
      // BleClose cancels the pending authentication timeout, so a closed adapter does not trigger
      // restarts.
      if (event == DtIotEvent.BleClose) {
        cancelCheckFuture("[notifyIotEvent]:" + event.name());
      }
    }
    DingerAudioTools.notifyEvent(event.getValue(), 0);
  }

  /**
   * Holder idiom: the JVM creates the instance on first access to this class, once and
   * thread-safely.
   */
  public static class InstanceHolder {
    public static final DingerManager instance = new DingerManager();

    private InstanceHolder() {
    }

    public static DingerManager get() {
      return instance;
    }
  }

  /**
   * Caches only responses that carry a msgId. Past 100 entries the oldest half is removed: at 101
   * entries, halfSize is 50 and 51 remain. The observable is set after the lock is released so
   * observers can read the cached payload.
   */
  public final void addToBleRspMsgMap(int cmd, int magic, String msg) {
    // record file info (277) and stream file (279) responses are not cached
    if ((DingerAudioTools.MAGIC_RESP == magic)
        && (277 != cmd)
        && (279 != cmd)) {
      JSONObject jsonObject = null;
      try {
        jsonObject = new JSONObject(msg);
      } catch (JSONException e) {
        NotifyLogger.log("DingerManger", "[addToBleRspMsgMap] MAGIC_RESP e: " + e.getMessage());
        return;
      }
      if (jsonObject.has("msgId")) {
        int msgId = jsonObject.optInt("msgId", 0);
        synchronized (bleRspMsgMap) {
          bleRspMsgMap.put(msgId, msg);
          if (bleRspMsgMap.size() > maxMsgIdCacheSize) {
            int halfSize = bleRspMsgMap.size() / 2;
            int index = 0;
            Iterator<Map.Entry<Integer, String>> iterator = bleRspMsgMap.entrySet().iterator();
            while (index < halfSize && iterator.hasNext()) {
              iterator.next();
              iterator.remove();
              index++;
            }
            NotifyLogger.log("DingerManger", "[setResult] remove half, remain: " + bleRspMsgMap.size());
          }
        }
        msgIdObservable.set(msgId);
      }

    }

  }

  /**
   * Sends the device-list update straight through the event bus rather than through dispatchPush.
   */
  public void onDeviceUnbindSuccess() {
    try {
      JSONObject updateData = new JSONObject();
      updateData.put("type", "device_list_update");
      String dataStr = updateData.toString();
      DingerLogger.info("DingerManger", "[onDeviceUnbindSuccess] json: ", dataStr);
      DingerManager.getInstance().sendToRecordBus("info_update", dataStr);
    } catch (Exception e) {
      DingerLogger.info("DingerManger", "[onDeviceUnbindSuccess] error: ", Log.getStackTraceString(e));
    }
  }

  /**
   * cancel(false) does not interrupt a timeout task that is already running. Clearing the field
   * lets a new timeout be armed.
   */
  public final void cancelCheckFuture(String reason) {
    NotifyLogger.log("DingerManger", "[cancelCheckFuture] reason: " + reason);
    if (checkConnectFuture != null) {
      checkConnectFuture.cancel(false);
      checkConnectFuture = null;
    }

  }

  /**
   * Turns a device remark into a cloud note for the current device. ts is multiplied by 1000, so
   * ts 12 becomes relativeTime 12000. type only affects the log. Each call sends a fresh random
   * request id and the result is only logged.
   */
  public final void parseAudioRemark(String json) {
    NotifyLogger.log("DingerManger", "[parseAudioRemark] msg: " + json);
    try {
      JSONObject jsonObj = new JSONObject(json);
      if (!jsonObj.has("body")) {
        NotifyLogger.log("DingerManger", "[parseAudioRemark] has no body");
        return;
      }
      JSONObject bodyObj = jsonObj.getJSONObject("body");

      if (!bodyObj.has("fid") || !bodyObj.has("ts") || !bodyObj.has("type")) {
        NotifyLogger.log("DingerManger", "[parseAudioRemark] missing required fields");
        return;
      }

      long fid = bodyObj.optLong("fid");
      long ts = bodyObj.optLong("ts");
      int type = bodyObj.optInt("type");

      NotifyLogger.log("DingerManger", "[parseAudioRemark] fid: " + fid + ", timestamp: " + ts + ", type: " + type +
                                     ", eventType: " + (type == 2 ? "realtime_stream" : "non_realtime_stream"));

      long deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
      String accountId = DeviceInfoManager.getInstance().getAccountId(deviceId);
      int accountType = DeviceInfoManager.getInstance().getAccountType(deviceId);

      CreateNoteRequestModel requestModel = new CreateNoteRequestModel();
      requestModel.accountId = accountId;
      requestModel.accountType = accountType;
      requestModel.deviceId = deviceId;
      requestModel.fid = fid;
      requestModel.noteTime = System.currentTimeMillis();
      requestModel.noteType = 0;
      requestModel.contentType = 0;
      requestModel.content = null;
      requestModel.relativeTime = ts * 1000;
      requestModel.requestId = UUID.randomUUID().toString();

      NoteApi.createNote(requestModel, new Callback<JSONObject>() {
        @Override
        public void onSuccess(JSONObject result) {
          NotifyLogger.log("DingerManger", "[parseAudioRemark] createNote success: " + result);
        }

        @Override
        public void onException(String code, String reason) {
          NotifyLogger.log("DingerManger", "[parseAudioRemark] createNote exception: " + code + ", " + reason);
        }
      });

    } catch (JSONException e) {
      NotifyLogger.log("DingerManger", "[parseAudioRemark] JSONException: " + e.getMessage());
    }
  }

  /**
   * Both the queue and the durations are cleared before rebuilding. Only fids above the last
   * synced fid are queued: with 500 stored, a list of 400, 600 and 700 queues 600 and 700. The
   * count and a new sync session id are set after the loop.
   */
  public void parseFileList(JSONObject bodyObj) {
    try {
      if (!bodyObj.has("fileList")) {
        NotifyLogger.log("DingerManger", "[parseFileList] don't has fileList");
        return;
      }
      syncFileIdList.clear();
      fidDurationMap.clear();
      if (enableA1SortFileList) {
        DingerFileListResult result = DingerFileListResult.fromGetDingerFileListResponse(bodyObj, false);
        List<DingerFileListResult.FileData> list = result.fileList;
        // An empty sorted list returns before the count and session id are updated, so the
        // previous count stays.
        if (CollectionUtils4.isEmpty(list)) {
          NotifyLogger.log("DingerManger", "[parseFileList] fileList is empty!");
          return;
        }
        long deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
        long currentFid = SyncFidStore.getInstance().getLastSyncFid(deviceId);
        for (DingerFileListResult.FileData fileData : list) {
          long fid = fileData.fid;
          long duration = fileData.duration;
          // The file still being streamed while recording is left out of the queue.
          if (RecordingManager.getInstance().getStreamingFid() == fid) {
            NotifyLogger.log("DingerManger", "[parseFileList] 边录边传的文件的fid: " + fid);
            continue;
          }
          NotifyLogger.log("DingerManger", "[parseFileList] add fid: " + fid + " duration: " +
                                         duration + " " +
                                         "size: " + syncFileIdList.size() + " currentFid: " + currentFid);
          if (fid > currentFid) {
            NotifyLogger.log("DingerManger", "[parseFileList] 添加当前需要同步的文件 fid: " + fid);
            syncFileIdList.add(fid);
            fidDurationMap.put(fid, duration);
          }
        }
      } else {
        JSONArray fileList = bodyObj.getJSONArray("fileList");
        for (int i = 0; i < fileList.length(); i++) {
          JSONObject fileInfo = fileList.getJSONObject(i);
          if (!fileInfo.has("fid")) {
            NotifyLogger.log("DingerManger", "[parseFileList] don't has fid");
            continue;
          }
          long fid = fileInfo.getLong("fid");
          long duration = fileInfo.getLong("duration");
          // In the unsorted branch a zero duration drops the file.
          if (0 == duration) {
            NotifyLogger.log("DingerManger", "[parseFileList] duration is 0 continue! drop fid: " +
                                           fid);
            continue;
          }
          long deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
          long currentFid = SyncFidStore.getInstance().getLastSyncFid(deviceId);
          NotifyLogger.log("DingerManger", "[parseFileList] add fid: " + fid + " duration: " + duration+
                                         " size: " + syncFileIdList.size() + " currentFid: " + currentFid);
          if (fid > currentFid) {
            NotifyLogger.log("DingerManger", "[parseFileList] add success! fid: " + fid);
            syncFileIdList.add(fid);
            fidDurationMap.put(fid, duration);
          }
        }
      }
      RecordingManager.getInstance().setNeedSyncFileCount(syncFileIdList.size());
      RecordingManager.getInstance().setSyncSessionId(UUID.randomUUID().toString());
      NotifyLogger.log("DingerManger", "[parseFileList] mNeedSyncFileCount: " + RecordingManager.getInstance().getNeedSyncFileCount());
    } catch (JSONException e) {
      // JSON errors here propagate out as an unchecked exception.
      throw new RuntimeException(e);
    }
  }

  /**
   * The callback must not be null: it is called without a check on both branches.
   */
  public void cancelExportFiles(Callback<JSONObject> callback) {
    boolean canceled = AudioFileHelper.cancelExport();
    if (canceled) {
      try {
        JSONObject result = new JSONObject().put("result", "success");
        callback.onSuccess(result);
      } catch (JSONException e) {
        NotifyLogger.log("DingerManger", "[cancelExportFiles] JSONException: " + e.getMessage());
      }
    } else {
      callback.onException("2", "cancelExportFiles failed!");
    }
  }

  /**
   * Every oggPathList element must have index, timestamp, duration, len, oggName and oggPath; a
   * missing one aborts with an exception. Without oggPathList the method returns before recording
   * the fid. syncing_finish is set even when the list is empty.
   */
  public final void parseOfflineMemoFile(JSONObject bodyObj) {
    if (bodyObj == null) {
      NotifyLogger.log("DingerManger", "[parseOfflineMemoFile] bodyObj is null!");
      return;
    }
    List<RealAudioInfo> oggInfoList = new ArrayList<>();
    try {
      if (!bodyObj.has("oggPathList")) {
        return;
      }
      long fid = bodyObj.optLong("fid");
      RecordingManager.getInstance().setSyncFinishFid(fid);

      NotifyLogger.log("DingerManger", "[parseOfflineMemoFile]");
      JSONArray oggPathList = bodyObj.getJSONArray("oggPathList");
      for (int j = 0; j < oggPathList.length(); j++) {
        JSONObject jsonObject = oggPathList.getJSONObject(j);
        RealAudioInfo oggInfo = new RealAudioInfo();
        oggInfo.index = jsonObject.getInt("index");
        oggInfo.timestamp = jsonObject.getLong("timestamp");
        oggInfo.duration = jsonObject.getInt("duration");
        oggInfo.len = jsonObject.getInt("len");
        oggInfo.oggName = jsonObject.getString("oggName");
        oggInfo.oggPath = jsonObject.getString("oggPath");
        oggInfoList.add(oggInfo);
      }
      NotifyLogger.log("DingerManger", "[parseOfflineMemoFile] oggInfoList size: " + oggInfoList.size());
    } catch (JSONException e) {
      NotifyLogger.log("DingerManger", "[parseOfflineMemoFile] RuntimeException: " + e.getMessage());
      throw new RuntimeException(e);
    }

    RecordingManager.getInstance().setStatus("syncing_finish");

    if (oggInfoList.isEmpty()) {
      NotifyLogger.log("DingerManger", "[parseOfflineMemoFile] oggInfoList is empty!");
      return;
    }
    OfflineMemoHandler.handle(oggInfoList);
  }

  public void cancelMergeFiles(Callback<JSONObject> callback) {
    boolean canceled = AudioFileHelper.cancelMerge();
    if (canceled) {
      callback.onSuccess(new JSONObject());
    } else {
      callback.onException("2", "cancelMergeFiles failed!");
    }
  }

  /**
   * Builds a database entry for a synced recording on the current device. createTime is the fid
   * itself, the md5 comes from the file on disk, and the group id is the one saved at record
   * start, or 0. Insert success then updates the sync mark, traces the result and starts cloud
   * creation and upload.
   */
  public final void parseRecordFileInfo(JSONObject bodyObj) {
    if (bodyObj == null) {
      NotifyLogger.log("DingerManger", "[parseRecordFileInfo] bodyObj is null!");
      return;
    }
    if (!bodyObj.has("oggPath")) {
      return;
    }

    String oggPath = bodyObj.optString("oggPath");
    if (TextUtils.isEmpty(oggPath)) {
      NotifyLogger.log("DingerManger", "[parseRecordFileInfo] oggPath is empty!");
      return;
    }
    String doaPath = bodyObj.optString("doaPath");
    String rmkPath = bodyObj.optString("rmkPath");

    int duration = bodyObj.optInt("duration");
    long fid = bodyObj.optLong("fid");
    long fileLen = bodyObj.optLong("fileLen");
    int isEncryptInt = bodyObj.optBoolean("isEncrypt") ? 1 : 0;

    DingerEntryObject dingerEntryObject = new DingerEntryObject();
    dingerEntryObject.fid = fid;
    dingerEntryObject.deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
    dingerEntryObject.fileName = RecordFileNames.buildFileName(fid);
    dingerEntryObject.filePath = oggPath;
    // createTime is filled with the fid value directly.
    dingerEntryObject.createTime = fid;
    dingerEntryObject.duration = duration;
    dingerEntryObject.fileStatus = 1;
    dingerEntryObject.md5 = Md5Utils.fileMd5(new File(oggPath));
    dingerEntryObject.isInRecycleBin = 1;
    if (groupIdEnabled) {
      String groupId = AiClipGuideHelper.getGroupId(fid);
      long gid = 0;
      if (!TextUtils.isEmpty(groupId)) {
        // An unparsable saved group id falls back to 0, the same as when none was saved.
        gid = NumberParser.parseLongOrDefault(groupId, 0);
      }
      dingerEntryObject.groupId = gid;
    } else {
      dingerEntryObject.groupId = 0L;
    }
    dingerEntryObject.accountType = DeviceInfoManager.getInstance().getAccountType(dingerEntryObject.deviceId);
    dingerEntryObject.accountId = DeviceInfoManager.getInstance().getAccountId(dingerEntryObject.deviceId);
    if (A1FeatureConfig.isMinutesStatusEnabled()) {
      dingerEntryObject.minutesStatus = -1;
    } else {
      dingerEntryObject.minutesStatus = 0;
    }
    dingerEntryObject.belongingDeviceUnbind = 0;
    dingerEntryObject.needRedDot = 0;
    dingerEntryObject.doaPath = doaPath;
    if (A1FeatureConfig.isFileSizeEnabled()) {
      dingerEntryObject.fileSize = fileLen;
    }
    if (A1FeatureConfig.isEncryptEnabled()) {
      dingerEntryObject.isEncrypt = isEncryptInt;
    }
    if (A1FeatureConfig.isRemarkPathEnabled()) {
      dingerEntryObject.remarkPath = rmkPath;
    }
    Callback<Integer> callback = new Callback<Integer>() {
      @Override
      public void onSuccess(Integer ret) {
        // The sync mark advances only after the database write succeeds, so a failed insert leaves
        // the file eligible for the next sync.
        notifyFidSyncFinish(fid, oggPath);
        if (reportInterruptEnabled) {
          TransferTrace.create("ble", "result", String.valueOf(DeviceInfoManager.getInstance().getCurrentDeviceId()), String.valueOf(fid))
            .duration(duration / 1000)
            .receivedSize(dingerEntryObject.fileSize)
            .fileSize(dingerEntryObject.fileSize)
            .success(1)
            .report();
        }
        saveEntryAndUpload(dingerEntryObject);
      }

      @Override
      public void onException(String code, String reason) {
        NotifyLogger.log("DingerManger", "[MsgCallback] insertOrUpdate onException");
        if (reportInterruptEnabled) {
          TransferTrace.create("ble", "result", String.valueOf(DeviceInfoManager.getInstance().getCurrentDeviceId()), String.valueOf(fid))
            .success(0)
            .errorType(3)
            .errorMsg("db_insert_error: " + reason)
            .report();
        }
      }
    };

    if (A1FeatureConfig.isMinutesStatusEnabled()) {
      DingerEntryManager.getInstance().insertWithMinutes(dingerEntryObject, callback);
    } else {
      DingerEntryManager.getInstance().insertOrUpdate(dingerEntryObject, callback);
    }

    NotifyLogger.log("DingerManger", "[MsgCallback] oggPath: " + oggPath + " fid: " + fid + " duration: " + duration + " " +
                                   "fileName: " + dingerEntryObject.fileName + " fid: " + fid + " accountType: " + dingerEntryObject.accountType);
  }

  /**
   * Asks the device for its audio status. When it is recording with a fid, local state is rebuilt
   * if it already shows recording or resume, or when forced. A paused device sets the pause
   * status. The tick is started only if none is running.
   */
  public void checkAndRecoverRecordState(boolean forceRecover) {
    NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] start check");
    if (!BleBluetoothManager.getInstance().isConnect()) {
      NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] bluetooth not connected");
      return;
    }
    long deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
    if (deviceId <= 0) {
      NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] invalid device id");
      return;
    }
    DingerBleProtocol.getInstance().getDeviceStatus(deviceId, new Callback<DingerDeviceStatus>() {
      @Override
      public void onSuccess(DingerDeviceStatus deviceStatus) {
        if (deviceStatus == null) {
          NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] device status is null");
          return;
        }
        NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] device status: " + deviceStatus.audio_status + ", fid: " + deviceStatus.fid + ", duration: " + deviceStatus.duration);
        if ("recording".equals(deviceStatus.audio_status) && !TextUtils.isEmpty(deviceStatus.fid)) {
          try {
            long fid = Long.parseLong(deviceStatus.fid);
            String currentStatus = RecordingManager.getInstance().getStatus();
            NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] currentStatus: " + currentStatus);
            boolean needRecover = TextUtils.equals(currentStatus, "recording") || TextUtils.equals(
              currentStatus, "resume");
            NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] needRecover: " + needRecover + ", forceRecover: " + forceRecover);
            if (needRecover || forceRecover) {
              NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] device is recording, recovering state");
              RecordingManager.getInstance().setTrigger("recover");
              RecordingManager.getInstance().setRecordFid(fid);
              RecordingManager.getInstance().onRecordStart(fid, "recover_by_check");
              RecordingManager.getInstance().setStatus("recording");
              if (deviceStatus.duration > 0) {
                timeIndex = deviceStatus.duration;
                // Base time is now minus the device's elapsed duration, so ticker mode continues
                // from the device's count.
                recordingBaseTime = System.currentTimeMillis() - timeIndex;
                RecordingManager.getInstance().setRecordTime(deviceStatus.duration, "recover");
              }
              if (recordingTimerFuture == null || recordingTimerFuture.isCancelled()) {
                startRecordingTimer();
              }
              NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] state recovered, fid: " + fid + ", duration: " + deviceStatus.duration);
            }
          } catch (NumberFormatException e) {
            NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] invalid fid format: " + deviceStatus.fid);
          }
        } else if ("paused".equals(deviceStatus.audio_status)) {
          NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] device is paused, updating state");
          RecordingManager.getInstance().setTrigger("recover");
          RecordingManager.getInstance().setStatus("pause");
          if (recordingTimerFuture == null || recordingTimerFuture.isCancelled()) {
            // The timer is started and then marked paused, so a later resume continues from the
            // stored record time.
            startRecordingTimer();
            recordingPaused = true;
          }
        }
      }

      @Override
      public void onException(String code, String reason) {
        NotifyLogger.log("DingerManger", "[checkAndRecoverRecordStateIfNeeded] get device status failed, code: " + code + ", reason: " + reason);
      }
    });
  }

  /**
   * In voiceprint mode, device voiceprint clips, or any clip while voiceprint is active, are
   * uploaded and go no further. Otherwise only source "device" is handled: start opens streaming
   * ASR, stop sends the clip and stops ASR. With the ignore flag, neither handler runs.
   */
  public final void parseStreamFile(String msg) {
    try {
      JSONObject msgObj = new JSONObject(msg);
      if (!msgObj.has("body")) {
        return;
      }
      JSONObject bodyObj = msgObj.getJSONObject("body");
      if (A1FeatureConfig.isVoiceprintEnabled()) {
        String source = bodyObj.optString("source");
        if (TextUtils.equals(source, "device_voiceprint") || OtaState.isVoiceprintActive()) {
          if (bodyObj.has("oggPath")) {
            VoiceprintUploader.upload(bodyObj.optString("oggPath"), bodyObj.optLong("duration"), null);
          }
          return;
        }
      }
      if (!bodyObj.has("source") || !TextUtils.equals(bodyObj.optString("source"), "device")) {
        return;
      }
      String process = bodyObj.optString("process");
      if (TextUtils.equals(process, "start")) {
        if (!A1FeatureConfig.isStreamProcessIgnored()) {
          startStreamProcess();
          if (voiceMemosEnabled) {
            RecordingManager.getInstance().setTrigger("streamStartProcess");
            RecordingManager.getInstance().setStatus("voice_memos_start");
          }
        }
      } else if (TextUtils.equals(process, "stop")) {
        if (A1FeatureConfig.isStreamProcessIgnored()) {
          if (!bodyObj.has("oggPath")) {
            NotifyLogger.log("DingerManger", "[streamStopProcess] has no oggPath");
            return;
          }
          bodyObj.optString("oggPath");
        } else {
          streamStopProcess(bodyObj);
          if (voiceMemosEnabled) {
            RecordingManager.getInstance().setStatus("voice_memos_finish");
          }
        }
      }
    } catch (JSONException e) {
      NotifyLogger.log("DingerManger", "[parseStreamFile] e: " + e.getMessage());
    }
  }

  /**
   * An org id is sent only for account type 1, parsed from accountId. A parse failure, or any
   * exception while building the call, answers false, and so does a null response.
   */
  public final void checkFlashMinutesCommerce(DingerEntryObject dingerEntryObject, Callback<Boolean> callback) {
    try {
      CheckMinutesCommerceRequestModel requestModel = new CheckMinutesCommerceRequestModel();
      requestModel.scene = "hardware";
      if (dingerEntryObject.accountType == 1) {
        requestModel.orgId = Long.valueOf(dingerEntryObject.accountId);
      }
      ServiceLocator2.get(FlashMinutesCommerceLwpService.class)
        .checkMinutesCommerce(requestModel, new LoadCallback<CheckMinutesCommerceResponseModel>() {
          @Override
          public void onLoadSuccess(CheckMinutesCommerceResponseModel responseModel) {
            if (responseModel != null) {
              callback.onSuccess(responseModel.enableBook);
            } else {
              callback.onSuccess(false);
            }
          }

          @Override
          public void onException(String s, String s1, Throwable throwable) {
            NotifyLogger.log("DingerManger", "[checkFlashMinutesCommerce] onException s: " + s + "," + " s1:" + s1);
          }
        });
    } catch (Exception e) {
      DingerLogger.info("DingerManger", "[checkFlashMinutesCommerce] exception: " + e.getMessage());
      callback.onSuccess(false);
    }

  }

  /**
   * fsync is read at the top level. optString turns a JSON true into "true", so a boolean or a
   * string value both trigger the sync hook for the current record fid.
   */
  public final void parseStreamHeader(String msg) {
    NotifyLogger.log("DingerManger", "[parseStreamHeader] msg: " + msg);
    try {
      JSONObject jsonObj = new JSONObject(msg);
      if (jsonObj.has("fsync")) {
        String isFsync = jsonObj.optString("fsync");
        NotifyLogger.log("DingerManger", "[parseStreamHeader] fsync: " + isFsync);
        if (TextUtils.equals(isFsync, "true")) {
          RecordingManager.getInstance().onRecordingSync(RecordingManager.getInstance().getRecordFid(), "recording sync");
        }
      }
    } catch (JSONException e) {
      NotifyLogger.log("DingerManger", "[parseStreamHeader] JSONException: " + e.getMessage());
    }
  }

  /**
   * Called on both CONNECT and DISCONNECT so replies from an earlier link cannot satisfy waiters
   * on the new one. Observers are flushed with Integer.MAX_VALUE before the value returns to -1.
   */
  public final void cleanMsgIdObserver(String from) {
    NotifyLogger.log("DingerManger", "[cleanMsgIdObserver] reason: " + from + " size: " + bleRspMsgMap.size());
    msgIdObservable.flush(Integer.MAX_VALUE);
    msgIdObservable.reset(-1);
    synchronized (bleRspMsgMap) {
      bleRspMsgMap.clear();
    }
  }

  public void dispatchPush(String type, String action, String data) {
    for (DingerInterface.PushHandler handler : pushHandlers) {
      handler.handlePush(type, action, data);
    }
  }

  /**
   * The device query is asynchronous, so paused is set before the synced time arrives.
   */
  public void pauseRecordingAndSyncTime() {
    syncRecordingTimeWithDevice("pause_record");
    recordingPaused = true;
    NotifyLogger.log("DingerManger", "[pauseRecordingAndSyncTime] recording paused");
  }

  public static DingerManager getInstance() {
    return InstanceHolder.get();
  }

  /**
   * After the cloud file exists, auto-transcription runs on the background executor. Upload
   * happens only when the device uses cloud storage and, with cloud upload on, no dentryUuid
   * exists yet.
   */
  public void saveEntryAndUpload(DingerEntryObject dingerEntryObject) {
    createFileAndUpdateDb(dingerEntryObject, new Callback<DingerEntryObject>() {
      @Override
      public void onSuccess(DingerEntryObject dingerEntryObject) {
        RecordFileNames.getExecutor().start(() -> autoTransMinutes(dingerEntryObject));
        boolean isCloudStore = DeviceSettingCache.getInstance().isCloudStorage(dingerEntryObject.deviceId);
        if (!isCloudStore) {
          NotifyLogger.log("DingerManger", "[createFileAndUpdateDB] isCloudStorage false, don't upload! fid: " +
                                         dingerEntryObject.fid);
          return;
        }
        if (enableCloudUpload && !TextUtils.isEmpty(dingerEntryObject.dentryUuid)) {
          DingerLogger.info("DingerManger", "[createFileAndUpdateDB] file has uploaded, dentryUuid=", dingerEntryObject.dentryUuid);
          return;
        }
        UploadManager.getInstance().upload(dingerEntryObject);
      }

      private void autoTransMinutes(DingerEntryObject dingerEntryObject) {
        handleAutoTransMinutes(dingerEntryObject);
      }

      @Override
      public void onException(String code, String reason) {
        DingerLogger.info("DingerManger", "[createFileAndUpdateDB] onException");
      }
    });
  }

  public void sendToRecordBus(@NonNull String action, @NonNull String data) {
    getDingerEventBus().send(action, data);
  }

  /**
   * Returns null when the reply never arrived, was evicted by the size trim, or was cleared on
   * connect or disconnect.
   */
  public String getBleRspMsg(int msgId) {
    synchronized (bleRspMsgMap) {
      return bleRspMsgMap.get(msgId);
    }
  }

  public ConnectHelper getConnectHelper() {
    return connectHelper;
  }

  @NonNull
  public DingerEventBus getDingerEventBus() {
    return dingerEventBus;
  }

  /**
   * Returns the live list, so callers see and affect the sync queue directly.
   */
  public List<Long> getSyncFileIds() {
    return syncFileIdList;
  }

  public Map<Long, Long> getFidDurations() {
    return fidDurationMap;
  }

  /**
   * Replaces both the counter and the base time with the device's reported duration and pushes it
   * to RecordingManager with the given reason.
   */
  public final void syncRecordingTimeWithDevice(String reason) {
    DingerBleProtocol.getInstance().getDeviceStatus(DeviceInfoManager.getInstance().getCurrentDeviceId(), new Callback<DingerDeviceStatus>() {
      @Override
      public void onSuccess(DingerDeviceStatus deviceStatus) {
        if (deviceStatus != null) {
          try {
            timeIndex = deviceStatus.duration;
            recordingBaseTime = System.currentTimeMillis() - timeIndex;
            RecordingManager.getInstance().setRecordTime(timeIndex, reason);
            NotifyLogger.log("DingerManger", "[syncRecordingTimeWithDevice] synced time: " + timeIndex);
          } catch (NumberFormatException e) {
            NotifyLogger.log("DingerManger", "[syncRecordingTimeWithDevice] invalid duration format: " + deviceStatus.duration);
          }
        }
      }

      @Override
      public void onException(String code, String reason) {
        NotifyLogger.log("DingerManger", "[syncRecordingTimeWithDevice] failed, code: " + code + ", reason: " + reason);
      }
    });
  }

  public void unregistPushHandler(DingerInterface.PushHandler handler) {
    pushHandlers.remove(handler);
  }

  public boolean isH5AsrRunning() {
    // True only when ASR is running and the H5 page started it.
    return asrStarted && isH5Asr;
  }

  public void unregisterDingerCallback(DingerCallback<DingerHeader> dingerCallback) {
    dingerCallbacks.remove(dingerCallback);
  }

  public boolean isOrgUnbinding() {
    // All three must hold: the check flag, an org-owned current device and an unbind still in
    // flight.
    return checkOrgUnbindEnabled && DeviceInfoManager.getInstance().isOrgDevice() && unbindInProgress;
  }

  public void unregisterDingerEventCallback(DingerEventCallback callback) {
    if (callback != null) {
      eventCallbacks.remove(callback);
    }
  }

  /**
   * Status becomes syncing_cancel only after the device confirms. The interrupt trace records the
   * cancel as success 1 with error type 4.
   */
  public void cancelDeviceFileSync(Callback<Void> callback) {
    DingerBleProtocol.getInstance().cancelFileSync(new Callback<Void>() {
      @Override
      public void onSuccess(Void unused) {
        DingerLogger.info("DingerManger", "[cancelDeviceFileSync] success");
        resetDeviceSyncStatusToCancel();
        if (reportInterruptEnabled) {
          long syncingFid = RecordingManager.getInstance().getSyncingFid();
          if (syncingFid > 0) {
            long transDuration = fidDurationMap.containsKey(syncingFid) ? fidDurationMap.get(syncingFid) : 0;
            TransferTrace.create("ble", "interrupt", String.valueOf(DeviceInfoManager.getInstance().getCurrentDeviceId()), String.valueOf(syncingFid))
              .duration((int) (transDuration / 1000))
              .success(1)
              .errorType(4)
              .errorMsg("user_cancel_sync")
              .report();
          }
        }
        CallbackHelper.success(callback, null);
      }

      @Override
      public void onException(String code, String reason) {
        DingerLogger.info("DingerManger", "[cancelDeviceFileSync] failure, code: ", code, ", reason: ", reason);
        CallbackHelper.failure(callback, code, reason);
      }
    });
  }

  /**
   * Restarts the tick from RecordingManager's stored time. A timer already running is stopped
   * first, so only one ever runs. Ticks start after 1000 ms and repeat every 1000 ms. Ticker mode
   * reports now minus base; counter mode adds 1000 per tick. From a stored 5000, the first tick
   * gives about 6000 either way.
   */
  public final void startRecordingTimer() {
    timeIndex = RecordingManager.getInstance().getRecordTime();
    recordingBaseTime = System.currentTimeMillis() - timeIndex;
    recordingPaused = false;
    NotifyLogger.log("DingerManger", "[startNotifyTapsTimeChange] mTimeIndex: " + timeIndex);
    stopRecordingTimer();
    if (recordingTimerFuture == null) {
      recordingTimerFuture = TimerScheduler.getInstance().scheduleAtFixedRate(new TimerTask() {
        @Override
        public void run() {
          if (!recordingPaused) {
            if (useTickerTime) {
              int time = (int) (System.currentTimeMillis() - recordingBaseTime);
              DingerLogger.debug("DingerManger", "[recording_time] new update: ", time);
              RecordingManager.getInstance().setRecordTime(time, "time_thread");
            } else {
              timeIndex += 1000;
              DingerLogger.debug("DingerManger", "[recording_time] update: ", timeIndex);
              RecordingManager.getInstance().setRecordTime(timeIndex, "time_thread");
            }
          }
        }
      }, 1000, 1000);
    }
  }

  /**
   * In delayed mode any pending start is replaced and the upgrade begins 2 seconds later. Either
   * way the manager is created lazily and started under stateLock.
   */
  public void startOta(OtaInfo otaInfo, Callback<JSONObject> callback) {
    if (delayStartOtaEnabled) {
      if (otaStartTask != null) {
        removeStartOtaTask();
      }
      DingerLogger.info("DingerManger", "[startOta] delay start ota");
      MainHandler.get().postDelayed(otaStartTask = new Runnable() {
        @Override
        public void run() {
          synchronized (stateLock) {
            if (otaUpgradeManage == null) {
              otaUpgradeManage = new OTAUpgradeManage();
            }
            DingerLogger.info("DingerManger", "[startOta] real startOTAUpgrade");
            otaUpgradeManage.startOTAUpgrade(otaInfo, callback);
          }
        }
      }, 2000);
      return;
    }
    synchronized (stateLock) {
      if (otaUpgradeManage == null) {
        otaUpgradeManage = new OTAUpgradeManage();
      }
      otaUpgradeManage.startOTAUpgrade(otaInfo, callback);
    }

  }

  /**
   * The flags are cleared before the native stop. isH5Asr keeps its old value until the next
   * startAsr.
   */
  public void stopAsr(Callback<JSONObject> callback) {
    NotifyLogger.log("DingerManger", "[stopAsr]");
    asrStarted = false;
    DingerAudioTools.StopAsr();
    RecordingManager.getInstance().setAsrRunning(false);
    if (callback != null) {
      callback.onSuccess(new JSONObject());
    }
  }

  public DingerHeader getDingerHeader() {
    NotifyLogger.log("DingerManger", "[getDingerHeader] mDingerHeaderObject");
    return dingerHeaderObject == null ? null : dingerHeaderObject.getHeader();
  }

  public final void stopRecordingTimer() {
    NotifyLogger.log("DingerManger", "[stopNotifyTapsTimeChange]");
    if (recordingTimerFuture != null) {
      recordingTimerFuture.cancel(false);
      recordingTimerFuture = null;
    }

  }

  /**
   * Removes any pending delayed start, then stops and drops the manager, so the next startOta
   * builds a fresh one.
   */
  public void stopOta(Callback<JSONObject> callback) {
    NotifyLogger.log("DingerManger", "[stopOta]");
    if (delayStartOtaEnabled) {
      if (otaStartTask != null) {
        removeStartOtaTask();
      }
    }
    synchronized (stateLock) {
      if (otaUpgradeManage != null) {
        otaUpgradeManage.stopOtaUpgrade();
        otaUpgradeManage = null;
      }
    }
    if (callback != null) {
      callback.onSuccess(new JSONObject());
    }

  }

  /**
   * Device-started streams always use non-H5 ASR with a multilingual source language, so results
   * go to the in-app logger.
   */
  public final void startStreamProcess() {
    NotifyLogger.log("DingerManger", "[streamStartProcess]");
    GprLogger.getInstance().onStreamStart();
    JSONObject paramObj = new JSONObject();
    try {
      paramObj.put("sourceLanguage", "multilingual");
    } catch (JSONException e) {
      NotifyLogger.log("DingerManger", "[MsgCallback] RuntimeException: " + e.getMessage());
    }
    startAsr(null, paramObj.toString(), false);
  }

  /**
   * Without oggPath the clip is neither sent nor is ASR stopped.
   */
  public final void streamStopProcess(JSONObject bodyObj) {
    if (!bodyObj.has("oggPath")) {
      NotifyLogger.log("DingerManger", "[streamStopProcess] has no oggPath");
      return;
    }
    NotifyLogger.log("DingerManger", "[streamStopProcess]");
    RealAudioInfo oggInfo = new RealAudioInfo();
    oggInfo.oggPath = bodyObj.optString("oggPath");
    oggInfo.oggName = bodyObj.optString("oggName");
    oggInfo.duration = bodyObj.optInt("duration");
    oggInfo.len = bodyObj.optInt("fileLen");
    NotifyLogger.log("DingerManger", "[parseStreamFile] send im msg! info: " + oggInfo);
    GprLogger.getInstance().sendAudioMessage(oggInfo);

    stopAsr(null);
  }

  /**
   * The device switch takes effect immediately. Settings are refreshed afterwards, and a failed
   * fetch leaves the cached settings as they were.
   */
  public void switchCurrentDevice(final long deviceId) {
    NotifyLogger.log("DingerManger", "[switchCurrentDevice] deviceId:" + deviceId);
    DeviceInfoManager.getInstance().switchDevice(deviceId);
    DeviceSettingApi.getSettings(deviceId, null, new Callback<List<SettingDTO>>() {
      @Override
      public void onSuccess(List<SettingDTO> list) {
        DeviceSettingCache.getInstance().updateSettings(deviceId, list);
      }

      @Override
      public void onException(String code, String reason) {

      }
    });
  }

  /**
   * Requires the feature flag, the device's auto-transcribe switch, and a duration of at least the
   * allowed minutes, using integer division by 60. For example, 600 gives 10, which passes a
   * threshold of 5, while 299 gives 4 and is skipped. The subscription check then decides whether
   * minutes are generated.
   */
  public final void handleAutoTransMinutes(DingerEntryObject dingerEntryObject) {
    if (!A1FeatureConfig.isAutoTranscribeEnabled()) {
      return;
    }
    boolean isA1AutoTranscribe = DeviceSettingCache.getInstance().isAutoTranscribeOn(dingerEntryObject.deviceId);
    int allowAutoTranscribeMinutes = DeviceSettingCache.getInstance().getAutoTranscribeMinutes(dingerEntryObject.deviceId);
    DingerLogger.info("DingerManger", "[handleAutoTransMinutes][autoTranscribe] isSwitchOn=",
      isA1AutoTranscribe, " allowAutoTranscribeMinutes=", allowAutoTranscribeMinutes);
    if (!isA1AutoTranscribe || (dingerEntryObject.duration / 60 < allowAutoTranscribeMinutes)) {
      return;
    }
    DingerLogger.info("DingerManger", "[handleAutoTransMinutes] checkFlashMinutesCommerce");
    checkFlashMinutesCommerce(
      dingerEntryObject,
      new Callback<Boolean>() {
        @Override
        public void onSuccess(Boolean enableA1AutoTranscribe) {
          if (enableA1AutoTranscribe) {
            DingerLogger.info("DingerManger", "[checkFlashMinutesCommerce] enableA1AutoTranscribe");
            MinuteGenerator minuteGenerator = new MinuteGenerator();
            Map<String, String> param = DeviceSettingCache.getInstance().getTranscribeParams(dingerEntryObject.deviceId);
            minuteGenerator.getMinute(
              dingerEntryObject.fid,
              dingerEntryObject.deviceId,
              dingerEntryObject.fileId,
              param,
              new Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                  DingerLogger.info("DingerManger", "[checkFlashMinutesCommerce] onSuccess: " + result);
                }

                @Override
                public void onException(String s, String s1) {
                  DingerLogger.info("DingerManger", "[checkFlashMinutesCommerce] onException s: " + s + "," + " s1:" + s1);
                }
              });
          } else {
            DingerLogger.info("DingerManger", "[checkFlashMinutesCommerce] flash minutes commerce check failed, enableBook=false");
          }
        }

        @Override
        public void onException(String s, String s1) {
          DingerLogger.info("DingerManger", "[checkFlashMinutesCommerce] onException s: " + s + "," + " s1:" + s1);
        }
      });
  }

  /**
   * Null entries are skipped so one bad registration does not stop delivery to the rest.
   */
  public void notifyDingerCallbacks(DingerHeader dingerHeader) {
    for (DingerCallback callback : dingerCallbacks) {
      if (callback == null) {
        continue;
      }
      callback.callback(dingerHeader);
    }
  }

  /**
   * Any action other than merge_info_update is pushed as convert_info_update.
   */
  public final void notifyProgressUpdate(int progress, final String action) {
    if (lastProgress == progress) {
      return;
    }
    lastProgress = progress;
    JSONObject infoJson = new JSONObject();
    try {
      infoJson.put("status", 1);
      infoJson.put("progress", progress);
      getInstance().dispatchPush("channel_dinger", action.equals("merge_info_update") ?
        "merge_info_update" : "convert_info_update", String.valueOf(infoJson));
    } catch (JSONException e) {
      NotifyLogger.log("DingerManger", "[" + action + "Files] JSONException: " + e.getMessage());
    }
  }

  /**
   * Builds an entry from native event 2, taking the file size from disk. With the minutes flag,
   * minutesStatus is 0 here, not -1 as in parseRecordFileInfo. After a successful insert the sync
   * mark advances, cloud save and upload start, and with the flag the recording state is recovered
   * by force.
   */
  public final void handleRecordFileEvent(String msg) {
    if (msg == null) {
      DingerLogger.info("DingerManger", "[EventCallback] event: ", "2", ", msg is null");
    } else {
      try {
        DingerLogger.info("DingerManger", "[EventCallback] event: ", "2", ", msg: ", msg);
        JSONObject jsonObject = new JSONObject(msg);
        long fid = jsonObject.optLong("fid");
        int duration = jsonObject.optInt("duration");
        int isEncrypt = jsonObject.optBoolean("isEncrypt") ? 1 : 0;
        String oggPath = jsonObject.optString("oggPath");
        String doaPath = jsonObject.optString("doaPath");
        String rmkPath = jsonObject.optString("rmkPath");
        long fileSize = FileUtils.getFileSize(new File(oggPath));
        OggData oggData = new OggData(fid, duration, fileSize, isEncrypt, oggPath, doaPath, rmkPath);
        DingerLogger.info("DingerManger", "[EventCallback] oggData: ", oggData);
        DingerEntryObject dingerEntryObject = EntryConverter.fromOggData(oggData);
        if (A1FeatureConfig.isMinutesStatusEnabled()) {
          dingerEntryObject.minutesStatus = 0;
        }
        Callback<Integer> callback =
          new Callback<Integer>() {
            @Override
            public void onSuccess(Integer resultCode) {
              DingerLogger.info("DingerManger", "[EventCallback] insertOrUpdate onSuccess, fid: ", oggData.getFid());
              notifyFidSyncFinish(fid, oggPath);
              saveEntryAndUpload(dingerEntryObject);
              if (A1FeatureConfig.isRecoverAfterEventEnabled()) {
                checkAndRecoverRecordState(true);
              }
            }

            @Override
            public void onException(String errorCode, String reason) {
              DingerLogger.info("DingerManger", "[EventCallback] insertOrUpdate onException, fid: ", oggData.getFid(),
                ", error: ", errorCode, ", reason: ", reason);
            }
          };
        DingerEntryManager.getInstance().insertOrUpdate(dingerEntryObject, callback);

      } catch (Exception e) {
        DingerLogger.info("DingerManger", "[EventCallback] onException, error: ", e);
      }
    }
  }

  /**
   * The index is files needed minus files queued, plus 1, with one more added when the current fid
   * is still queued. For example, with 5 needed, 3 queued and the current one among them, the
   * index is 4. The current fid is then removed and the new head is requested.
   */
  public void syncNextFid(String from) {
    NotifyLogger.log("DingerManger", "[syncNextFid] reason: " + from + " size: " + syncFileIdList.size());
    if (syncFileIdList.isEmpty()) {
      if (A1FeatureConfig.isFinishOnEmptySyncEnabled()) {
        RecordingManager.getInstance().setStatus("syncing_finish");
      }
      NotifyLogger.log("DingerManger", "[syncNextFid] done!");
      return;
    }
    long currentFid = RecordingManager.getInstance().getSyncingFid();
    int index = (RecordingManager.getInstance().getNeedSyncFileCount() - syncFileIdList.size()) + 1;
    if (syncFileIdList.contains(currentFid)) {
      index = index + 1;
    }
    RecordingManager.getInstance().setSyncIndex(index);
    removeFidFromSyncList(currentFid, "syncNextFid");
    NotifyLogger.log("DingerManger", "[syncNextFid] remove fid: " + currentFid + " " +
                                   "fileCount: " + RecordingManager.getInstance().getNeedSyncFileCount() +
                                   " index: " + index + " " +
                                   "size: " + syncFileIdList.size());
    // Removing the last queued fid ends the sync without another request.
    if (syncFileIdList.isEmpty()) {
      RecordingManager.getInstance().setStatus("syncing_finish");
      NotifyLogger.log("DingerManger", "[syncNextFid] mSyncFileList.isEmpty, sync fid done!");
      return;
    }
    long nextFid = syncFileIdList.get(0);
    NotifyLogger.log("DingerManger", "[syncNextFid] nextFid: " + nextFid + " reason: " + from);
    DingerBleProtocol.getInstance().getFileByFid(syncFileIdList.get(0), RecordingManager.getInstance().getFileIndex(),
      RecordingManager.getInstance().getNeedSyncFileCount(), from);
  }

  /**
   * Unbinds the current device when it is an org device due for unbinding. unbindInProgress stays
   * true only until the call succeeds, fails or throws.
   */
  public final void handleOrgUnbind() {
    DeviceModel currentDevice = DeviceInfoManager.getInstance().getCurrentDeviceModel();
    if (currentDevice == null || currentDevice.deviceId == null) {
      DingerLogger.info("DingerManger", "[handleOrgUnbindDeviceIfNeed] deviceId invalid");
      return;
    }
    boolean isOrgUnbindDevice = RecordFileNames.isOrgUnbindDevice(currentDevice);
    DingerLogger.info("DingerManger", "[handleOrgUnbindDeviceIfNeed] isOrgUnbindDevice=", isOrgUnbindDevice);
    if (!isOrgUnbindDevice) {
      return;
    }
    DingerLogger.info("DingerManger", "[handleOrgUnbindDeviceIfNeed] device do call unbind");
    unbindInProgress = true;
    try {
      JSONObject param = new JSONObject();
      param.put("deviceId", currentDevice.deviceId);
      DingerInterface.getInstance().unbind(
        param,
        new Callback<JSONObject>() {
          @Override
          public void onSuccess(JSONObject result) {
            DingerLogger.info("DingerManger", "[handleOrgUnbindDeviceIfNeed] unbind success");
            unbindInProgress = false;
          }

          @Override
          public void onException(String errorCode, String reason) {
            DingerLogger.info("DingerManger", "[handleOrgUnbindDeviceIfNeed] unbind failed, code: ",
              errorCode, ", reason: ", reason);
            unbindInProgress = false;
          }
        });
    } catch (Exception e) {
      DingerLogger.info("DingerManger", "[handleOrgUnbindDeviceIfNeed] error: ", e.getMessage());
      unbindInProgress = false;
    }
  }

  /**
   * Runs three steps in order: BLE pre-unbind, server unbind, then BLE unbind. Local cleanup
   * happens only after all three succeed. A failure in the last step reports code "2" with an
   * empty reason.
   */
  public void unbindDevice(final long deviceId, final Callback<JSONObject> callback) {
    NotifyLogger.log("DingerManger", "[UnbindDevice] deviceId: " + deviceId);
    DingerBleProtocol.getInstance().preUnbindDevice(deviceId, new Callback<JSONObject>() {
      @Override
      public void onSuccess(JSONObject jsonObject) {
        DeviceApi.unbindV3(deviceId, new Callback<JSONObject>() {
          @Override
          public void onException(String code, String reason) {
            NotifyLogger.log("DingerManger", "[unbindV3] unbindV3 failed s: " + code + "," +
                                           " s1: " + reason);
            if (callback != null) {
              callback.onException(code, reason);
            }
          }

          @Override
          public void onSuccess(JSONObject result) {
            DingerBleProtocol.getInstance().unbindDevice(new Callback<JSONObject>() {
              @Override
              public void onSuccess(JSONObject result) {
                // Bluetooth is stopped before the device record is removed, so no reconnect
                // targets the unbound device.
                BleBluetoothManager.getInstance().stopBluetooth(
                  "unbind_success_" + deviceId, true);
                DeviceInfoManager.getInstance().removeDevice(deviceId);
                DeviceSettingCache.getInstance().remove(deviceId);
                SyncFidStore.getInstance().remove(deviceId);
                if (A1FeatureConfig.isMarkUnbindEnabled()) {
                  DingerEntryManager.getInstance().markDeviceUnbind(deviceId);
                }
                if (deleteDbOnUnbind) {
                  DingerEntryManager.getInstance().deleteByDeviceId(deviceId);
                }
                if (A1FeatureConfig.isClearNameOnUnbindEnabled()) {
                  DeviceNameHelper.clear();
                }
                if (mixA1FlashEnabled) {
                  onDeviceUnbindSuccess();
                }
                if (callback != null) {
                  callback.onSuccess(new JSONObject());
                }
              }

              @Override
              public void onException(String code, String reason) {
                if (callback != null) {
                  callback.onException("2", "");
                }
              }
            });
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
  }

  /**
   * The counters live in one-element arrays so the anonymous callbacks can change them. Each
   * success decrements under the lock, and the merge runs once when the count reaches 0, e.g. 3,
   * 2, 1, 0 then merge. The first failure is reported once, and later successes no longer merge.
   */
  public final void downloadFilesThenMerge(List<H5DataInfo> filesToDownload, List<H5DataInfo> localFids, Callback<JSONObject> callback) {
    final int[] remaining = {filesToDownload.size()};
    final boolean[] hasError = {false};

    for (H5DataInfo info : filesToDownload) {
      AudioFileHelper.download(info.accountId, (int) info.accountType, info.fileId, new Callback<String>() {
        @Override
        public void onSuccess(String path) {
          info.realFilePath = path;
          synchronized (remaining) {
            remaining[0]--;
            if (remaining[0] <= 0 && !hasError[0]) {
              mergeLocalFiles(localFids, callback);
            }
          }
        }

        @Override
        public void onException(String code, String reason) {
          synchronized (remaining) {
            if (!hasError[0]) {
              hasError[0] = true;
              if (callback != null) {
                callback.onException(code, "文件下载失败: " + reason);
              }
            }
          }
        }
      });
    }
  }

  /**
   * Stored as the device property last_sync_fid in text form. A failed update is ignored.
   */
  public void uploadLastSyncFid(long deviceId, long fid) {
    Map<String, String> map = new HashMap<>();
    map.put("last_sync_fid", String.valueOf(fid));
    DeviceApi.updateProperties(DeviceInfoManager.getInstance().getCurrentDeviceId(), map, new Callback<UpdateDevicePropertiesResultModel>() {
      @Override
      public void onSuccess(UpdateDevicePropertiesResultModel result) {
        NotifyLogger.log("DingerManger", "[notifyFidSyncFinish] success! fid: " + fid);
        if (A1FeatureConfig.isDingerEventEnabled()) {
          AiClipGuideHelper.saveLastSyncFid(deviceId, fid);
        }
      }

      @Override
      public void onException(String code, String reason) {
      }
    });
  }

  /**
   * Secret order: the stored md5, then, with the fetch flag, the cached md5, then a server fetch.
   * If the fetch returns no secret, the export still runs with the empty value. Only a failed
   * fetch ends with an error.
   */
  public final void executeExportLogic(H5DataInfo info, String type, ExportProgressCallback progressCallback, Callback<JSONObject> callback) {
    AudioFileParam audioFileParam = new AudioFileParam();
    audioFileParam.audioFilePath = info.realFilePath;
    audioFileParam.secretMd5 = DeviceInfoManager.getInstance().getSecretMd5(Long.parseLong(info.deviceId));
    audioFileParam.isEncrypted = info.isEncrypt;
    audioFileParam.duration = (int) info.duration;
    long fid = info.fid;
    NotifyLogger.log("DingerManger", "[executeExportLogic] deviceId: " + info.deviceId);
    if (fetchSecretEnabled && TextUtils.isEmpty(audioFileParam.secretMd5)) {
      String secretMd5 = DeviceInfoManager.getInstance().getCachedSecretMd5(Long.parseLong(info.deviceId));
      audioFileParam.secretMd5 = secretMd5;
      if (!TextUtils.isEmpty(secretMd5)) {
        NotifyLogger.log("DingerManger", "executeExportLogic success");
        AudioFileHelper.export(audioFileParam, type, progressCallback, callback, fid);
        return;
      }
      // no local secret, fetch it from the server before exporting
      DeviceSettingApi.fetchSecret(Long.parseLong(info.deviceId), info.accountId,
              (int) info.accountType,
              new Callback<EncryptSecretResponse>() {

                @Override
                public void onSuccess(EncryptSecretResponse encryptSecretResponse) {
                  if (encryptSecretResponse != null && !TextUtils.isEmpty
                    (encryptSecretResponse.getSecret())) {
                    audioFileParam.secretMd5 = encryptSecretResponse.getSecret();
                  }
                  NotifyLogger.log("DingerManger", "executeExportLogic success");
                  AudioFileHelper.export(audioFileParam, type, progressCallback, callback, fid);
                }

                @Override
                public void onException(String code, String reason) {
                  callback.onException(code, reason);
                  NotifyLogger.log("DingerManger", "[executeExportLogic] onException s: " + code +
                                                 " s1: " + reason);
                }
              });
      return;
    }
    AudioFileHelper.export(audioFileParam, type, progressCallback, callback, fid);
  }

  /**
   * Files are merged in ascending fid order, and their durations are summed into an int for the
   * merge.
   */
  public final void mergeLocalFiles(List<H5DataInfo> allFiles, Callback<JSONObject> callback) {
    List<H5DataInfo> sortedFiles = new ArrayList<>(allFiles);
    Collections.sort(sortedFiles, (a, b) -> Long.compare(a.fid, b.fid));
    AudioFileParam[] mAudioFileParams = new AudioFileParam[sortedFiles.size()];
    int audioDuration = 0;
    for (int i = 0; i < sortedFiles.size(); i++) {
      H5DataInfo info = sortedFiles.get(i);
      AudioFileParam audioFileParam = new AudioFileParam();
      audioFileParam.audioFilePath = info.realFilePath;
      audioFileParam.secretMd5 = DeviceInfoManager.getInstance().getSecretMd5(Long.parseLong(info.deviceId));
      audioFileParam.isEncrypted = info.isEncrypt;
      audioFileParam.duration = (int) info.duration;
      mAudioFileParams[i] = audioFileParam;
      audioDuration += info.duration;
      NotifyLogger.log("DingerManger", "[mergeFiles] audioFileParam filePath: " +
                                     audioFileParam.audioFilePath);
    }

    AudioFileHelper.merge(mAudioFileParams, audioDuration, new MergeProgressCallback() {
      @Override
      public void onProgress(int progress, String filePath) {
        notifyProgressUpdate(progress, "merge_info_update");
      }
    }, callback);
  }

  public void resetDeviceSyncStatusToCancel() {
    DingerLogger.info("DingerManger", "[resetDeviceSyncStatusToCancel]");
    RecordingManager.getInstance().setTrigger("file_sync_cancel");
    RecordingManager.getInstance().setStatus("syncing_cancel");
  }

  /**
   * Clears paused at once. The device-synced time arrives later through the callback.
   */
  public void resumeRecordingAndSyncTime() {
    syncRecordingTimeWithDevice("resume_record");
    recordingPaused = false;
    NotifyLogger.log("DingerManger", "[resumeRecordingAndSyncTime] recording resumed");
  }

  /**
   * Requires a minutes id and a type of mp3 or wav in any case. The entry is looked up by minutes
   * id and exported from the local file if present, otherwise downloaded first.
   */
  public void exportFile(final String minutesId, final String type, final ApiEventListener<String> listener) {
    NotifyLogger.log("DingerManger", "[exportFile] minutesId: " + minutesId + ", type: " + type);
    if (TextUtils.isEmpty(minutesId)) {
      if (listener != null) {
        listener.onException("2", "minutesId is empty");
      }
      return;
    }
    if (TextUtils.isEmpty(type) || (!"mp3".equalsIgnoreCase(type) && !"wav".equalsIgnoreCase(type))) {
      if (listener != null) {
        listener.onException("2", "invalid export type, should be mp3 or wav");
      }
      return;
    }
    DingerEntryManager.getInstance().queryByMinutesId(minutesId, new DingerCallback<DingerEntryObject>() {
      @Override
      public void callback(DingerEntryObject dingerEntryObject) {
        if (dingerEntryObject == null) {
          NotifyLogger.log("DingerManger", "[exportFile] file not found in db for minutesId: " + minutesId);
          if (listener != null) {
            listener.onException("1202", "file not found");
          }
          return;
        }
        if (!TextUtils.isEmpty(dingerEntryObject.filePath) && FileHelper.exists(dingerEntryObject.filePath)) {
          NotifyLogger.log("DingerManger", "[exportFile] local file exists, export directly");
          doExportFile(dingerEntryObject, type, listener);
        } else {
          NotifyLogger.log("DingerManger", "[exportFile] local file not exists, download from cloud first");
          downloadAndExportFile(dingerEntryObject, type, listener);
        }
      }
    });
  }

  /**
   * A paused recording maps to "pause" and an active one to "resume" for the live page, with
   * seconds from the record time, e.g. 65000 gives 65, and the create time times 1000. In tab mode
   * the URL is published on a channel and navigation switches to the tab instead.
   */
  public void showH5() {
    String url = RECORDING_H5_URL;
    String lastRecordStatus = null;
    String recordingStatus = RecordingManager.getInstance().getStatus();
    if (TextUtils.equals(recordingStatus, "pause")) {
      lastRecordStatus = "pause";
    } else if (TextUtils.equals(recordingStatus, "recording") || TextUtils.equals(recordingStatus, "resume")) {
      lastRecordStatus = "resume";
    }
    if (!TextUtils.isEmpty(lastRecordStatus)) {
      url = String.format(
        "https://recorder.example/smart-hardware-ai-assistant/mobile-recording/index.html?&dd_nav_translucent=true#/live-recording?deviceId=%d&seconds=%d&createTime=%d&recordingStatus=%s",
        Long.valueOf(DeviceInfoManager.getInstance().getCurrentDeviceId()),
        Integer.valueOf(RecordingManager.getInstance().getRecordTime() / 1000),
        Long.valueOf(RecordingManager.getInstance().getRecordCreateTime() * 1000L),
        lastRecordStatus);
    }
    if (A1FeatureConfig.isA1TabEnabled() && DTA1Manager.getInstance().isA1Enabled()) {
      IUniqueChannel channel =
        LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(
          "channel_dinger_home_tab");
      com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
      object.put("url", url);
      channel.publish("open_a1_tab_detail", true, object);
      url = "example-app://client/action/switchtab?name=dingtalk_a1&reload=false";
    }
    NotifyLogger.log("DingerManger", "[showH5]  url: " + url);
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    Activity topActivity = ViewClickGuard.getTopActivity();
    try {
      LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(topActivity, bundle);
    } catch (Exception e) {
      NotifyLogger.log("DingerManger", "[showH5] e: " + e.getMessage());
    }
    if (dingerHeaderObject != null) {
      dingerHeaderObject.setShown(true);
    }
  }

  /**
   * Only the first entry of the combined list is exported, with cloud files placed before local
   * ones.
   */
  public void exportFileList(List<H5DataInfo> cloudFileList, List<H5DataInfo> localFileList, final String type, final Callback<JSONObject> callback) {
    List<H5DataInfo> allFiles = new ArrayList<>();
    if (cloudFileList != null) {
      allFiles.addAll(cloudFileList);
    }
    if (localFileList != null) {
      allFiles.addAll(localFileList);
    }
    if (allFiles.isEmpty()) {
      NotifyLogger.log("DingerManger", "[exportFile] invalid parameters");
      if (callback != null) {
        callback.onException("2", "invalid parameters");
      }
      return;
    }
    final H5DataInfo info = allFiles.get(0);
    // A download is needed when the path is the text "undefined", or is empty while a cloud file
    // id exists.
    if ("undefined".equals(info.realFilePath) || (TextUtils.isEmpty(info.realFilePath) && !TextUtils.isEmpty(info.fileId))) {
      NotifyLogger.log("DingerManger", "[exportFile] local file path is empty, download from cloud, fileId: " +
                                     info.fileId);
      AudioFileHelper.download(info.accountId, (int) info.accountType, info.fileId, new Callback<String>() {
        @Override
        public void onSuccess(String path) {
          if (!TextUtils.isEmpty(path)) {
            DingerEntryManager.getInstance().updateFilePath(info.fileId, path);
            info.realFilePath = path;
            executeExportLogic(info, type, exportProgressCallback, callback);
          } else {
            NotifyLogger.log("DingerManger", "[exportFile] download failed, filePath is empty");
            callback.onException("1202", "文件下载失败");
          }
        }

        @Override
        public void onException(String code, String reason) {
          NotifyLogger.log("DingerManger", "[exportFile] download failed, code: " + code +
                                         ", reason: " + reason);
          callback.onException(code, reason);
        }
      });
    } else {
      executeExportLogic(info, type, exportProgressCallback, callback);
    }
  }

  /**
   * The flags are set before the stream URL is fetched. Native ASR starts only once the URL
   * arrives.
   */
  public void startAsr(final Callback<JSONObject> callback, String param, boolean isH5Asr) {
    NotifyLogger.log("DingerManger", "[startAsr] param: " + param + " bH5: " + isH5Asr);
    this.isH5Asr = isH5Asr;
    asrStarted = true;
    AsrApi.getStreamUrl(param, new Callback<String>() {
      @Override
      public void onSuccess(String audioStreamWssUrl) {
        NotifyLogger.log("DingerManger", "[startAsr] audioStreamWssUrl: " + audioStreamWssUrl);

        DingerAudioTools.StartAsr(audioStreamWssUrl);
        RecordingManager.getInstance().setAsrRunning(true);
        if (callback != null) {
          callback.onSuccess(new JSONObject());
        }
      }

      @Override
      public void onException(String code, String reason) {
        if (callback != null) {
          callback.onException(code, reason);
        }
      }
    });

  }

  /**
   * Serialises each item with toJsonObj under successFileList, the same key as fileListKey.
   */
  public final JSONObject buildSuccessFileJson(List<H5DataInfo> successList) {
    JSONObject jsonObject = new JSONObject();
    try {
      JSONArray fileListArray = new JSONArray();
      for (H5DataInfo info : successList) {
        fileListArray.put(info.toJsonObj());
      }
      jsonObject.put("successFileList", fileListArray);
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
    return jsonObject;
  }

  /**
   * Needs a top activity for the permission request. The target is stored and sighting counts are
   * cleared before permission is asked. Once granted, nothing happens when already connected with
   * no target, or connected to the current target. Otherwise Bluetooth restarts and scans with
   * bleScanCallback.
   */
  public void startBluetooth(final String reason, final BleConnectInfo connectInfo) {
    Activity activity = ViewClickGuard.getTopActivity();
    if (activity == null) {
      NotifyLogger.log("DingerManger", "[startBluetooth] getTopActivity is null!");
      return;
    }
    NotifyLogger.log("DingerManger", "[startBluetooth] reason: " + reason + " connectInfo: " +
                                   connectInfo);
    bleConnectInfo = connectInfo;
    snRetryCountMap.clear();
    ServiceRegistry.getInstance().getPermissionService().checkRequestPermissions(
      activity,
      1026,
      BlePermissions.get(),
      new OnPermissionCallback() {
        @Override
        public void grant() {
          boolean connected = fixReconnect ? isBleConnectedTo(connectInfo) : BleBluetoothManager.getInstance().isConnect();
          NotifyLogger.log("DingerManger", "[startBluetooth] checkRequestPermissions grant bConnect: " + connected);
          if (connectInfo == null) {
            if (connected) {
              NotifyLogger.log("DingerManger", "[startBluetooth] ble is connect!, don't reconnect");
              return;
            }
            NotifyLogger.log("DingerManger", "[startBluetooth] ble not connect! connect device");
            BleBluetoothManager.getInstance().stopBluetooth(reason, true);
            BleBluetoothManager.getInstance().startBluetooth(bleScanCallback);
          } else {
            if (connected && (connectInfo.deviceId == DeviceInfoManager.getInstance().getCurrentDeviceId())) {
              NotifyLogger.log("DingerManger", "[startBluetooth] don't reconnect! deviceId: " +
                                             connectInfo.deviceId);
              return;
            }
            NotifyLogger.log("DingerManger", "[startBluetooth] " +
                                           "connect to specify deviceId: " + connectInfo.deviceId);
            BleBluetoothManager.getInstance().stopBluetooth(reason, true);
            BleBluetoothManager.getInstance().startBluetooth(bleScanCallback);
          }
        }

        @Override
        public void onDenied() {
          NotifyLogger.log("DingerManger", "[startBluetooth] checkRequestPermissions onDenied");
        }

        @Override
        public void onNeverAsk() {
          NotifyLogger.log("DingerManger", "[startBluetooth] checkRequestPermissions onNeverAsk");
        }
      });
  }

  /**
   * Returns an empty string on the main thread instead of converting, so callers must run it off
   * the main thread.
   */
  public String generalVirtualPath(String realPath) {
    if (CommonUtils.isMainThread()) {
      NotifyLogger.log("DingerManger", "[generalVirtualPath] is in mainThread!");
      return "";
    }
    return LightAppRuntimeReverseInterface.getInterfaceImpl().transRealPath2FakePath(realPath);
  }

  /**
   * The H5 container of the device pages was closed: ASR that the page started is stopped.
   */
  public void destroyContainer() {
    if (isH5AsrRunning()) {
      stopAsr(null);
    }
  }
}
