package com.alibaba.dingtalk.dingerimpl;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.DtReGeocodeCallback;
import com.alibaba.android.rimet.LocationService;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager;
import com.alibaba.dingtalk.dingerimpl.clip.data.AudioExtra;
import com.alibaba.dingtalk.dingerimpl.data.BleConnectInfo;
import com.alibaba.dingtalk.dingerimpl.data.DeviceFwInfo;
import com.alibaba.dingtalk.dingerimpl.data.DeviceInfoH5;
import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;
import com.alibaba.dingtalk.dingerimpl.data.H5DataInfo;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerTableEntry;
import com.alibaba.dingtalk.dingerimpl.ota.OtaInfo;
import com.alibaba.dingtalk.dingerimpl.util.DingerAlarmUtil;
import com.alibaba.dingtalk.dingerinterface.DingerCallback;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.alibaba.dingtalk.dingerinterface.IDingerEventObserver;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.auth.AuthService;
import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.device.models.QueryUserBindDevicesResultModel;
import com.dingtalk.device_connection.models.DeviceConnectionDTO;
import com.dingtalk.device_connection.models.QueryDeviceConnectionListRequestModel;
import com.dingtalk.dtiot_device_task.models.LocationDTO;
import com.dingtalk.dtiot_file.models.FileDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.A1FeatureConfig;
import unnamed.ActivityUtils;
import unnamed.AiClipGuideHelper;
import unnamed.AudioPlayerManager;
import unnamed.BlePermissions;
import unnamed.CacheDAO;
import unnamed.CallbackInvoker;
import unnamed.CloudFileService;
import unnamed.CollectionUtils4;
import unnamed.DeviceAbility;
import unnamed.DeviceConnectionService;
import unnamed.DeviceConnector;
import unnamed.DeviceInfoManager;
import unnamed.DeviceService;
import unnamed.DeviceStatusCache;
import unnamed.DingerBleProtocol;
import unnamed.DingerEntryManager;
import unnamed.DingerLogger;
import unnamed.DingerManager;
import unnamed.DingerPostInit;
import unnamed.DingerSoLoader;
import unnamed.DingerHeader;
import unnamed.FidStore;
import unnamed.FileChecker;
import unnamed.FileDownloader;
import unnamed.GsonSerializer;
import unnamed.LocalFeatureConfig;
import unnamed.MainThreadHandler;
import unnamed.MinuteGenerator;
import unnamed.NoteMarkService;
import unnamed.NotifyLogger;
import unnamed.NumberParser;
import unnamed.OtaState;
import unnamed.PermissionProvider;
import unnamed.ReGeocodeQuery;
import unnamed.ReGeocodeResult;
import unnamed.RecordFileNames;
import unnamed.RecordingManager;
import unnamed.RemoteDeviceFileSyncUtil;
import unnamed.ResponseHelper;
import unnamed.SpmTracker;
import unnamed.ViewClickGuard;
import unnamed.WifiTransferManager;
import unnamed.WifiUtils;

/**
 * The plugin name in the annotation is the key under which this implementation is registered. Many
 * feature switches are copied into final or plain fields when the instance is built, so they keep
 * that value for the life of the instance. Others are read from A1FeatureConfig on every call, so
 * those can change between calls.
 */
@RegisterPlugin("module_dinger_impl")
public class DingerInterfaceImpl extends DingerInterface {
    /**
     * Created only by init() when mEnableConnectManager is on. It stays null otherwise, which is
     * why the lifecycle listener and connectOperation check for null before using it.
     */
    public DeviceConnector deviceConnector;
    /**
     * Holds at most one receiver for the audio clip result. registerClipReceiver replaces any old
     * receiver and unregisterClipReceiver clears the field.
     */
    public BroadcastReceiver clipResultReceiver;
    /**
     * Created lazily on the first generateMinute call and then reused for every later single or
     * batch request.
     */
    public MinuteGenerator minutesGenerator;
    public final String TAG = "DingerInterfaceImpl";
    /**
     * Becomes true only inside the init runnable of checkAndInit. Every checkInitialized guard
     * reads it, so while it is false those entry points fail with code "2".
     */
    public boolean mbInit = false;
    /**
     * These special group ids are the strings queryFileCount switches on. Each one picks its own
     * SQL filter instead of a numeric groupId match. Any other string is parsed as a real group
     * id.
     */
    public final String ALL_GROUPS_ID = "-1";
    public final String ROOT_GROUP_ID = "0";
    public final String MINUTE_STATUS = "-3";
    public final String RECYCLE_BIN_ALL_ID = "-2";
    public final String red_dot = "-4";
    /**
     * Used as the generic error code for almost every validation and guard failure in this class,
     * not only JSON parse errors.
     */
    public final String mError_Code_Json_Exception = "2";
    /**
     * Read once at construction. When this is on, checkAndInit reports its result to the callback,
     * and getDeviceList retries init after a delay instead of failing straight away.
     */
    public boolean enableFixFirstBindConnect = LocalFeatureConfig.enableFixFirstBindConnect();
    public boolean enableDingerCacheReset = LocalFeatureConfig.enableDingerCacheReset();
    /**
     * When on, the status JSON from syncStatus also carries bleStatus and bleName. getDeviceStatus
     * then answers bleStatus false for devices that are not connected, instead of querying them.
     */
    public boolean mEnableBleInfoInStatus = A1FeatureConfig.enableBleInfoInStatus();
    public boolean mEnableRemoteDeviceFileSync = A1FeatureConfig.enableRemoteDeviceFileSync();
    public boolean mIsLittleOptEnabled = A1FeatureConfig.enableLittleOpt();
    public boolean mEnableBleBusyCheck = A1FeatureConfig.enableBleBusyCheck();
    /**
     * Gates whether init(Application) starts the module early, and it only does so for users whose
     * profile marks a bound device.
     */
    public final boolean mOptA1ModuleInit = A1FeatureConfig.optA1ModuleInit();
    public final boolean mEnableDeviceFeatureFlag = A1FeatureConfig.enableDeviceFeatureFlag();
    public final boolean mEnableOtaContainerDestroy = A1FeatureConfig.enableOtaContainerDestroy();
    public final boolean mEnableRecycleBin = A1FeatureConfig.enableRecycleBin();
    public final boolean mAllowStatusWithoutDeviceId = A1FeatureConfig.enableAssistantButtonInfo();
    public final boolean mEnableFileMerge = A1FeatureConfig.enableFileMerge();
    public final boolean mEnableConnectManager = A1FeatureConfig.enableMultiDeviceSwitch();
    public final boolean mEnableFwVersionBypass = A1FeatureConfig.enableFwVersionBypass();
    public final boolean mAllowTaskWithoutSwitch = A1FeatureConfig.allowTaskWithoutSwitch();
    public final boolean mEnableConnectBleCheck = A1FeatureConfig.enableConnectBleCheck();
    /**
     * Registered in init() only when the multi-device switch is on. Going to the background stops
     * the DeviceConnector. Coming to the foreground clears the ignored flag and asks the server
     * again for the connection list.
     */
    public APPStateListener appStateListener = new APPStateListener() {
        @Override
        public void onEnterBackground() {
            NotifyLogger.log(TAG, "[onEnterBackground]");
            if (deviceConnector != null) {
                deviceConnector.stop();
            }
        }

        @Override
        public void onEnterForeground() {
            NotifyLogger.log(TAG, "[onEnterForeground]");
            AiClipGuideHelper.setEfficiencyIslandIgnored(false);
            if (deviceConnector != null && isUserProfileBoundA1Device()) {
                queryDeviceConnections(deviceConnector);
            }
        }
    };

    @Override
    public boolean isMinutesIdEnabled() {
        return A1FeatureConfig.enableMinutesId();
    }

    /**
     * Initialises the module once. The init runnable runs straight away when DingerSoLoader is
     * ready, or after checkDingerSo reports success. A second call after a successful init only
     * answers the callback and may clear cached message-id observers. With
     * enableFixFirstBindConnect off, the callback is never called on any path.
     */
    public void checkAndInit(@Nullable Callback<Void> callback) {
        if (mbInit) {
            NotifyLogger.log(TAG, "[checkAndInit] mbInit is true! don't reInit");
            if (enableFixFirstBindConnect) {
                CallbackInvoker.success(callback, null);
            }
            if (enableDingerCacheReset) {
                DingerManager.getInstance().cleanMsgIdObserver("resetCache");
            }
            return;
        }
        // The runnable runs either on the calling thread or from the checkDingerSo callback, so
        // everything it touches has to tolerate both.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // mbInit is set before CacheDAO and DingerManager are initialized. If either init
                // fails, it is cleared again so a later call retries the init.
                mbInit = true;
                NotifyLogger.log(TAG, "[checkAndInit] enable: " + LocalFeatureConfig.isDingerEnabled());
                if (CacheDAO.getInstance().init(Doraemon.getContext()) < 0) {
                    NotifyLogger.log(TAG, "[checkAndInit] CacheDAO.init failed");
                    mbInit = false;
                    if (enableFixFirstBindConnect) {
                        CallbackInvoker.fail(callback, mError_Code_Json_Exception, "CacheDAO.init failed");
                    }
                    return;
                }
                if (DingerManager.getInstance().init() < 0) {
                    NotifyLogger.log(TAG, "[checkAndInit] DingerManger.init failed");
                    mbInit = false;
                    if (enableFixFirstBindConnect) {
                        CallbackInvoker.fail(callback, mError_Code_Json_Exception, "DingerManger.init failed");
                    }
                    return;
                }
                NotifyLogger.log(TAG, "[checkAndInit] getDeviceList ,mEnableRemoteDeviceFileSync = " + mEnableRemoteDeviceFileSync);
                // The device-list callback is only built when remote file sync is on. Otherwise
                // getDeviceList gets a null callback and the device list is only fetched and
                // stored.
                Callback deviceListCallback = null;
                if (mEnableRemoteDeviceFileSync) {
                    deviceListCallback = new Callback<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            DingerLogger.log(TAG, "[checkAndInit] getDeviceList onSuccess");

                            // The server file sync waits 5000 ms after the device list arrives, so
                            // it runs after saveDeviceModelList has stored the list it reads.
                            MainThreadHandler.getHandler().postDelayed((new Runnable() {
                                @Override
                                public void run() {
                                    syncServerDeviceFiles();
                                }
                            }), (long) 5000);
                        }

                        @Override
                        public void onException(String errorCode, String msg) {
                            DingerLogger.log(TAG, "[checkAndInit] getDeviceList onException code: " + errorCode + " reason: " + msg);
                        }
                    };
                }
                // A null JSON argument is fine because getDeviceList ignores its first parameter.
                // This also refreshes DeviceInfoManager's device list before any caller needs it.
                getDeviceList(null, deviceListCallback);
                // Post-init work runs only after both inits succeeded and the device-list request
                // has been sent.
                DingerPostInit.run();
                if (enableFixFirstBindConnect) {
                    CallbackInvoker.success(callback, null);
                }
            }
        };
        if (DingerSoLoader.isDingerSoReady()) {
            NotifyLogger.log(TAG, "[checkAndInit] isDingerSoReady true");
            runnable.run();
            return;
        }
        NotifyLogger.log(TAG, "[checkAndInit] isDingerSoReady false, checkDingerSo");
        DingerSoLoader.checkDingerSo(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                NotifyLogger.log(TAG, "[checkAndInit] checkDingerSo onSuccess");
                runnable.run();
            }

            @Override
            public void onException(String code, String reason) {
                NotifyLogger.log(TAG, "[checkAndInit] checkDingerSo onException s: " + code + " s1: " + reason);
                if (enableFixFirstBindConnect) {
                    CallbackInvoker.fail(callback, mError_Code_Json_Exception, reason);
                }
            }
        });
    }

    /**
     * Builds the answer for queryPathByMinute from a database row. A null row answers code "3". A
     * row whose filePath is empty returns without calling the callback at all. Otherwise the
     * callback gets minutesId, the virtual path made by DingerManager, the real audio path and
     * doaPath.
     */
    private void callbackPathByMinute(Callback<JSONObject> callback, DingerEntryObject dingerEntryObject) {
        if (dingerEntryObject == null) {
            if (callback != null) {
                callback.onException("3", "minuteId查询失败");
            }
            return;
        }
        if (TextUtils.isEmpty(dingerEntryObject.filePath)) {
            NotifyLogger.log(TAG, "[queryPathByMinute] result.filePath is empty!");
            return;
        }

        String virtualPath = DingerManager.getInstance().generalVirtualPath(dingerEntryObject.filePath);
        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put("minutesId", dingerEntryObject.minutesId);
            rootObj.put("path", virtualPath);
            rootObj.put("audioPath", dingerEntryObject.filePath);
            rootObj.put("doaPath", dingerEntryObject.doaPath);
            NotifyLogger.log(TAG, "[queryPathByMinute] query success! object: " + rootObj);
        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked, so it reaches whichever thread delivered
            // the database callback instead of the caller's callback.
            throw new RuntimeException(e);
        }
        if (callback != null) {
            callback.onSuccess(rootObj);
        }
    }

    @Override
    public void queryPathByMinute(JSONObject params, Callback<JSONObject> callback) {
        String minuteId = params.optString("minutesId");
        NotifyLogger.log(TAG, "[queryPathByMinute] minuteId: " + minuteId);
        if (DeviceInfoManager.getInstance().getDeviceModelList() == null) {
            NotifyLogger.log(TAG, "[queryPathByMinute] sDeviceListId is empty!");
            if (callback != null) {
                callback.onException("1", "当前设备为空");
            }
            return;
        }
        DingerEntryManager.getInstance().queryByMinutesId(minuteId, new DingerCallback<DingerEntryObject>() {
            @Override
            public void callback(DingerEntryObject result) {
                callbackPathByMinute(callback, result);
            }
        });

    }

    /**
     * Runs the init, OTA and BLE-connect guards in that order. "start" and "stop" only flip the
     * real-stream flag and answer an empty success. "set" parses operationParam and starts or
     * stops ASR according to needAsr. Any other operationName, or a needAsr value other than start
     * or stop, returns without calling the callback.
     */
    @Override
    public void realStreamOperation(JSONObject jsonObject, Callback<JSONObject> callback) {
        if (!checkInitialized("realStreamOperation", callback)) {
            return;
        }
        if (!checkOtaMode("realStreamOperation", callback)) {
            return;
        }
        if (!checkBleConnect("realStreamOperation", callback)) {
            return;
        }
        String method = jsonObject.optString("operationName");
        String param = jsonObject.optString("operationParam");
        NotifyLogger.log(TAG, "[realStreamOperation] method: " + method + " param: " + param);
        if(TextUtils.equals(method, "start")) {
            DingerBleProtocol.getInstance().setRealStreamEnable(true);
            if (callback != null) {
                callback.onSuccess(new JSONObject());
            }
        } else if (TextUtils.equals(method, "stop")) {
            DingerBleProtocol.getInstance().setRealStreamEnable(false);
            if (callback != null) {
                callback.onSuccess(new JSONObject());
            }
        } else if (TextUtils.equals("set", method)) {
            try {
                // A malformed operationParam is reported to the callback.
                JSONObject paramObject = new JSONObject(param);
                String value = paramObject.optString("needAsr");
                if (TextUtils.equals(value, "start")) {
                    DingerBleProtocol.getInstance().setRealStreamEnable(true);
                    // The raw operationParam string, not the parsed object, is handed to startAsr,
                    // and the callback is passed on so DingerManager answers it.
                    DingerManager.getInstance().startAsr(callback, param, true);
                } else if (TextUtils.equals(value, "stop")) {
                    DingerBleProtocol.getInstance().setRealStreamEnable(false);
                    DingerManager.getInstance().stopAsr(callback);
                }
            } catch (JSONException e) {
                NotifyLogger.log(TAG, "[realStreamOperation] e: " + e.getMessage());
                if (callback != null) {
                    callback.onException(mError_Code_Json_Exception, "operationParam is invalid");
                }
            }
        }
    }

    /**
     * After the usual guards, the operation name and groupId go unchanged to
     * DingerManager.sendRecordOption, which owns the callback from then on. A missing groupId
     * becomes an empty string through optString.
     */
    @Override
    public void recordOperation(JSONObject jsonObject, Callback<JSONObject> callback) {
        if (!checkInitialized("recordOperation", callback)) {
            return;
        }
        if (!checkOtaMode("recordOperation", callback)) {
            return;
        }
        if (!checkBleConnect("recordOperation", callback)) {
            return;
        }
        // The record-mode switch is stored on RecordingManager before the record option is sent,
        // so the recording that starts sees it.
        if (A1FeatureConfig.enableChangeRecordMode()) {
            boolean isChangeRecordMode = jsonObject.optBoolean("isChangeRecordMode");
            RecordingManager.getInstance().setChangeRecordMode(isChangeRecordMode);
            NotifyLogger.log(TAG, "[recordOperation] isChangeRecordMode: " + isChangeRecordMode);
        }
        String method = jsonObject.optString("operationName");
        NotifyLogger.log(TAG, "[recordOperation] method: " + method);
        String groupId = jsonObject.optString("groupId");
        DingerManager.getInstance().sendRecordOption(method, null, callback, groupId);
    }

    /**
     * Unbound-device file lists come from the server sync util, not the local database, using the
     * deviceId and cursor that getFileList parsed.
     */
    public final void handleUnbindFilesRequest(long deviceId, int cursor, Callback<JSONObject> callback) {
        DingerLogger.log(TAG, "[handleUnbindFilesRequest] deviceId: ", deviceId, ", cursor: ", cursor);
        RemoteDeviceFileSyncUtil.syncUnbindDeviceFiles(deviceId, cursor, callback);
    }

    /**
     * Returns true only when every check passes: the module is initialised, the gray flag is on,
     * both connection flags are true, there is a current device, the cached status has a non-empty
     * version, and RecordFileNames accepts that version. It also feeds grayConfig and
     * isCurrentIotDeviceSupportOtaWifi.
     */
    @Override
    public boolean enableWifiTransfer() {
        if (!checkInitialized("enableWifiTransfer", null)) {
            return false;
        }
        if (!A1FeatureConfig.enableWifiTransferGray()) {
            DingerLogger.log(TAG, "[enableWifiTransfer] enableWifiTransferGray is false");
            return false;
        }
        boolean isConnect = BleBluetoothManager.getInstance().isConnect();
        boolean isBleConnect = BleBluetoothManager.getInstance().isBleConnect();
        if (!isConnect || !isBleConnect) {
            DingerLogger.log(TAG, "[enableWifiTransfer] ble not connect, bleConnect: ", isBleConnect, ", bConnect: ", isConnect);
            return false;
        }
        long deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
        if (deviceId < 0) {
            DingerLogger.log(TAG, "[enableWifiTransfer] deviceId < 0");
            return false;
        }
        // The version comes from DeviceStatusCache, so a device whose status has not been cached
        // yet is reported as not supporting Wi-Fi transfer.
        DingerDeviceStatus deviceStatus = DeviceStatusCache.getInstance().getDeviceStatus(deviceId);
        if (deviceStatus == null) {
            DingerLogger.log(TAG, "[enableWifiTransfer] deviceStatus is null");
            return false;
        }
        String a1Version = deviceStatus.version;
        if (TextUtils.isEmpty(a1Version)) {
            DingerLogger.log(TAG, "[enableWifiTransfer] a1Version is empty");
            return false;
        }
        boolean enableWifiTransferVersion = RecordFileNames.isWifiTransferSupported(a1Version);
        if (!enableWifiTransferVersion) {
            DingerLogger.log(TAG, "[enableWifiTransfer] version not support, version: ", a1Version);
            return false;
        }
        return true;
    }

    @Override
    public void registerPushHandler(DingerInterface.PushHandler pushHandler) {
        DingerManager.getInstance().registPushHandler(pushHandler);
    }

    @Override
    public void registerStatusCallback(DingerCallback<DingerHeader> callback) {
        DingerManager.getInstance().registerDingerCallback(callback);
    }

    @Override
    public void registerEventObserver(IDingerEventObserver iDingerEventObserver) {
        DingerManager.getInstance().getDingerEventBus().addObserver(iDingerEventObserver);
    }

    /**
     * Renames one file. A file with an empty fileId counts as local and is renamed only in the
     * database. Otherwise the cloud file is updated, with the nameUpdated attribute set to "true",
     * and the returned DTO is saved locally. The callback fails with code "2" when data or title
     * is missing.
     */
    @Override
    public void renameFile(@NonNull JSONObject params, Callback<JSONObject> callback) {
        JSONObject data = params.optJSONObject("data");
        String fileName = params.optString("title");
        if (data == null || TextUtils.isEmpty(fileName)) {
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "params invalid");
            }
            return;
        }
        H5DataInfo h5DataInfo = H5DataInfo.fromObj(data);
        boolean isLocalFile = TextUtils.isEmpty(h5DataInfo.fileId);
        int source = h5DataInfo.dtoSource;
        long deviceId = NumberParser.parseLong(h5DataInfo.deviceId);
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("nameUpdated", "true");
        DingerEntryObject entry = new DingerEntryObject();
        // deviceId is parsed a second time here for the entry, giving the same value as the local
        // deviceId above.
        entry.deviceId = NumberParser.parseLong(h5DataInfo.deviceId);
        entry.fid = h5DataInfo.fid;
        entry.accountId = h5DataInfo.accountId;
        entry.accountType = (int) h5DataInfo.accountType;
        entry.fileId = h5DataInfo.fileId;
        entry.fileName = fileName;
        DingerLogger.log(TAG, "[renameFile] isLocalFile: ", isLocalFile);
        if (isLocalFile) {
            DingerEntryManager.getInstance().updateEntry(h5DataInfo.fid, deviceId, entry, new Callback<Integer>() {
                @Override
                public void onSuccess(Integer data) {
                    DingerLogger.log(TAG, "[renameFile] update success, count: ", data);
                    if (callback == null) {
                        return;
                    }
                    // The update reports a row count, and only exactly one updated row counts as
                    // success. A count of 0 or 2 answers code "3".
                    if (data == 1) {
                        callback.onSuccess(new JSONObject());
                    } else {
                        callback.onException("3", "update db failed");
                    }
                }

                @Override
                public void onException(String errorCode, String msg) {
                    DingerLogger.log(TAG, "[renameFile] update failed, code: ", errorCode, ", reason: ", msg);
                    if (callback != null) {
                        callback.onException(errorCode, msg);
                    }
                }
            });
        } else {
            CloudFileService.updateCloudFile(entry, null, source, attributes, new Callback<FileDTO>() {
                @Override
                public void onSuccess(FileDTO data) {
                    DingerLogger.log(TAG, "[renameFile] UpdateCloudFile success. fileDTO: ", data);
                    // The server's copy of the file replaces the local row. If fromFileDTO gives
                    // null, the local row is left as it was but the caller still gets success.
                    DingerEntryObject updatedEntry = DingerEntryManager.getInstance().fromFileDTO(data);
                    if (updatedEntry != null) {
                        DingerEntryManager.getInstance().saveEntry(h5DataInfo.fid, deviceId, updatedEntry);
                    }

                    if (callback != null) {
                        callback.onSuccess(new JSONObject());
                    }
                }

                @Override
                public void onException(String errorCode, String msg) {
                    DingerLogger.log(TAG, "[renameFile] UpdateCloudFile failed, code: ", errorCode, ", reason: ", msg);
                    if (callback != null) {
                        callback.onException(errorCode, msg);
                    }
                }
            });
        }
    }

    /**
     * Empty modes are ignored. The async flag picks switchTransferModeV2 with no callback,
     * otherwise the older switchTransferMode. In both cases the result is not returned to anyone.
     */
    @Override
    public void setTransferMode(String transferMode) {
        DingerLogger.log(TAG, "[setTransferMode] mode: ", transferMode);
        if (TextUtils.isEmpty(transferMode)) {
            return;
        }
        if (A1FeatureConfig.enableAsyncTransferMode()) {
            WifiTransferManager.getInstance().switchTransferModeV2(transferMode, null);
        } else {
            WifiTransferManager.getInstance().switchTransferMode(transferMode);
        }
    }

    /**
     * When every guard passes and params is present, the request goes to the get or set handler.
     * When the combined check fails, the code below runs the guards again one at a time, so the
     * failing guard reports its own error code. That second pass only runs with a non-null
     * callback, and each guard that runs again also logs again.
     */
    @Override
    public void settings(JSONObject params, Callback<JSONObject> callback) {
        if (checkInitialized("settings", callback)
                && checkOtaMode("settings", callback)
                && checkBleConnect("settings", callback)
                && params != null) {
            NotifyLogger.log(TAG, "settings params: " + params);

            String action = params.optString("action");
            String key = params.optString("key");
            String value = params.optString("value");

            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(key)) {
                NotifyLogger.log(TAG, "[settings] action or key is empty!");
                if (callback != null) {
                    callback.onException("2", "action or key is empty");
                }
                return;
            }

            // This repeats the connection test checkBleConnect already made. It is reached only if
            // the connection dropped between the two calls.
            if (!BleBluetoothManager.getInstance().isConnect()) {
                NotifyLogger.log(TAG, "[settings] ble is not connect!");
                if (callback != null) {
                    callback.onException("2", "ble is not connect");
                }
                return;
            }

            if (TextUtils.equals("get", action)) {
                handleGetSettings(key, callback);
            } else if (TextUtils.equals("set", action)) {
                handleSetSettings(key, value, callback);
            } else {
                NotifyLogger.log(TAG, "[settings] unsupported action: " + action);
                if (callback != null) {
                    // An unsupported action reports the TAG string as its error code, not a
                    // numeric code.
                    callback.onException(TAG, "unsupported action: " + action);
                }
            }
            return;
        }
        if (callback != null && !checkInitialized("settings", callback)) {
            return;
        }
        if (callback != null && !checkOtaMode("settings", callback)) {
            return;
        }
        if (callback != null && !checkBleConnect("settings", callback)) {
            return;
        }
        if (params == null) {
            NotifyLogger.log(TAG, "[settings] params is null!");
            if (callback != null) {
                callback.onException("2", "params is null");
            }
        }
    }

    /**
     * Reads a device setting over BLE. "record_mode" answers the integer as a string under
     * "result". "is_encrypt" answers "on" or "off". Any other key returns without calling the
     * callback. The callback is called without a null check, so callers must pass one.
     */
    public final void handleGetSettings(String key, Callback<JSONObject> callback) {
        switch (key) {
            case "record_mode": {
                DingerBleProtocol.getInstance().getRecordMode(new Callback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        NotifyLogger.log(TAG, "[handleGetSettings] getRecordMode success, result:" + result);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", result.toString());
                        } catch (JSONException e) {
                            NotifyLogger.log(TAG, "[handleGetSettings] json exception e: " + e.getMessage());
                        }
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        // The device's own code and reason are dropped here and replaced by code
                        // "2". The is_encrypt branch below passes the device code through instead.
                        callback.onException(mError_Code_Json_Exception, "[handleGetSettings] getRecordMode failed");
                    }
                });
                break;
            }
            case "is_encrypt": {
                DingerBleProtocol.getInstance().getEncryptionMode(new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isEncrypt) {
                        NotifyLogger.log(TAG, "[handleGetSettings] getEncryptionMode success! isEncrypt: " + isEncrypt);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", isEncrypt ? "on" : "off");
                        } catch (JSONException e) {
                            NotifyLogger.log(TAG, "[handleGetSettings] json exception e: " + e.getMessage());
                        }
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        NotifyLogger.log(TAG, "[handleGetSettings] getEncryptionMode failed! code: " + code + " reason: " + reason);
                        callback.onException(code, "[handleGetSettings] getEncryptionMode failed: " + reason);
                    }
                });
                break;
            }
        }
    }

    /**
     * Writes a device setting over BLE and, on success, answers {"result": ...}. Keys other than
     * "record_mode" and "is_encrypt" return without calling the callback. Like the get handler, it
     * calls the callback without a null check.
     */
    public final void handleSetSettings(String key, String value, Callback<JSONObject> callback) {
        switch (key) {
            case "record_mode": {
                // A non-numeric value is reported to the callback before any BLE call is made.
                int recordMode;
                try {
                    recordMode = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    callback.onException(mError_Code_Json_Exception, "[handleSetSettings] record_mode invalid");
                    break;
                }
                DingerBleProtocol.getInstance().setRecordMode(recordMode, new Callback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        NotifyLogger.log(TAG, "[handleSetSettings] setRecordMode success!");
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", true);
                        } catch (JSONException e) {
                            NotifyLogger.log(TAG, "[handleSetSettings] json exception e: " + e.getMessage());
                        }
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        callback.onException(mError_Code_Json_Exception, "[handleSetSettings] setRecordMode failed");
                    }
                });
                break;
            }
            case "is_encrypt": {
                // Only "1" or "on" turn encryption on. Every other value, including "true" or an
                // empty string, sends false. For example, "on" sends true and "off" sends false.
                boolean isEncrypt = TextUtils.equals("1", value) || TextUtils.equals("on", value);
                DingerBleProtocol.getInstance().setEncryptionMode(isEncrypt, new Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        NotifyLogger.log(TAG, "[handleSetSettings] setEncryptionMode success! isEncrypt: " + result);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("result", result);
                        } catch (JSONException e) {
                            NotifyLogger.log(TAG, "[handleSetSettings] json exception e: " + e.getMessage());
                        }
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        NotifyLogger.log(TAG, "[handleSetSettings] setEncryptionMode failed! isEncrypt: " + isEncrypt + " code: " + code + " reason: " + reason);
                        callback.onException(code, "[handleSetSettings] setEncryptionMode failed: " + reason);
                    }
                });
                break;
            }
        }
    }

    /**
     * Playback is stopped only while the audio fix flag is on. Otherwise the call just logs and
     * returns.
     */
    @Override
    public void stopAudioPlayerIfNeed() {
        if (!A1FeatureConfig.fixA1AudioPlayBug()) {
            DingerLogger.log(TAG, "[stopAudioPlayerIfNeed] fixA1AudioPlayBug=false");
            return;
        }
        AudioPlayerManager.getInstance().stop();
    }

    /**
     * Stops live ASR only when the flag is on, all three guards pass and DingerManager reports
     * that page ASR is running. It uses the same steps as realStreamOperation "set" with needAsr
     * stop, but with no callback.
     */
    @Override
    public void stopRealStreamIfNeed() {
        if (!A1FeatureConfig.enableWebReleaseTryStopAsr()) {
            DingerLogger.log(TAG, "[stopRealStreamIfNeed] enableWebReleaseTryStopAsr=false");
            return;
        }
        if (!checkInitialized("stopRealStreamIfNeed", null)) {
            return;
        }
        if (!checkOtaMode("stopRealStreamIfNeed", null)) {
            return;
        }
        if (!checkBleConnect("stopRealStreamIfNeed", null)) {
            return;
        }
        if (DingerManager.getInstance().isH5AsrRunning()) {
            DingerLogger.log(TAG, "[stopRealStreamIfNeed]");
            DingerBleProtocol.getInstance().setRealStreamEnable(false);
            DingerManager.getInstance().stopAsr(null);
        } else {
            DingerLogger.log(TAG, "[stopRealStreamIfNeed] h5 asr not started");
        }
    }

    /**
     * Unbinds the device in deviceId. It runs the guards, an optional file-sync busy check and a
     * deviceId check. A deviceId that does not parse to a value above 0 fails with code "2". On
     * success the device list is fetched again, so the cached list drops the unbound device.
     */
    @Override
    public void unbind(JSONObject params, Callback<JSONObject> callback) {
        if (!checkInitialized("unbind", callback)) {
            return;
        }
        if (!checkOtaMode("unbind", callback)) {
            return;
        }
        if (!checkBleConnect("unbind", callback)) {
            return;
        }
        if (mEnableBleBusyCheck && checkBleFileSyncing("unbind", callback)) {
            return;
        }
        NotifyLogger.log(TAG, "[unbind] params: " + params);
        if (!BleBluetoothManager.getInstance().isConnect()) {
            NotifyLogger.log(TAG, "[unbind] ble not connect!");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "blue not connect!");
            }
            return;
        }
        String deviceId = params.optString("deviceId");
        long id = NumberParser.parseLong(deviceId);
        if (id <= 0) {
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "[unbind] deviceId <= 0!");
            }
            NotifyLogger.log(TAG, "[unbind] deviceId <= 0!");
            return;
        }
        if (DingerAlarmUtil.enableUnbindAlarm()) {
            // The one-element array lets the anonymous callbacks change the outcome seen by the
            // delayed check. It starts as "timeout" so that no answer within 10 seconds still
            // raises an alarm.
            final String[] errorCode = {"timeout"};
            // After 10000 ms the alarm fires unless onSuccess has already set "success". An
            // exception leaves a string like "exception:1202\nreason" for the alarm to report.
            MainThreadHandler.getHandler().postDelayed((new Runnable() {
                public void run() {
                    if (!TextUtils.equals(errorCode[0], "success")) {
                        DingerAlarmUtil.alarmUnbind(params, errorCode[0]);
                    }
                }
            }), 10000);
            DingerManager.getInstance().unbindDevice(id, new Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    errorCode[0] = "success";
                    getDeviceList(null, null);
                }

                @Override
                public void onException(String code, String msg) {
                    if (callback != null) {
                        callback.onException(code, msg);
                    }
                    errorCode[0] = "exception:" + code + "\n" + msg;
                }
            });
        } else {
            DingerManager.getInstance().unbindDevice(id, new Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    DingerLogger.log(TAG, "[unbind] onSuccess");
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    getDeviceList(null, null);
                }

                @Override
                public void onException(String code, String msg) {
                    DingerLogger.log(TAG, "[unbind] onException, code: ", code, ", reason: ", msg);
                    if (callback != null) {
                        callback.onException(code, msg);
                    }
                }
            });
        }
    }

    /**
     * Starts or stops voiceprint recording on the device. Unlike most methods, the BLE-connect
     * guard runs before the OTA guard, and the file-sync busy check always applies. The parameters
     * need a non-empty deviceId and operationName.
     */
    @Override
    public void voiceprintOperation(JSONObject jsonObject, Callback<JSONObject> callback) {
        if (!checkInitialized("voiceprintOperation", callback)) {
            return;
        }
        if (!checkBleConnect("voiceprintOperation", callback)) {
            return;
        }
        if (!checkOtaMode("voiceprintOperation", callback)) {
            return;
        }
        if (checkBleFileSyncing("voiceprintOperation", callback)) {
            return;
        }
        if (jsonObject == null) {
            NotifyLogger.log(TAG, "[voiceprintOperation] params is null");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "params is null");
            }
            return;
        }

        if (!jsonObject.has("deviceId") || !jsonObject.has("operationName")) {
            NotifyLogger.log(TAG, "[voiceprintOperation] missing required parameters");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "missing required parameters");
            }
            return;
        }

        String deviceId = jsonObject.optString("deviceId");
        String operationName = jsonObject.optString("operationName");

        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(operationName)) {
            NotifyLogger.log(TAG, "[voiceprintOperation] deviceId or operationName is empty");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "deviceId or operationName is empty");
            }
            return;
        }

        // 开始声纹录制
        if ("start".equals(operationName)) {
            DingerBleProtocol.getInstance().startApp(Long.parseLong(deviceId), new Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    NotifyLogger.log(TAG, "[voiceprintOperation] start success");
                    if (callback != null) {
                        callback.onSuccess(new JSONObject());
                    }
                }

                @Override
                public void onException(String code, String reason) {
                    NotifyLogger.log(TAG, "[voiceprintOperation] start failed, code: " + code + ", reason: " + reason);
                    if (callback != null) {
                        callback.onException(code, reason);
                    }
                }
            });

            // 停止声纹录制
        } else if ("stop".equals(operationName)) {
            // Stop answers through ResponseHelper.respond on both success and failure, so the
            // caller is not told about a stop failure the way it is told about a start failure.
            DingerBleProtocol.getInstance().stopApp(Long.parseLong(deviceId), new Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    NotifyLogger.log(TAG, "[voiceprintOperation] stop success, result: " + result);
                    ResponseHelper.respond(callback);
                }

                @Override
                public void onException(String code, String reason) {
                    NotifyLogger.log(TAG, "[voiceprintOperation] stop failed, code: " + code + ", reason: " + reason);
                    ResponseHelper.respond(callback);
                }
            });

            // 不支持的操作类型
        } else {
            NotifyLogger.log(TAG, "[voiceprintOperation] unsupported operation: " + operationName);
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "unsupported operation: " + operationName);
            }
        }
    }

    /**
     * Switches the transfer mode to Wi-Fi and always answers through the success path with
     * {"success": 1} or {"success": 0}. Only a JSON or callback error leads to fail with code "3".
     * The enableWifiTransfer call in the log line runs all of that method's checks, only for
     * logging.
     */
    @Override
    public void wifiTransfer(Callback<JSONObject> callback) {
        DingerLogger.log(TAG, "[wifiTransfer] enableWifiTransfer: ", enableWifiTransfer());
        if (A1FeatureConfig.enableAsyncTransferMode()) {
            WifiTransferManager.getInstance().switchTransferModeV2("wifi", new Callback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    finish(true);
                }

                @Override
                public void onException(String code, String msg) {
                    finish(false);
                }

                // A helper shared by both async outcomes, so success and failure build the same
                // response shape and differ only in the 1 or 0.
                public final void finish(boolean isSuccess) {
                    try {
                        JSONObject wifiTransferResult = new JSONObject();
                        wifiTransferResult.put("success", isSuccess ? 1 : 0);
                        CallbackInvoker.success(callback, wifiTransferResult);
                    } catch (Exception e) {
                        DingerLogger.log(TAG, "[wifiTransfer] exception: ", e.getMessage());
                        CallbackInvoker.fail(callback, "3", "response error");
                    }
                }
            });
        } else {
            try {
                JSONObject wifiTransferResult = new JSONObject();
                wifiTransferResult.put("success", WifiTransferManager.getInstance().switchTransferMode("wifi") ? 1 : 0);
                CallbackInvoker.success(callback, wifiTransferResult);
            } catch (Exception e) {
                DingerLogger.log(TAG, "[wifiTransfer] exception: ", e.getMessage());
                CallbackInvoker.fail(callback, "3", "response error");
            }
        }
    }

    /**
     * Requires enableWifiTransfer, the OTA Wi-Fi flag, and an IoT version that RecordFileNames
     * accepts. grayConfig reports this under otaWifiTransfer.
     */
    public final boolean isCurrentIotDeviceSupportOtaWifi() {
        if (!enableWifiTransfer()) {
            DingerLogger.log(TAG, "[isCurrentIotDeviceSupportOtaWifi] enableWifiTransfer is false");
            return false;
        }
        if (!A1FeatureConfig.enableOtaWifiSync()) {
            DingerLogger.log(TAG, "[isCurrentIotDeviceSupportOtaWifi] enableOtaWifiSync is false");
            return false;
        }
        String currentIotVersion = DeviceStatusCache.getInstance().getIotVersion();
        boolean result = RecordFileNames.isOtaWifiSupported(currentIotVersion);
        if (!result) {
            DingerLogger.log(TAG, "[isCurrentIotDeviceSupportOtaWifi] iotVersion not support ota wifi, iotVersion: ", currentIotVersion);
            return false;
        }
        DingerLogger.log(TAG, "[isCurrentIotDeviceSupportOtaWifi] return true");
        return true;
    }

    /**
     * True only when the cached IoT version is non-null, RecordFileNames supports full-band speech
     * for it, and the feature flag is on.
     */
    public final boolean isFullbandSpeechEnabled() {
        String iotVersion = DeviceStatusCache.getInstance().getIotVersion();
        boolean enableFullbandSpeech = A1FeatureConfig.enableFullbandSpeech();
        return iotVersion != null && RecordFileNames.isFullbandSpeechSupported(iotVersion) && enableFullbandSpeech;
    }

    /**
     * Controls the shared AudioPlayerManager. "play" uses localPath, or downloads the file by
     * fileId when remote sync is on and localPath is empty or the literal "undefined". "stop",
     * "pause" and "resume" always answer success. "getDuration" needs localPath, and "seek" uses
     * position. Any exception in the switch is reported as code "2" with its message.
     */
    @Override
    public void audio(JSONObject params, Callback<JSONObject> callback) {
        // With mAllowTaskWithoutSwitch on, playback works even before checkAndInit has finished.
        if (!this.mAllowTaskWithoutSwitch && !checkInitialized("audio", callback)) {
            return;
        }
        NotifyLogger.log(TAG, "[audio] params: " + params);
        if (params == null) {
            NotifyLogger.log(TAG, "[audio] params is null");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "params is null");
            }
            return;
        }

        // 获取参数
        String deviceId = params.optString("deviceId");
        String action = params.optString("action");
        String localPath = params.optString("localPath");
        String fileId = params.optString("fileId");
        String accountId = params.optString("accountId");
        int accountType = params.optInt("accountType");

        // The position defaults to 0 when missing and is narrowed from double to float for seek.
        // For example, 12.5 is passed on as 12.5f.
        float position = (float) params.optDouble("position", 0);

        if (action.isEmpty()) {
            NotifyLogger.log(TAG, "[audio] action is null or empty");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "action is null or empty");
            }
            return;
        }

        AudioPlayerManager manager = AudioPlayerManager.getInstance();
        JSONObject result = new JSONObject();

        try {
            switch (action) {
                case "play":
                    if (mEnableRemoteDeviceFileSync && ("undefined".equals(localPath) || localPath.isEmpty())) {
                        if (TextUtils.isEmpty(fileId)) {
                            DingerLogger.log(TAG, "[audio] play-onException, code: ", mError_Code_Json_Exception, ", reason: ", "fileId is null or empty");
                            callback.onException("1202", "fileId is null or empty");
                            return;
                        }
                        // 下载文件并保存到本地
                        FileDownloader.downloadAndSaveFile(accountId, accountType, fileId, new Callback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                // An empty path from the downloader is treated as a failed
                                // download, not as a playable file.
                                if (!TextUtils.isEmpty(data)) {
                                    if (!manager.play(data, deviceId, accountId, accountType)) {
                                        if (callback != null) {
                                            DingerLogger.log(TAG, "[audio] play-onException, code: ", mError_Code_Json_Exception, ", reason: ", "Failed to play audio");
                                            callback.onException(mError_Code_Json_Exception, "Failed to play audio");
                                        }
                                        return;
                                    } else {
                                        if (callback != null) {
                                            DingerLogger.log(TAG, "[audio] play-onSuccess");
                                            callback.onSuccess(result);
                                        }
                                    }

                                } else {
                                    if (callback != null) {
                                        DingerLogger.log(TAG, "[audio] play-onException, code: ", mError_Code_Json_Exception, ", reason: ", "文件下载失败");
                                        callback.onException(mError_Code_Json_Exception, "文件下载失败");
                                    }
                                }
                            }

                            @Override
                            public void onException(String errorCode, String msg) {
                                DingerLogger.log(TAG, "[audio] downloadAndSaveFile-onException, code: ", errorCode, ", reason: ", msg);
                                if (callback != null) {
                                    callback.onException(errorCode, msg);
                                }
                            }
                        });

                    } else {
                        if (!manager.play(localPath, deviceId, accountId, accountType)) {
                            if (callback != null) {
                                callback.onException(mError_Code_Json_Exception, "Failed to play audio");
                            }
                            return;
                        } else {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    }
                    break;

                case "stop":
                    manager.stop();
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    break;

                case "pause":
                    manager.pause();
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    break;

                case "resume":
                    manager.resume();
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    break;

                case "getDuration":
                    if (localPath == null || localPath.isEmpty()) {
                        if (callback != null) {
                            callback.onException(mError_Code_Json_Exception, "localPath is null or empty");
                        }
                        return;
                    }

                    // A negative duration means AudioPlayerManager could not read the file, so the
                    // call fails. Otherwise {"duration": n} is returned.
                    int duration = manager.getDuration(localPath, deviceId);
                    if (duration < 0) {
                        if (callback != null) {
                            callback.onException(mError_Code_Json_Exception, "Failed to get duration");
                        }
                        return;
                    }
                    result.put("duration", duration);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    break;

                case "seek":
                    if (!manager.seek(position)) {
                        if (callback != null) {
                            callback.onException(mError_Code_Json_Exception, "Failed to seek");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    break;

                default:
                    NotifyLogger.log(TAG, "[audio] unsupported action: " + action);
                    if (callback != null) {
                        callback.onException(mError_Code_Json_Exception, "unsupported action: " + action);
                    }
                    break;

            }
        } catch (Exception e) {
            NotifyLogger.log(TAG, "[audio] exception: " + e.getMessage());
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Runs the init and OTA guards but not the connect guard, because "connect" must work while
     * disconnected. "disconnect" stops Bluetooth and answers success. "connect" validates the
     * device fields and calls DingerManager.connectBle. "syncStatus" delegates to syncStatus. An
     * unknown operationName gets no callback.
     */
    @Override
    public void bleOperation(JSONObject params, Callback<JSONObject> callback) {
        if (!checkInitialized("bleOperation", callback)) {
            return;
        }
        if (!checkOtaMode("bleOperation", callback)) {
            return;
        }
        NotifyLogger.log(TAG, "[bleOperation] params: " + params);
        // The deviceId is parsed once and shared by all three branches. For "disconnect" it is not
        // used.
        long deviceId = NumberParser.parseLong(params.optString("deviceId"));
        String operationName = params.optString("operationName");
        switch (operationName) {
            case "disconnect":
                BleBluetoothManager.getInstance().stopBluetooth("H5_DISCONNECT", true);
                if (callback != null) {
                    callback.onSuccess(new JSONObject());
                }
                break;
            case "connect":
                BleConnectInfo connectInfo = new BleConnectInfo();
                connectInfo.deviceId = deviceId;
                connectInfo.devType = params.optInt("devType");
                connectInfo.devServeId = params.optInt("devServeId");
                connectInfo.sn = params.optString("sn");

                // optInt returns 0 for a missing or non-numeric field, so a missing devType or
                // devServeId is rejected the same way as an empty sn.
                if (TextUtils.isEmpty(connectInfo.sn) || connectInfo.devType == 0 || connectInfo.devServeId == 0) {
                    if (callback != null) {
                        callback.onException(mError_Code_Json_Exception, "param is empty!");
                    }
                    NotifyLogger.log(TAG, "[bleOperation] connect param is invalid! connectInfo: " + new Gson().toJson(connectInfo));
                    return;
                }
                // The connecting device id is recorded before connectBle, so Bluetooth checks made
                // during the connection can tell which device is being connected.
                if (A1FeatureConfig.enableBluetoothCheck()) {
                    DeviceInfoManager.getInstance().setConnectingDeviceId(deviceId);
                }
                DingerManager.getInstance().connectBle(connectInfo, new Callback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onException(String code, String msg) {
                        if (callback != null) {
                            callback.onException(code, msg);
                        }
                    }
                });
                break;
            case "syncStatus":
                syncStatus(deviceId, callback);
                break;

        }
    }

    /**
     * Returns the connected device's status as JSON built from DingerDeviceStatus. It fails with
     * code "2" when deviceId is not the current device. While a file sync runs, it answers from
     * DeviceStatusCache instead of asking the device over BLE.
     */
    public final void syncStatus(long deviceId, Callback<JSONObject> callback) {
        if (!checkBleConnect("syncStatus", callback)) {
            return;
        }
        if (deviceId != DeviceInfoManager.getInstance().getCurrentDeviceId()) {
            NotifyLogger.log(TAG, "[syncStatus] not connect. device:" + deviceId + " currentDeviceId: " + DeviceInfoManager.getInstance().getCurrentDeviceId());
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "not connect device");
            }
            return;
        }

        // During a sync the cached status is returned, which keeps status queries off the link
        // while files transfer. If no status is cached, the call fails with an empty message.
        if (TextUtils.equals("syncing", RecordingManager.getInstance().getSyncStatus())) {
            DingerDeviceStatus deviceStatus = DeviceStatusCache.getInstance().getDeviceStatus(deviceId);
            if (deviceStatus != null) {
                if (callback != null) {
                    try {
                        Gson gson = new Gson();
                        JSONObject result = new JSONObject(gson.toJson(deviceStatus));

                        if (mEnableBleInfoInStatus) {
                            updateConnectedBleInfoToJson(result);
                        }
                        callback.onSuccess(result);
                    } catch (JSONException e) {
                        NotifyLogger.log(TAG, "[syncStatus] e: " + e.getMessage());
                    }
                }
            } else {
                if (callback != null) {
                    callback.onException(mError_Code_Json_Exception, "");
                }
            }
            NotifyLogger.log(TAG, "[syncStatus] status is sync, return from cache");
            return;
        }

        // A live query. The device's DingerDeviceStatus is serialised with Gson and then, if
        // enabled, gets the BLE fields added.
        DingerBleProtocol.getInstance().getDeviceStatus(deviceId, new Callback<DingerDeviceStatus>() {
            @Override
            public void onSuccess(DingerDeviceStatus data) {
                if (callback != null) {
                    try {
                        Gson gson = new Gson();
                        JSONObject result = new JSONObject(gson.toJson(data));
                        if (mEnableBleInfoInStatus) {
                            updateConnectedBleInfoToJson(result);
                        }
                        callback.onSuccess(result);
                    } catch (JSONException e) {
                        NotifyLogger.log(TAG, "[syncStatus] e: " + e.getMessage());
                        callback.onException(mError_Code_Json_Exception, "syncStatus JSONException");
                    }
                }
            }

            @Override
            public void onException(String errorCode, String msg) {
                if (callback != null) {
                    callback.onException(errorCode, msg);
                }
            }
        });
    }

    /**
     * Always sets bleStatus to true, because it is only called after a connect check. bleName is
     * added only while the BLE link itself reports connected and the name is not empty. JSON
     * errors are only logged.
     */
    public final void updateConnectedBleInfoToJson(@NonNull JSONObject result) {
        try {
            NotifyLogger.log(TAG, "updateConnectedBleInfoToJson");
            result.put("bleStatus", true);
            if (BleBluetoothManager.getInstance().isBleConnect()) {
                String bleName = BleBluetoothManager.getInstance().getBleName();
                if (!TextUtils.isEmpty(bleName)) {
                    result.put("bleName", bleName);
                    NotifyLogger.log(TAG, "updateBleInfoToJson, bleName: " + bleName);
                }
            }
        } catch (JSONException e) {
            NotifyLogger.log(TAG, "updateBleInfoToJson, error: " + e.getMessage());
        }
    }

    /**
     * Manages server-side device connections between the device and app devices. The BLE check is
     * optional behind mEnableConnectBleCheck. Then operationName, a positive deviceId and
     * appDeviceId are required. "connect", "disableConnect" and "enableConnect" go to
     * DeviceConnectionService with the caller's callback.
     */
    @Override
    public void connectOperation(JSONObject params, Callback<JSONObject> callback) {
        NotifyLogger.log(TAG, "[connectOperation] params: " + params);
        if (this.mEnableConnectBleCheck && !checkBleConnect("connectOperation", callback)) {
            return;
        }
        if (params == null) {
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "params is null");
            }
            return;
        }

        String operationName = params.optString("operationName");
        long deviceId = NumberParser.parseLong(params.optString("deviceId"));
        String appDeviceId = params.optString("appDeviceId");

        if (TextUtils.isEmpty(operationName)) {
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "operationName is empty");
            }
            return;
        }
        if (deviceId <= 0) {
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "deviceId is invalid");
            }
            return;
        }
        if (TextUtils.isEmpty(appDeviceId)) {
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "appDeviceId is empty");
            }
            return;
        }

        switch (operationName) {
            case "connect":
                // The connector also keeps the callback, so the connector's later connection
                // events can answer the same caller.
                if (deviceConnector != null) {
                    deviceConnector.setConnectCallback(callback);
                }
                DeviceConnectionService.connect(deviceId, appDeviceId, callback);
                break;
            case "disableConnect":
                DeviceConnectionService.disableConnect(deviceId, appDeviceId, callback);
                break;
            case "enableConnect":
                DeviceConnectionService.enableConnect(deviceId, appDeviceId, callback);
                break;
            default:
                if (callback != null) {
                    callback.onException(mError_Code_Json_Exception, "unsupported operation: " + operationName);
                }
        }
    }

    /**
     * Does nothing before init. Otherwise it runs the base class behaviour and then asks
     * DingerManager to show the page.
     */
    @Override
    public void createDingerFromConversation(Activity activity, String extra) {
        if (!checkInitialized("createDingerFromConversation", null)) {
            return;
        }
        super.createDingerFromConversation(activity, extra);
        NotifyLogger.log(TAG, "createDingerFromConversation showH5");
        DingerManager.getInstance().showH5();
    }

    /**
     * In OTA mode, with the destroy flag on, closing the container stops the upgrade instead of
     * destroying the container. Otherwise the container is destroyed only when its own flag allows
     * it.
     */
    @Override
    public void destroyContainer() {
        DingerLogger.log(TAG, "destroyContainer, isOta: ", OtaState.isOtaMode());
        if (mEnableOtaContainerDestroy && OtaState.isOtaMode()) {
            DingerManager.getInstance().stopOta(null);
            return;
        }
        if (A1FeatureConfig.enableDestroyContainer()) {
            DingerManager.getInstance().destroyContainer();
        }
    }

    /**
     * Deletes each fid on the device one at a time. Each fid goes to successList or failed, and
     * the callback gets both arrays. The result is sent by whichever check first sees successList
     * plus failed equal the fidList length: a per-fid callback or the check after the loop. Note
     * the failure key is "failed", while syncFiles uses "failedList".
     */
    public final void deleteFiles(String deviceId, JSONArray fidList, Callback<JSONObject> callback) {
        NotifyLogger.log(TAG, "[deleteFiles] deviceId: " + deviceId + ", fidList: " + fidList);
        try {
            JSONObject resultObj = new JSONObject();
            JSONArray successList = new JSONArray();
            JSONArray failedList = new JSONArray();

            for (int i = 0; i < fidList.length(); i++) {
                String fid = fidList.getString(i);
                try {
                    DingerBleProtocol.getInstance().deleteDeviceFile(fid, new Callback<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            try {
                                successList.put(fid);
                                checkAndReturnResult();
                            } catch (Exception e) {
                                NotifyLogger.log(TAG, "[deleteFiles] onSuccess exception: " + e.getMessage());
                            }
                        }

                        @Override
                        public void onException(String errorCode, String msg) {
                            try {
                                failedList.put(fid);
                                checkAndReturnResult();
                            } catch (Exception e) {
                                NotifyLogger.log(TAG, "[deleteFiles] onException exception: " + e.getMessage());
                            }
                        }

                        // Defined on each per-fid callback. Each instance compares the shared
                        // arrays with the full list length, so only the last outcome meets the
                        // test. For example, with three fids it fires after the third answer.
                        public final void checkAndReturnResult() {
                            if (successList.length() + failedList.length() == fidList.length()) {
                                try {
                                    resultObj.put("successList", successList);
                                    resultObj.put("failed", failedList);
                                    if (callback != null) {
                                        callback.onSuccess(resultObj);
                                    }
                                } catch (Exception e) {
                                    NotifyLogger.log(TAG, "[deleteFiles] checkAndReturnResult exception: " + e.getMessage());
                                    if (callback != null) {
                                        callback.onException(mError_Code_Json_Exception, "deleteFiles failed: " + e.getMessage());
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // A delete that throws before its callback is counted as failed here, so the
                    // totals can still reach the list length.
                    NotifyLogger.log(TAG, "[deleteFiles] deleteDeviceFile exception: " + e.getMessage());
                    failedList.put(fid);
                }
            }
            // Covers the case where every delete answered synchronously during the loop, or threw,
            // so the totals are already complete when the loop ends.
            if (successList.length() + failedList.length() == fidList.length()) {
                resultObj.put("successList", successList);
                resultObj.put("failed", failedList);
                if (callback != null) {
                    callback.onSuccess(resultObj);
                }
            }
        } catch (Exception e) {
            NotifyLogger.log(TAG, "[deleteFiles] exception: " + e.getMessage());
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "deleteFiles failed: " + e.getMessage());
            }
        }
    }

    /**
     * Syncs each listed device file to the phone over BLE. The callback is answered once the
     * countdown in totalSize reaches zero. If any fid succeeded, the answer is
     * {"result":"success"}. Only failures give code "1202". No outcomes at all give code "3". For
     * example, with 3 fids where 2 succeed and 1 fails, the third answer sends success.
     */
    public final void syncFiles(String deviceId, JSONArray fidList, Callback<JSONObject> callback) {
        NotifyLogger.log(TAG, "[syncFiles] deviceId: " + deviceId + ", fidList: " + fidList);
        try {
            JSONObject resultObj = new JSONObject();
            JSONArray successList = new JSONArray();
            JSONArray failedList = new JSONArray();

            // The count sits in a one-element array so the anonymous callback can decrement it. An
            // empty list answers success at once with empty arrays, because no file callback would
            // ever fire.
            int[] totalSize = new int[]{fidList.length()};
            if (totalSize[0] == 0) {
                resultObj.put("successList", successList);
                resultObj.put("failedList", failedList);
                if (callback != null) {
                    callback.onSuccess(resultObj);
                }
                return;
            }

            // Both per-fid outcomes report here. Each report decrements the count, and the one
            // that brings it to zero or below sends the final answer.
            Callback fileResultCallback = new Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    // Inside fileResultCallback, "this" is fileResultCallback itself, so onSuccess
                    // and onException guard totalSize with the same monitor.
                    synchronized (this) {
                        --totalSize[0];
                        if (totalSize[0] <= 0) {
                            try {
                                if (callback != null) {
                                    if (successList != null && successList.length() > 0) {
                                        resultObj.put("result", "success");
                                        callback.onSuccess(resultObj);
                                    } else if (failedList != null && failedList.length() > 0) {
                                        callback.onException("1202", "some files failed to sync");
                                    } else {
                                        callback.onException("3", "list is null");
                                    }

                                }
                            } catch (Exception e) {
                                if (callback != null) {
                                    callback.onException("3", e.getMessage());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onException(String errorCode, String msg) {
                    synchronized (this) {
                        --totalSize[0];
                        if (totalSize[0] <= 0) {
                            try {
                                NotifyLogger.log(TAG, "[syncFiles] result: " + resultObj);
                                if (successList != null && successList.length() > 0) {
                                    resultObj.put("result", "success");
                                    callback.onSuccess(resultObj);
                                } else if (failedList != null && failedList.length() > 0) {
                                    callback.onException("1202", "some files failed to sync");
                                } else {
                                    callback.onException("3", "list is null");
                                }
                            } catch (Exception e) {
                                if (callback != null) {
                                    callback.onException("3", e.getMessage());
                                }
                            }
                        }
                    }
                }
            };
            for (int i = 0; i < fidList.length(); i++) {
                String fid = fidList.getString(i);
                // fid strings must be numeric. Long.parseLong throws on anything else, and the
                // outer catch then reports code "2".
                long deviceFile = Long.parseLong(fid);
                final int index = i;
                // Each fid is sent with its 1-based position and the total, for example 2 and 5
                // for the second of five fids. A nonzero return means the sync was not started for
                // that fid; syncFile has then already reported it to onException below.
                DingerBleProtocol.getInstance().syncFile(deviceFile, i + 1, fidList.length(), new Callback<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject data) {
                        synchronized (successList) {
                            successList.put(fid);
                        }
                        fileResultCallback.onSuccess(data);
                        // With the recycle bin on, each synced fid is recorded in DingerManager's
                        // list of synced fids, and RecordingManager gets the sync progress. The
                        // progress uses index + 1, so the third fid sets 3.
                        if (mEnableRecycleBin) {
                            List<Long> recycleFileIdList = DingerManager.getInstance().getSyncFileIds();
                            NotifyLogger.log(TAG, "[syncFiles] 通过设备同步的文件fid: " + deviceFile);
                            // With dedup on, a fid that syncs twice is counted once. Without dedup
                            // the same fid adds another entry, and setSyncedCount grows with it.
                            if(A1FeatureConfig.enableSyncedFidDedup()) {
                                if(!recycleFileIdList.contains(deviceFile)) {
                                    recycleFileIdList.add(deviceFile);
                                }
                            } else {
                                recycleFileIdList.add(deviceFile);
                            }

                            RecordingManager.getInstance().setSyncedIndex(index + 1);
                            RecordingManager.getInstance().setSyncedCount(recycleFileIdList.size());
                        }
                    }

                    @Override
                    public void onException(String errorCode, String msg) {
                        synchronized (failedList) {
                            failedList.put(fid);
                        }
                        fileResultCallback.onException(errorCode, msg);
                    }
                });
            }
        } catch (Exception e) {
            NotifyLogger.log(TAG, "[syncFiles] exception: " + e.getMessage());
            if (callback != null) {
                callback.onException("2", "syncFiles failed: " + e.getMessage());
            }
        }
    }

    /**
     * Routes device file operations. When remote sync is on, the link must be connected, not in
     * OTA, not syncing and not recording. deviceId, a non-empty fidList and operationName are
     * required. Only "syncFiles" and "deleteFiles" are supported.
     */
    @Override
    public void dingerFileOperation(JSONObject params, Callback<JSONObject> callback) {
        if (!checkInitialized("dingerFileOperation", callback)) {
            return;
        }
        // These guards apply only with remote file sync on. Without it, only checkInitialized
        // protects the BLE calls made below.
        if (mEnableRemoteDeviceFileSync) {
            if (!checkBleConnect("dingerFileOperation", callback)) {
                return;
            }
            if (!checkOtaMode("dingerFileOperation", callback)) {
                return;
            }
            if (checkBleFileSyncing("dingerFileOperation", callback)) {
                return;
            }
            if (checkIsRecording("dingerFileOperation", callback)) {
                return;
            }
        }

        NotifyLogger.log(TAG, "[dingerFileOperation] params: " + params);
        if (params == null) {
            NotifyLogger.log(TAG, "[dingerFileOperation] params is null!");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "params is null");
            }
            return;
        }

        // Check required parameters
        if (!params.has("deviceId") || !params.has("fidList") || !params.has("operationName")) {
            NotifyLogger.log(TAG, "[dingerFileOperation] missing required parameters");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "missing required parameters");
            }
            return;
        }

        String deviceId = params.optString("deviceId");
        JSONArray fidList = params.optJSONArray("fidList");
        String operationName = params.optString("operationName");

        if (TextUtils.isEmpty(deviceId) || fidList == null || fidList.length() == 0 || TextUtils.isEmpty(operationName)) {
            NotifyLogger.log(TAG, "[dingerFileOperation] invalid parameters");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "invalid parameters");
            }
            return;
        }

        switch (operationName) {
            case "syncFiles":
                syncFiles(deviceId, fidList, callback);
                break;
            case "deleteFiles":
                deleteFiles(deviceId, fidList, callback);
                break;
            default:
                NotifyLogger.log(TAG, "[dingerFileOperation] unsupported operation: " + operationName);
                if (callback != null) {
                    callback.onException(mError_Code_Json_Exception, "unsupported operation: " + operationName);
                }
        }
    }

    /**
     * Reports connected only when both isConnect and isBleConnect are true. The sync status is
     * read only for the log line.
     */
    public final boolean checkDingerConnected() {
        boolean isConnect = BleBluetoothManager.getInstance().isConnect();
        boolean isBleConnect = BleBluetoothManager.getInstance().isBleConnect();
        String status = RecordingManager.getInstance().getSyncStatus();
        if (!isConnect || !isBleConnect) {
            DingerLogger.log(TAG, "[checkDingerConnected] return null, isConnect=", isConnect, ", isBleConnect=", isBleConnect, ", syncStatus=", status);
            return false;
        }
        return true;
    }

    /**
     * Needs both minutesId and type. The export is passed to DingerManager with the listener, and
     * a missing value fails with code "2".
     */
    @Override
    public void getAudioFile(Bundle bundle, ApiEventListener<String> listener) {
        String minutesId = bundle.getString("minutesId");
        String type = bundle.getString("type");
        if (!TextUtils.isEmpty(minutesId) && !TextUtils.isEmpty(type)) {
            DingerManager.getInstance().exportFile(minutesId, type, listener);
            return;
        }
        if (listener != null) {
            listener.onException(mError_Code_Json_Exception, "minutesId or type is empty");
        }
    }

    /**
     * Early start from Application. With the module-init flag on and the current user profile
     * carrying bind_device "1", it runs checkAndInit. Any other profile state only logs, and a
     * Throwable is logged so that app start-up is not interrupted.
     */
    @Override
    public void init(Application contextApplication) {
        super.init(contextApplication);
        NotifyLogger.log(TAG, "[init] application mOptA1ModuleInit=" + this.mOptA1ModuleInit);
        try {
            if (mOptA1ModuleInit) {
                UserProfileObject userProfileObject = UserEngineInterface.getInstance().getCurrentUserProfile();
                if (userProfileObject != null && userProfileObject.extensionMap != null && userProfileObject.extensionMap.containsKey("bind_device")) {
                    String bind_device = userProfileObject.extensionMap.get("bind_device");
                    if (TextUtils.equals("1", bind_device)) {
                        NotifyLogger.log(TAG, "[init] bind_device value: " + bind_device);
                        checkAndInit(null);
                        return;
                    }
                    NotifyLogger.log(TAG, "[init] failed, bind_device value: " + bind_device);
                    return;
                }
                NotifyLogger.log(TAG, "[init] failed");
            }
        } catch (Throwable throwable) {
            NotifyLogger.log(TAG, "[init] exception:" + Log.getStackTraceString(throwable));
            throwable.printStackTrace();
        }
    }

    /**
     * Runs checkAndInit. With the multi-device switch on, it also registers the app state
     * listener, creates the DeviceConnector and, for a bound user, queries the server connections.
     * A Wi-Fi probe is always scheduled 10 seconds later.
     */
    @Override
    public void init() {
        NotifyLogger.log(TAG, "[init] mEnableFixFirstBindConnect=" + enableFixFirstBindConnect);
        checkAndInit(null);
        if (mEnableConnectManager) {
            // The lifecycle listener is registered only when the context is an Application, but
            // the DeviceConnector below is created either way.
            if (Doraemon.getContext() instanceof Application) {
                ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).registerAppStateListener(appStateListener);
            }
            deviceConnector = new DeviceConnector();
            UserProfileObject userProfileObject = UserEngineInterface.getInstance().getCurrentUserProfile();
            if (userProfileObject != null && userProfileObject.extensionMap != null && userProfileObject.extensionMap.containsKey("bind_device")) {
                String bind_device = userProfileObject.extensionMap.get("bind_device");
                if (TextUtils.equals("1", bind_device)) {
                    NotifyLogger.log(TAG, "[init] bind_device value: " + bind_device);
                    queryDeviceConnections(deviceConnector);
                } else {
                    NotifyLogger.log(TAG, "[init] failed, bind_device value: " + bind_device);
                }
            } else {
                NotifyLogger.log(TAG, "[init] failed");
            }
        }

        // The probe runs on the main handler after 10000 ms. Whether it does anything is decided
        // then by the feature flag inside probeWifiConnect.
        MainThreadHandler.getHandler().postDelayed(() -> {
            probeWifiConnect();
        }, 10000L);
    }

    private void probeWifiConnect() {
        NotifyLogger.log(TAG, "[init] wifi connect probe");
        if (A1FeatureConfig.enableWifiConnectProbe()) {
            WifiUtils.probeConnect();
        }
    }

    /**
     * True only when the current profile's extension map has bind_device equal to "1". A missing
     * profile, map or key gives false.
     */
    public final boolean isUserProfileBoundA1Device() {
        boolean result = false;
        UserProfileObject userProfileObject = UserEngineInterface.getInstance().getCurrentUserProfile();
        if (userProfileObject != null && userProfileObject.extensionMap != null && userProfileObject.extensionMap.containsKey("bind_device")) {
            String bind_device = userProfileObject.extensionMap.get("bind_device");
            if (TextUtils.equals("1", bind_device)) {
                result = true;
            }
        }
        NotifyLogger.log(TAG, "[isUserProfileBoundA1Device] result: " + result);
        return result;
    }

    /**
     * Applies a batch operation to files the page selected. Entries with an empty fileId go to
     * localFiles and the rest to cloudFiles, and each receives the request's top-level deviceId. A
     * null params returns without calling the callback. An unknown operationName also gets no
     * answer.
     */
    @Override
    public void fileOperation(JSONObject params, Callback<JSONObject> callback) {
        if (!checkInitialized("fileOperation", callback)) {
            return;
        }
        NotifyLogger.log(TAG, "[fileOperation] params: " + params);
        if (params == null) {
            NotifyLogger.log(TAG, "[fileOperation] params is null!");
            return;
        }
        JSONArray fileList = params.optJSONArray("fileList");
        String operationName = params.optString("operationName");
        // A missing or non-numeric groupId becomes 0. Only updateFilesGroup uses it.
        long groupId = NumberParser.parseLongOrDefault(params.optString("groupId"), 0L);
        if (fileList == null || fileList.length() == 0) {
            NotifyLogger.log(TAG, "[fileOperation] fileList is empty!");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "操作的文件为空");
            }
            return;
        }
        NotifyLogger.log(TAG, "[fileOperation]");
        List<H5DataInfo> cloudFiles = new ArrayList<>();
        List<H5DataInfo> localFiles = new ArrayList<>();
        for (int i = 0; i < fileList.length(); i++) {
            H5DataInfo h5DataInfo = H5DataInfo.fromObj(fileList.optJSONObject(i));
            h5DataInfo.deviceId = params.optString("deviceId");
            if (TextUtils.isEmpty(h5DataInfo.fileId)) {
                localFiles.add(h5DataInfo);
            } else {
                cloudFiles.add(h5DataInfo);
            }
        }
        if (localFiles.isEmpty() && cloudFiles.isEmpty()) {
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "操作的文件为空");
            }
            NotifyLogger.log(TAG, "[fileOperation] fileList is empty 22!");
            return;
        }
        switch (operationName) {
            case "cancelMergeFiles":
                DingerManager.getInstance().cancelMergeFiles(callback);
                break;
            // deleteFiles, recycleFiles and recoverFiles all call deleteFileList, with the mode 1,
            // 3 and 0 respectively.
            case "deleteFiles":
                DingerManager.getInstance().deleteFileList(cloudFiles, localFiles, 1, callback);
                break;
            case "mergeFiles":
                DingerManager.getInstance().mergeFiles(cloudFiles, localFiles, callback);
                break;
            case "cleanRedDot":
                DingerManager.getInstance().clearRedDots(cloudFiles, localFiles, callback);
                break;
            case "recycleFiles":
                DingerManager.getInstance().deleteFileList(cloudFiles, localFiles, 3, callback);
                break;
            case "cancelExportFile":
                DingerManager.getInstance().cancelExportFiles(callback);
                break;
            case "deleteAudioFiles":
                DingerManager.getInstance().deleteAudioFiles(cloudFiles, localFiles, callback);
                break;
            case "exportFile": {
                String exportType = params.optString("exportType");
                DingerLogger.print(TAG, "[fileOperation]exportType: " + exportType);
                DingerManager.getInstance().exportFileList(cloudFiles, localFiles, exportType, callback);
                break;
            }
            case "updateFilesGroup":
                DingerManager.getInstance().updateFilesGroup(cloudFiles, localFiles, groupId, callback);
                break;
            case "recoverFiles":
                DingerManager.getInstance().deleteFileList(cloudFiles, localFiles, 0, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Requests minutes generation. A non-empty fids array uses batch mode, with ids that do not
     * parse above 0 dropped. Otherwise the single fid must be above 0. Optional settings go into
     * options only when non-empty. For example, fids ["12","0","7"] becomes [12, 7].
     */
    @Override
    public void generateMinute(JSONObject params, Callback<JSONObject> callback) {
        if (!mAllowTaskWithoutSwitch && !checkInitialized("generateMinute", callback)) {
            return;
        }
        NotifyLogger.log(TAG, "[generateMinute] params: " + params.toString());
        long deviceId = NumberParser.parseLong(params.optString("deviceId"));
        String fileId = params.optString("fileId");
        JSONArray fids = params.optJSONArray("fids");
        String minutesTemplateId = params.optString("minutesTemplateId");
        String llmModel = params.optString("llmModel");
        String sourceLanguage = params.optString("sourceLanguage");
        String speakerDiarization = params.optString("speakerDiarization");
        // Absent keys are left out of options instead of being sent as empty strings, so
        // MinuteGenerator can apply its own defaults.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(minutesTemplateId)) {
            options.put("minutesTemplateId", minutesTemplateId);
        }
        if (!TextUtils.isEmpty(llmModel)) {
            options.put("llmModel", llmModel);
        }
        if (!TextUtils.isEmpty(sourceLanguage)) {
            options.put("sourceLanguage", sourceLanguage);
        }
        if (!TextUtils.isEmpty(speakerDiarization)) {
            options.put("speakerDiarization", speakerDiarization);
        }
        if (minutesGenerator == null) {
            minutesGenerator = new MinuteGenerator();
        }
        if (fids != null && fids.length() > 0) {
            NotifyLogger.log(TAG, "[generateMinute] batch mode, fids count: " + fids.length());
            List<Long> fidList = new ArrayList<>();
            for (int i = 0; i < fids.length(); i++) {
                long fid = NumberParser.parseLong(fids.optString(i));
                if (fid > 0L) {
                    fidList.add(Long.valueOf(fid));
                }
            }
            if (fidList.isEmpty()) {
                if (callback != null) {
                    callback.onException(mError_Code_Json_Exception, "invalid fids list");
                }
                return;
            }
            minutesGenerator.getMinutesBatch(fidList, deviceId, options, callback);
        } else {
            long fid = NumberParser.parseLong(params.optString("fid"));
            NotifyLogger.log(TAG, "[generateMinute] single mode, fid: " + fid);
            if (fid <= 0L) {
                if (callback != null) {
                    callback.onException(mError_Code_Json_Exception, "invalid fid");
                }
                return;
            }
            minutesGenerator.getMinute(fid, deviceId, fileId, options, callback);
        }
    }

    /**
     * Estimates the file size for an export format from the stored entry. An empty type fails with
     * code "2". For mp3 the stored size is scaled by 0.75, so 1,000,000 becomes 750,000. For wav
     * it is duration × 32,000, so a duration of 60 gives 1,920,000. Any other type returns the
     * stored fileSize unchanged.
     */
    @Override
    public void getAudioFileSize(Bundle bundle, ApiEventListener<Long> listener) {
        NotifyLogger.log(TAG, "[getAudioFileSize] params: " + bundle);
        if (bundle == null) {
            NotifyLogger.log(TAG, "[getAudioFileSize] params is null");
            if (listener != null) {
                listener.onException(mError_Code_Json_Exception, "params is null");
            }
            return;
        }
        String minutesId = bundle.getString("minutesId");
        if (TextUtils.isEmpty(minutesId)) {
            NotifyLogger.log(TAG, "[getAudioFileSize] minutesId is empty");
            if (listener != null) {
                listener.onException(mError_Code_Json_Exception, "minutesId is empty");
            }
            return;
        }
        // The type is read from the bundle inside the callback, so it is only checked after the
        // database lookup.
        DingerEntryManager.getInstance().queryByMinutesId(minutesId, new DingerCallback<DingerEntryObject>() {
            @Override
            public void callback(DingerEntryObject result) {
                if (result == null) {
                    NotifyLogger.log(TAG, "[getAudioFileSize] file not found for minutesId: " + minutesId);
                    if (listener != null) {
                        listener.onException("1202", "file not found");
                    }
                    return;
                }
                long fileSize = result.fileSize;
                String type = bundle.getString("type");
                if (TextUtils.isEmpty(type)) {
                    NotifyLogger.log(TAG, "[getAudioFileSize] minutesId is empty");
                    if (listener != null) {
                        listener.onException(mError_Code_Json_Exception, "minutesId is empty");
                    }
                    return;
                }
                if (!TextUtils.isEmpty(type)) {
                    if ("mp3".equalsIgnoreCase(type)) {
                        fileSize = Math.round(result.fileSize * 0.75);
                    } else if ("wav".equalsIgnoreCase(type)) {
                        // 16 kHz, 16-bit mono PCM
                        fileSize = result.duration * 16000L * 2L;
                    }
                }
                NotifyLogger.log(TAG, "[getAudioFileSize] found fileSize: " + fileSize + " for minutesId: " + minutesId + " type: " + type);
                if (listener != null) {
                    listener.onDataReceived(fileSize);
                }
            }
        });
    }

    /**
     * Returns the current device as JSON only while both connection flags are true, and null
     * otherwise. lastSelected is set when the device matches the last selected id. In debug mode a
     * missing model throws on purpose; the catch below logs it and null is returned.
     */
    @Override
    @Nullable
    public JSONObject getConnectedDevice() {
        if (!checkDingerConnected()) {
            DingerLogger.log(TAG, "[getConnectedDevice] disconnect");
            return null;
        }
        try {
            DeviceModel deviceModel = DeviceInfoManager.getInstance().getCurrentDeviceModel();
            if (deviceModel != null) {
                DeviceInfoH5 deviceInfoH5 = DeviceInfoH5.fromDeviceModel(deviceModel);
                if (DeviceInfoManager.getInstance().getLastSelectedDeviceId() == deviceModel.deviceId.intValue()) {
                    deviceInfoH5.lastSelected = true;
                }
                return new JSONObject(GsonSerializer.toJson(deviceInfoH5));
            }
            if (Doraemon.isDebugMode()) {
                throw new RuntimeException("A1 connected, but deviceModel not found!");
            }
        } catch (Exception e) {
            DingerLogger.log(TAG, "[getConnectedDevice] parse JSONObject error: ", Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Unless status without an id is allowed, deviceId is required. With BLE info in status on, a
     * connected current device, or no deviceId at all, goes through syncStatus. Any other device
     * answers {"bleStatus": false}. Otherwise the call always goes to syncStatus.
     */
    @Override
    public void getDeviceStatus(JSONObject params, Callback<JSONObject> callback) {
        NotifyLogger.log(TAG, "[getDeviceStatus] params: " + params);
        if (!mAllowStatusWithoutDeviceId && !params.has("deviceId")) {
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "deviceId is empty!");
            }
            return;
        }
        long deviceId = NumberParser.parseLong(params.optString("deviceId"));
        if (mEnableBleInfoInStatus) {
            long currentDeviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
            // A current id of -1 means no current device. For example, current id 5 with request
            // id 5 queries the device, and request id 7 gets bleStatus false.
            if (currentDeviceId != -1L && (currentDeviceId == deviceId || !params.has("deviceId"))
                    && BleBluetoothManager.getInstance().isConnect()) {
                NotifyLogger.log(TAG, "[getDeviceStatus] deviceId is current connected device");
                syncStatus(!params.has("deviceId") ? DeviceInfoManager.getInstance().getCurrentDeviceId() : deviceId, callback);
            } else {
                NotifyLogger.log(TAG, "[getDeviceStatus] deviceId not connected device, deviceId=" + deviceId);
                try {
                    JSONObject result = new JSONObject();
                    result.put("bleStatus", false);
                    callback.onSuccess(result);
                } catch (Exception e) {
                    NotifyLogger.log(TAG, "getLocalDisconnectDeviceStatus, error: " + e.getMessage());
                    callback.onException(mError_Code_Json_Exception, "json convert error");
                }
            }
        } else {
            syncStatus(deviceId, callback);
        }
    }

    /**
     * Looks up one file by fid and deviceId, both of which must be above 0, and answers a single
     * H5DataInfo JSON. A missing row answers code "1202". Fields from the stored fileDTO and the
     * optional fields are copied only when their feature flags are on.
     */
    @Override
    public void getFileInfo(JSONObject params, Callback<JSONObject> callback) {
        if (!checkInitialized("getFileInfo", callback)) {
            return;
        }
        if (params == null) {
            NotifyLogger.log(TAG, "[getFileInfo] params is null");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "params is null");
            }
            return;
        }

        long deviceId = NumberParser.parseLong(params.optString("deviceId"));
        long fid = NumberParser.parseLong(params.optString("fid"));
        if (deviceId <= 0 || fid <= 0) {
            NotifyLogger.log(TAG, "[getFileInfo] invalid deviceId or fid");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "invalid deviceId or fid");
            }
            return;
        }

        DingerEntryManager.getInstance().queryByFid(fid, deviceId, new DingerCallback<DingerEntryObject>() {


            @Override
            public void callback(DingerEntryObject result) {
                if (result == null) {
                    NotifyLogger.log(TAG, "[getFileInfo] file not found");
                    if (callback != null) {
                        callback.onException("1202", "file not found");
                    }
                    return;
                }

                H5DataInfo h5DataInfo = new H5DataInfo();
                h5DataInfo.fid = result.fid;
                h5DataInfo.fileId = result.fileId;
                h5DataInfo.fileName = result.fileName;
                h5DataInfo.deviceId = String.valueOf(result.deviceId);
                h5DataInfo.accountType = result.accountType;
                h5DataInfo.accountId = result.accountId;
                h5DataInfo.createTime = result.createTime;
                h5DataInfo.duration = result.duration;
                h5DataInfo.minutesStatus = result.minutesStatus;
                // A virtual path is added only when the file still exists on disk. realFilePath is
                // always copied, even for a file that is gone.
                if (!TextUtils.isEmpty(result.filePath) && FileChecker.exists(result.filePath)) {
                    h5DataInfo.virtualFilePath = DingerManager.getInstance().generalVirtualPath(result.filePath);
                }
                h5DataInfo.realFilePath = result.filePath;

                if (!TextUtils.isEmpty(result.fileDTO)) {
                    FileDTO fileDTO = new Gson().fromJson(result.fileDTO, FileDTO.class);
                    h5DataInfo.fileTags = new ArrayList<>();
                    if (fileDTO != null) {
                        // The keywords from the stored FileDTO become the tags the page shows.
                        h5DataInfo.fileTags.addAll(fileDTO.keywords);

                        if (mEnableRemoteDeviceFileSync) {
                            h5DataInfo.dtoSource = fileDTO.source;
                        }

                        if (mEnableFileMerge) {
                            h5DataInfo.isMergedFile = fileDTO.attributes != null && "true".equals(fileDTO.attributes.get("isMergedFile"));
                        }
                        if (A1FeatureConfig.enableAudioClip()) {
                            h5DataInfo.isClippedFile = fileDTO.attributes != null && "true".equals(fileDTO.attributes.get("isClippedFile"));
                        }

                        if (A1FeatureConfig.enableRename() && fileDTO.attributes != null) {
                            h5DataInfo.nameUpdated = fileDTO.attributes.get("nameUpdated");
                        }
                        if (A1FeatureConfig.enableGeoLocation()) {
                            h5DataInfo.location = fileDTO.location;
                        }
                    }
                }

                if (A1FeatureConfig.enableEncrypt()) {
                    h5DataInfo.isEncrypt = 1 == result.isEncrypt;
                }

                if (!TextUtils.isEmpty(result.mobileMinutesUrl)) {
                    h5DataInfo.minutesUrl = result.mobileMinutesUrl;
                }
                if (isMinutesIdEnabled()) {
                    h5DataInfo.minutesId = result.minutesId;
                }
                // These fields map the stored 0 to true. For example, needRedDot 0 gives
                // needRedDot true, and isInRecycleBin 0 gives isRecycle true.
                h5DataInfo.needRedDot = result.needRedDot == 0;
                if (A1FeatureConfig.enableFileSize() && result.fileSize >= 0) {
                    h5DataInfo.fileSize = result.fileSize;
                }

                if (mEnableRecycleBin) {
                    h5DataInfo.isRecycle = result.isInRecycleBin == 0;
                }

                if (callback != null) {
                    callback.onSuccess(h5DataInfo.toJsonObj());
                }
            }

        });

    }

    /**
     * Loads one page of files from the local database and appends each entry to fileList as
     * H5DataInfo JSON. hasMore, or the cursor when cursor mode is on, goes into rootObj. With
     * remote sync on, an empty local page with a positive cursor is handed to the server sync
     * util, which then answers the callback.
     */
    private void callbackFileList(JSONArray fileList, long deviceId, int cursor, int pageSize, boolean isRecycle, long groupId, JSONObject rootObj, boolean isUnbindFiles, boolean hasAudioFile, Callback<JSONObject> callback) {
        try {
            rootObj.put("fileList", fileList);
        } catch (JSONException e) {
            NotifyLogger.log(TAG, "[getFileList] rootObj e: " + e);
        }

        // Filled only by the second callback of queryFileList. The list callback sees a cursor
        // only if that callback has already run; otherwise it stays -1.
        final long[] sCursor = new long[]{-1};
        final int tmpPageSize = pageSize;
        DingerEntryManager.getInstance().queryFileList(deviceId, cursor, pageSize, isRecycle, groupId, isUnbindFiles, hasAudioFile, new DingerCallback<List<DingerEntryObject>>() {
            @Override
            public void callback(List<DingerEntryObject> result) {
                // An empty or null page still answers with success. rootObj then holds only the
                // fileList array that was passed in, with no cursor or hasMore, unless an empty
                // page goes on to the server fallback below.
                if (result == null || (result.isEmpty() && !(mEnableRemoteDeviceFileSync
                        && A1FeatureConfig.enableFileListCursor() && sCursor[0] > 0))) {
                    NotifyLogger.log(TAG, "[callbackFileList] dingerEntryObjects is empty! rootObj: " + String.valueOf(rootObj));
                    if (callback != null) {
                        callback.onSuccess(rootObj);
                    }
                    return;
                }

                for (int index = 0; index < result.size(); index++) {
                    DingerEntryObject dingerEntryObject = result.get(index);
                    H5DataInfo h5DataInfo = new H5DataInfo();
                    h5DataInfo.fid = dingerEntryObject.fid;
                    h5DataInfo.fileId = dingerEntryObject.fileId;
                    h5DataInfo.fileName = dingerEntryObject.fileName;
                    h5DataInfo.deviceId = String.valueOf(dingerEntryObject.deviceId);
                    h5DataInfo.groupId = String.valueOf(dingerEntryObject.groupId);
                    h5DataInfo.accountType = dingerEntryObject.accountType;
                    h5DataInfo.accountId = dingerEntryObject.accountId;
                    h5DataInfo.createTime = dingerEntryObject.createTime;
                    h5DataInfo.duration = dingerEntryObject.duration;
                    h5DataInfo.minutesStatus = dingerEntryObject.minutesStatus;
                    if (!TextUtils.isEmpty(dingerEntryObject.filePath) && FileChecker.exists(dingerEntryObject.filePath)) {
                        h5DataInfo.virtualFilePath = DingerManager.getInstance().generalVirtualPath(dingerEntryObject.filePath);
                    }
                    h5DataInfo.realFilePath = dingerEntryObject.filePath;

                    if (!TextUtils.isEmpty(dingerEntryObject.fileDTO)) {
                        FileDTO fileDTO = new Gson().fromJson(dingerEntryObject.fileDTO, FileDTO.class);
                        h5DataInfo.fileTags = new ArrayList<>();
                        if (fileDTO != null) {
                            h5DataInfo.fileTags.addAll(fileDTO.keywords);

                            if (mEnableRemoteDeviceFileSync) {
                                h5DataInfo.dtoSource = fileDTO.source;
                            }

                            if (mEnableFileMerge) {
                                // Unlike getFileInfo, this also accepts "TRUE" in any case, or
                                // "1", as a merged-file marker.
                                h5DataInfo.isMergedFile = fileDTO.attributes != null
                                        && ("true".equalsIgnoreCase(fileDTO.attributes.get("isMergedFile"))
                                        || "1".equals(fileDTO.attributes.get("isMergedFile")));
                            }
                            if (A1FeatureConfig.enableAudioClip()) {
                                h5DataInfo.isClippedFile = fileDTO.attributes != null && "true".equals(fileDTO.attributes.get("isClippedFile"));
                            }

                            if (A1FeatureConfig.enableRename() && fileDTO.attributes != null) {
                                h5DataInfo.nameUpdated = fileDTO.attributes.get("nameUpdated");
                            }

                            if (A1FeatureConfig.enableGeoLocation()) {
                                h5DataInfo.location = fileDTO.location;
                            }
                        }
                    }

                    if (A1FeatureConfig.enableEncrypt()) {
                        h5DataInfo.isEncrypt = 1 == dingerEntryObject.isEncrypt;
                    }

                    if (!TextUtils.isEmpty(dingerEntryObject.mobileMinutesUrl)) {
                        h5DataInfo.minutesUrl = dingerEntryObject.mobileMinutesUrl;
                    }
                    if (isMinutesIdEnabled()) {
                        h5DataInfo.minutesId = dingerEntryObject.minutesId;
                    }
                    h5DataInfo.needRedDot = dingerEntryObject.needRedDot == 0;
                    if (A1FeatureConfig.enableFileSize() && dingerEntryObject.fileSize >= 0) {
                        h5DataInfo.fileSize = dingerEntryObject.fileSize;
                    }

                    if (mEnableRecycleBin) {
                        h5DataInfo.isRecycle = dingerEntryObject.isInRecycleBin == 0;
                    }

                    JSONObject fileObj = h5DataInfo.toJsonObj();
                    fileList.put(fileObj);
                }

                try {
                    rootObj.put("fileList", fileList);
                    // hasMore is false when the page is short or the last row's _id is not
                    // positive. For example, pageSize 100 with 37 rows gives false, and 100 rows
                    // ending in a positive _id gives true.
                    boolean harMore = true;
                    if (result.size() < tmpPageSize) {
                        NotifyLogger.log(TAG, "[getFileList] set harMore false! dingerEntryObjects.size: " + result.size() + " tmpPageSize: " + tmpPageSize);
                        harMore = false;
                    } else if (!result.isEmpty() && result.get(result.size() - 1)._id <= 0) {
                        NotifyLogger.log(TAG, "[getFileList] last dingerEntryObjects id illegal! _id: " + result.get(result.size() - 1)._id);
                        harMore = false;
                    }
                    NotifyLogger.log(TAG, "[callbackFileList] size: " + result.size() + " harMore: " + harMore + " cursor: " + sCursor[0]);
                    // Cursor mode sends "cursor" and never "hasMore". The page then decides from
                    // the cursor whether to load more.
                    if (A1FeatureConfig.enableFileListCursor()) {
                        rootObj.put("cursor", sCursor[0]);

                        if (mEnableRemoteDeviceFileSync && result.isEmpty() && sCursor[0] > 0) {
                            NotifyLogger.log(TAG, "[callbackFileList] cursor > 0, try to get from server");
                            RemoteDeviceFileSyncUtil.syncOneDeviceFiles(deviceId, cursor, pageSize, isRecycle, groupId, false, fileList, rootObj, tmpPageSize, sCursor, callback);
                            return;
                        }
                    } else {
                        rootObj.put("hasMore", harMore);
                    }
                } catch (JSONException e) {
                    NotifyLogger.log(TAG, "[callbackFileList] e: " + e.getMessage());
                }

                NotifyLogger.log(TAG, "[callbackFileList] rootObj: " + String.valueOf(rootObj));
                if (callback != null) {
                    callback.onSuccess(rootObj);
                }
            }
        }, new DingerCallback<Integer>() {
            @Override
            public void callback(Integer result) {
                NotifyLogger.log(TAG, "[callbackFileList] should first callback, cursor: " + result);
                sCursor[0] = result;
            }
        });
    }

    /**
     * Reads paging and filter options with defaults: deviceId 0, pageSize 100, cursor 0, not
     * recycled, groupId 0, no unbind or audio-only filter. When the unbind-files flag is on, the
     * init and current-device checks are skipped, so unbound devices can be listed before a device
     * is connected.
     */
    @Override
    public void getFileList(JSONObject paramObj, Callback<JSONObject> callback) {
        if (!A1FeatureConfig.enableUnbindFiles()) {
            if (!checkInitialized("getFileList", callback)) {
                return;
            }
            if (DeviceInfoManager.getInstance().getCurrentDeviceId() < 0) {
                NotifyLogger.log(TAG, "[callbackFileList] mCurrentDeviceMode is null!");
                if (callback != null) {
                    callback.onException(mError_Code_Json_Exception, "当前设备为空");
                }
                return;
            }
        }

        new StringBuilder().append("[getFileList] paramObj: ").append(paramObj.toString());
        long deviceId = 0;
        if (paramObj.has("deviceId") && !TextUtils.isEmpty(paramObj.optString("deviceId"))) {
            deviceId = NumberParser.parseLong(paramObj.optString("deviceId"));
        }

        int pageSize = 100;
        if (paramObj.has("pageSize")) {
            pageSize = paramObj.optInt("pageSize");
        }

        int cursor = 0;
        if (paramObj.has("cursor")) {
            cursor = paramObj.optInt("cursor");
        }

        boolean isRecycle = false;
        if (paramObj.has("isRecycle")) {
            isRecycle = paramObj.optBoolean("isRecycle");
        }

        long groupId = 0;
        if (paramObj.has("groupId")) {
            groupId = NumberParser.parseLong(paramObj.optString("groupId"));
        }

        boolean isUnbindFiles = false;
        if (A1FeatureConfig.enableUnbindFiles() && paramObj.has("isUnbindFiles")) {
            isUnbindFiles = paramObj.optBoolean("isUnbindFiles");
        }

        boolean hasAudioFile = false;
        if (paramObj.has("hasAudioFile")) {
            hasAudioFile = paramObj.optBoolean("hasAudioFile");
        }

        // An unbound device's files come from the server sync util, not the local database, and
        // only when remote sync is on.
        if (mEnableRemoteDeviceFileSync && isUnbindFiles) {
            handleUnbindFilesRequest(deviceId, cursor, callback);
            return;
        }

        JSONArray fileList = new JSONArray();
        JSONObject rootObj = new JSONObject();

        callbackFileList(fileList, deviceId, cursor, pageSize, isRecycle, groupId, rootObj, isUnbindFiles, hasAudioFile, callback);
    }

    /**
     * Listens for a single local broadcast with the action "audio_clip_result". Its hasNewFile
     * extra is answered as {"hasNewFile": bool}, and the receiver then unregisters itself. A
     * previous receiver is removed first, so only the newest clip request gets an answer.
     */
    private void registerClipReceiver(@NonNull Callback<JSONObject> callback) {
        if (this.clipResultReceiver != null) {
            unregisterClipReceiver();
        }
        this.clipResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if(intent != null && TextUtils.equals("audio_clip_result", intent.getAction())) {
                    boolean hasNewFile = intent.getBooleanExtra("intent_key_has_new_file", false);
                    try {
                        if (callback != null) {
                            JSONObject json = new JSONObject();
                            json.put("hasNewFile", hasNewFile);
                            DingerLogger.log(TAG, "[navToClip] onReceive hasNewFile: ", hasNewFile);
                            callback.onSuccess(json);
                        }
                    } catch (Exception e) {
                        DingerLogger.log(TAG, "[navToClip] onReceive error: ", e.getMessage());
                    }
                    unregisterClipReceiver();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("audio_clip_result");
        // LocalBroadcastManager keeps the broadcast inside the app process, so only a sender in
        // this app can trigger the callback.
        LocalBroadcastManager.getInstance(Doraemon.getContext()).registerReceiver(this.clipResultReceiver, filter);
    }

    /**
     * Safe to call repeatedly. The receiver is unregistered only while the field is set, and the
     * field is cleared after.
     */
    public final void unregisterClipReceiver() {
        if (this.clipResultReceiver != null) {
            LocalBroadcastManager.getInstance(Doraemon.getContext()).unregisterReceiver(this.clipResultReceiver);
            this.clipResultReceiver = null;
        }
    }

    /**
     * Opens the clip page from the top activity only when it is a DingtalkBaseActivity that
     * ActivityUtils reports as valid. Otherwise it fails with code "3". The receiver is registered
     * before navigation, so a result sent right after the page opens is not missed.
     */
    @UiThread
    public final void openAudioClip(@NonNull final AudioExtra extra, @NonNull final Callback<JSONObject> callback) {
        Activity activity = ViewClickGuard.getTopActivity();
        if (activity instanceof DingtalkBaseActivity && ActivityUtils.isActivityValid(activity)) {
            registerClipReceiver(callback);
            DingtalkBaseActivity baseActivity = (DingtalkBaseActivity) activity;
            // When the starting activity is destroyed, the receiver is removed, so a result that
            // never arrives does not leave a receiver behind.
            baseActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        unregisterClipReceiver();
                    }
                }
            });
            // The IntentRewriter adds the AudioExtra to the navigation intent, which is how the
            // clip page receives the fid, path, name and encryption flag.
            SpmTracker.from(baseActivity).to("https://app.example/audio_clip.html", new IntentRewriter() {
                @Override
                public Intent onIntentRewrite(Intent intent) {
                    intent.putExtra("intent_key_extra", extra);
                    return intent;
                }
            });
        } else {
            DingerLogger.log(TAG, "[navToClip] context invalid");
            callback.onException("3", "context invalid");
        }
    }

    /**
     * Requires a positive fid, deviceId, localPath and fileName, and fails with code "2"
     * otherwise. Then it hops to the UI thread, because openAudioClip needs the top activity and
     * adds a lifecycle observer.
     */
    @Override
    public void navToClip(@NonNull JSONObject params, @NonNull Callback<JSONObject> callback) {
        DingerLogger.log(TAG, "[navToClip] params: ", params.toString());
        long fid = params.optLong("fid", 0);
        String deviceId = params.optString("deviceId");
        String filePath = params.optString("localPath");
        String fileName = params.optString("fileName");
        boolean isEncrypted = params.optBoolean("isEncrypted", false);
        if (fid <= 0 || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            DingerLogger.log(TAG, "[navToClip] params invalid");
            callback.onException("2", "params invalid");
            return;
        }
        AudioExtra extra = new AudioExtra(fid, deviceId, filePath, fileName, isEncrypted);
        CallbackUtils.runOnUiThread(() -> openAudioClip(extra, callback));
    }

    /**
     * Adds or removes a time marker in a recording. All five keys must be present. fid and
     * timestamp must be above 0, and type must be 1 or 2. "add" sends the marker to the device
     * over BLE. "remove" goes to the server with the device's account.
     */
    @Override
    public void noteOperation(JSONObject params, Callback<JSONObject> callback) {
        if (!checkInitialized("noteOperation", callback)) {
            return;
        }
        NotifyLogger.log(TAG, "[noteOperation] params: " + params);
        if (params == null) {
            NotifyLogger.log(TAG, "[noteOperation] params is null");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "params is null");
            }
            return;
        }

        // Check required parameters
        if (!params.has("operationName") || !params.has("deviceId") || !params.has("fid")
                || !params.has("timestamp") || !params.has("type")) {
            NotifyLogger.log(TAG, "[noteOperation] missing required parameters");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "missing required parameters");
            }
            return;
        }

        String operationName = params.optString("operationName");
        String deviceId = params.optString("deviceId");
        long fid = params.optLong("fid");
        long timestamp = params.optLong("timestamp");
        int type = params.optInt("type");

        if (TextUtils.isEmpty(operationName) || TextUtils.isEmpty(deviceId)
                || fid <= 0 || timestamp <= 0 || (type != 1 && type != 2)) {
            NotifyLogger.log(TAG, "[noteOperation] invalid parameters");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "invalid parameters");
            }
            return;
        }

        long parsedDeviceId = NumberParser.parseLong(deviceId);
        switch (operationName) {
            case "add":
                DingerBleProtocol.getInstance().sendRemarkNote(String.valueOf(fid), String.valueOf(timestamp), type, callback);
                break;
            // Removal is matched by timestamp only. fid and type are checked above but not passed
            // on for removal.
            case "remove":
                NoteMarkService.removeNoteMark(DeviceInfoManager.getInstance().getAccountId(parsedDeviceId),
                        DeviceInfoManager.getInstance().getAccountType(parsedDeviceId), String.valueOf(timestamp), callback);
                break;
            default:
                NotifyLogger.log(TAG, "[noteOperation] unsupported operation: " + operationName);
                if (callback != null) {
                    callback.onException(mError_Code_Json_Exception, "unsupported operation: " + operationName);
                }
                break;
        }
    }

    /**
     * "startUpgrade" starts a firmware upgrade and "stopUpgrade" stops it. The device defaults to
     * the current one unless params has a non-empty deviceId. Any other operationName gets no
     * answer.
     */
    @Override
    public void otaOperation(JSONObject params, Callback<JSONObject> callback) {
        if (!checkInitialized("otaOperation", callback)) {
            return;
        }
        if (params == null) {
            NotifyLogger.log(TAG, "[otaOperation] params is null");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "params is null");
            }
            return;
        }

        long deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
        if (params.has("deviceId") && !TextUtils.isEmpty(params.optString("deviceId"))) {
            deviceId = NumberParser.parseLong(params.optString("deviceId"));
            NotifyLogger.log(TAG, "[otaOperation] deviceId: " + deviceId);
        }

        boolean h5OtaCheckOffset = A1FeatureConfig.enableH5OtaCheckOffset();
        DingerLogger.log(TAG, "[otaOperation] params: ", params, ", deviceId: ", deviceId, ", enableH5OtaCheckOffset=", h5OtaCheckOffset);

        String operationName = params.optString("operationName");
        String operationParam = params.optString("operationParam");

        if (TextUtils.equals("startUpgrade", operationName)) {
            if (!checkBleConnect("startUpgrade", callback)) {
                return;
            }
            // The busy check is skipped when the firmware-version bypass flag is on, so an upgrade
            // can start even during a file sync.
            if (mEnableBleBusyCheck && !mEnableFwVersionBypass && checkBleFileSyncing(operationName, callback)) {
                return;
            }
            boolean EnableOtaWifiSync = A1FeatureConfig.enableOtaWifiSync();
            // With the offset check on, the resume offset comes from the device's own firmware
            // query instead of from the page. The Wi-Fi type is read only while the OTA Wi-Fi flag
            // is on, and defaults to "ble".
            if (h5OtaCheckOffset) {
                OtaInfo otaInfo = new OtaInfo();
                try {
                    JSONObject infoParams = new JSONObject(operationParam);
                    otaInfo.deviceId = deviceId;
                    otaInfo.forceUpgrade = infoParams.optBoolean("forceUpgrade");
                    otaInfo.version = infoParams.optString("version");
                    otaInfo.batteryCondition = infoParams.optInt("batteryCondition");
                    // only in Gray, wifi set recieve param;
                    if (EnableOtaWifiSync) {
                        otaInfo.type = infoParams.optString("type", "ble");
                    }
                } catch (JSONException e) {
                    DingerLogger.log(TAG, "[otaOperation] parse otaInfo error, e: ", e.getMessage());
                    CallbackInvoker.fail(callback, mError_Code_Json_Exception, "parse otaInfo error");
                    return;
                }

                DingerBleProtocol.getInstance().queryFwVersion(deviceId, otaInfo.version, new Callback<DeviceFwInfo>() {
                    @Override
                    public void onSuccess(DeviceFwInfo data) {
                        if (data == null) {
                            DingerLogger.log(TAG, "[otaOperation] queryBleFwVersion-onSuccess, deviceFwInfo is null!");
                            CallbackInvoker.fail(callback, mError_Code_Json_Exception, "deviceFwInfo null");
                            return;
                        }
                        // The OTA guard runs only after the device answered, so an upgrade that
                        // started meanwhile is not started a second time.
                        if (!checkOtaMode("startOtaUpgrade", callback)) {
                            return;
                        }

                        DingerLogger.log(TAG, "[otaOperation] queryBleFwVersion-onSuccess, deviceFwInfo: ", GsonSerializer.toJson(data));

                        otaInfo.offset = data.offset;
                        // Any running upgrade is stopped before the new one starts, in both
                        // branches.
                        DingerManager.getInstance().stopOta(null);
                        DingerManager.getInstance().startOta(otaInfo, callback);
                    }

                    @Override
                    public void onException(String errorCode, String msg) {
                        DingerLogger.log(TAG, "[otaOperation] queryBleFwVersion-onException, code: ", errorCode, ", reason: ", msg);
                        CallbackInvoker.fail(callback, errorCode, msg);
                    }
                });
            } else {
                try {
                    OtaInfo otaInfo = new OtaInfo();
                    JSONObject infoParams = new JSONObject(operationParam);
                    otaInfo.deviceId = deviceId;
                    otaInfo.forceUpgrade = infoParams.optBoolean("forceUpgrade");
                    otaInfo.version = infoParams.optString("version");
                    otaInfo.batteryCondition = infoParams.optInt("batteryCondition");
                    otaInfo.offset = infoParams.optInt("offset");

                    DingerManager.getInstance().stopOta(null);
                    DingerManager.getInstance().startOta(otaInfo, callback);

                } catch (JSONException e) {
                    NotifyLogger.log(TAG, "[otaOperation] e: " + e.getMessage());
                    if (callback != null) {
                        callback.onException(mError_Code_Json_Exception, e.getMessage());
                    }
                    return;
                }

            }
            // This empty success is sent once the query has been issued or startOta has returned.
            // It comes before the async query answers, and in addition to whatever startOta later
            // reports to the same callback.
            if (callback != null) {
                callback.onSuccess(new JSONObject());
            }
        } else if (TextUtils.equals("stopUpgrade", operationName)) {
            DingerManager.getInstance().stopOta(callback);
        }
    }

    /**
     * Counts files for each group id in groupIds and answers one object keyed by group id, once
     * all counts arrive. The special ids -1, 0, -3, -2 and -4 pick their own filters. Every query
     * except the recycle-bin count also gets " AND isInRecycleBin=1" added. For example, groupId
     * "-1" for device 42 gives "... WHERE deviceId=42 AND isInRecycleBin=1".
     */
    @Override
    public void queryFileCount(JSONObject params, Callback<JSONObject> callback) {
        NotifyLogger.log(TAG, "[queryFileCount] params: " + params);
        if (!params.has("deviceId") || params.optString("deviceId").isEmpty()) {
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "deviceId is empty!");
            }
            NotifyLogger.log(TAG, "[queryFileCount] deviceId is empty!");
            return;
        }

        String deviceId = params.optString("deviceId");
        long parsedDeviceId = NumberParser.parseLong(deviceId);

        JSONArray groupIds;
        try {
            groupIds = params.getJSONArray("groupIds");
        } catch (JSONException e) {
            NotifyLogger.log(TAG, "[queryFileCount] e: " + e.getMessage());
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "groupIds is empty!");
            }
            return;
        }


        JSONObject rootObj = new JSONObject();
        // Each group starts its own async query. The answer waits until the result object has as
        // many keys as groupIds has entries, so repeated ids never reach that total, and an empty
        // array starts no query and gets no answer.
        for (int i = 0; i < groupIds.length(); i++) {
            String groupId = groupIds.optString(i);

            String sql;
            String sqlRecycle = String.format(" AND isInRecycleBin=%d", 1);
            switch (groupId) {
                case ALL_GROUPS_ID:
                    sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d", DingerTableEntry.getTableName(), parsedDeviceId);
                    break;
                case ROOT_GROUP_ID:
                    sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d AND groupId=0", DingerTableEntry.getTableName(), parsedDeviceId);
                    break;
                case MINUTE_STATUS:
                    sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d AND minutesStatus=%d", DingerTableEntry.getTableName(), parsedDeviceId, 0);
                    break;
                case RECYCLE_BIN_ALL_ID:
                    sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d AND isInRecycleBin=%d", DingerTableEntry.getTableName(), parsedDeviceId, 0);
                    sqlRecycle = "";
                    break;
                case red_dot:
                    sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d AND needRedDot=%d", DingerTableEntry.getTableName(), parsedDeviceId, 0);
                    break;
                default:
                    // the group id comes from H5, so it is written into the SQL only as a number
                    sql = String.format("SELECT COUNT(*) FROM %s WHERE deviceId=%d AND groupId=%d", DingerTableEntry.getTableName(), parsedDeviceId, NumberParser.parseLong(groupId));
                    break;
            }

            queryFileCountByGroup(groupId, sql + sqlRecycle, groupIds.length(), rootObj, callback);
        }
    }

    public final void queryFileCountByGroup(String groupId, String sql, int n, JSONObject jObj, Callback<JSONObject> callback) {
        DingerEntryManager.getInstance().queryCount(sql, (DingerCallback<Integer>) count ->
                callbackQueryFileCount(jObj, groupId, callback, n, count));
    }

    /**
     * Each count is stored under its group id. The callback fires only when the number of keys
     * equals n, so it answers once after the last distinct group arrives.
     */
    private void callbackQueryFileCount(JSONObject jObj, String groupId, Callback<JSONObject> callback, int n, Integer count) {
        try {
            jObj.put(groupId, count);
        } catch (JSONException e) {
            NotifyLogger.log(TAG, "[queryFileCount] e: " + e.getMessage());
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, e.getMessage());
            }
            return;
        }
        if (jObj.length() == n && callback != null) {
            NotifyLogger.log(TAG, "[callbackQueryFileCount] success! rootObj: " + jObj);
            callback.onSuccess(jObj);
        }

    }

    /**
     * Asks the server for the current device's connection list. Each connection's id and app
     * device name are saved, and state-3 devices are blocked. The DeviceConnector starts only if
     * the flags and checks below all pass and a connection other than state 3 or 4 matches this
     * app's device id. Bluetooth being off stops the connector instead.
     */
    public final void queryDeviceConnections(DeviceConnector deviceConnector) {
        try {
            QueryDeviceConnectionListRequestModel queryDeviceConnectionListRequestModel = new QueryDeviceConnectionListRequestModel();
            // A random requestId is sent with each query, so each request carries its own id.
            queryDeviceConnectionListRequestModel.requestId = UUID.randomUUID().toString();
            queryDeviceConnectionListRequestModel.accountType = DeviceInfoManager.getInstance().getAccountType(DeviceInfoManager.getInstance().getCurrentDeviceId());
            queryDeviceConnectionListRequestModel.accountId = DeviceInfoManager.getInstance().getAccountId(DeviceInfoManager.getInstance().getCurrentDeviceId());
            queryDeviceConnectionListRequestModel.deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
            NotifyLogger.log(TAG, "[queryDeviceConnections] request: " + queryDeviceConnectionListRequestModel.deviceId);
            DeviceConnectionService.queryDeviceConnections(queryDeviceConnectionListRequestModel, new Callback<List<DeviceConnectionDTO>>() {
                @Override
                public void onSuccess(List<DeviceConnectionDTO> data) {
                    boolean hasConnectedDevice = false;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("[queryDeviceConnections] onSuccess, size: ").append(data != null ? data.size() : 0);
                    if (data != null) {
                        for (DeviceConnectionDTO deviceConnectionDTO : data) {
                            if (deviceConnectionDTO != null) {
                                stringBuilder.append("\n  connectionId: ").append(deviceConnectionDTO.connectionId).append(", appDeviceId: ").append(deviceConnectionDTO.appDeviceId).append(", state: ").append(deviceConnectionDTO.state).append(", appDeviceName: ").append(deviceConnectionDTO.appDeviceName);
                                if (deviceConnectionDTO.state == 3) {
                                    BleBluetoothManager.getInstance().forEverBlockDevice(String.valueOf(deviceConnectionDTO.deviceId));
                                }
                                if (mEnableConnectBleCheck && deviceConnectionDTO.state == 4) {
                                    hasConnectedDevice = true;
                                }
                                DeviceInfoManager.getInstance().saveConnectionId(deviceConnectionDTO.appDeviceId, deviceConnectionDTO.connectionId);
                                DeviceInfoManager.getInstance().saveAppDeviceName(deviceConnectionDTO.appDeviceId, deviceConnectionDTO.appDeviceName);
                            }
                        }
                        // With the BLE connect check on, lists of one or fewer connections, or
                        // lists with no state-4 entry, stop here, before the connector can start.
                        if (mEnableConnectBleCheck && data.size() <= 1) {
                            NotifyLogger.log(TAG, "[queryDeviceConnections] 连接的设备数量小于等于1");
                            return;
                        }
                        if (mEnableConnectBleCheck && !hasConnectedDevice) {
                            NotifyLogger.log(TAG, "[queryDeviceConnections] 没有设备连接");
                            return;
                        }
                    }

                    NotifyLogger.log(TAG, stringBuilder.toString());
                    if (AiClipGuideHelper.isEfficiencyIslandIgnored()) {
                        NotifyLogger.log(TAG, "[queryDeviceConnections] efficiencyIslandIgnored");
                        return;
                    }
                    // With two or more bound devices, auto-connect does not run.
                    if (DeviceInfoManager.getInstance().getDeviceModelList().size() >= 2) {
                        NotifyLogger.log(TAG, "[queryDeviceConnections] size >= 2");
                        return;
                    }

                    if (A1FeatureConfig.enableBluetoothCheck()) {
                        BluetoothManager bluetoothManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
                        if (bluetoothManager != null &&
                                bluetoothManager.getAdapter() != null &&
                                !bluetoothManager.getAdapter().isEnabled()) {
                            NotifyLogger.log(TAG, "[queryDeviceConnections] bluetooth is not open");
                            deviceConnector.stop();
                            return;
                        }
                    }

                    if (data != null) {
                        String userId = AuthService.getInstance().getDeviceId();
                        for (DeviceConnectionDTO deviceConnectionDTO : data) {
                            // The first matching connection wins. Its deviceId goes to the
                            // connector and the loop returns, so at most one device is started.
                            if (deviceConnectionDTO.state != 3 && deviceConnectionDTO.state != 4 && TextUtils.equals(deviceConnectionDTO.appDeviceId, userId)) {
                                deviceConnector.setDeviceId(deviceConnectionDTO.deviceId);
                                deviceConnector.start();
                                return;
                            }
                        }
                    }
                }

                @Override
                public void onException(String errorCode, String msg) {
                    NotifyLogger.log(TAG, "[queryDeviceConnections] onException : " + errorCode + " " + msg);
                }
            });
        } catch (Exception e) {
            NotifyLogger.log(TAG, "[queryDeviceConnections] exception: " + e.getMessage());
        }
    }

    /**
     * Fails with code "2" and a message naming the method and mbInit while init has not finished.
     * It is used at the start of most public operations.
     */
    public final boolean checkInitialized(String method, Callback<JSONObject> callback) {
        if (!mbInit) {
            String msg = "[" + method + "] mbInit: " + mbInit;
            NotifyLogger.log(TAG, msg);
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, msg);
            }
            return false;
        }
        return true;
    }

    /**
     * Blocks BLE work while an upgrade runs. The code is "1103" with detailed error codes on, "2"
     * otherwise.
     */
    public final boolean checkOtaMode(String method, Callback<JSONObject> callback) {
        if (OtaState.isOtaMode()) {
            NotifyLogger.log(TAG, "[checkOtaMode] OTA mode, don't execute ble, method: " + method);
            if (callback != null) {
                if (A1FeatureConfig.enableDetailErrorCode()) {
                    callback.onException("1103", "OTA mode, don't execute ble");
                } else {
                    callback.onException(mError_Code_Json_Exception, "OTA mode, don't execute ble");
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Fails when the device is not connected. With detailed codes on, the code explains why:
     * "1003" when BLE is unavailable, "1001" when Bluetooth is off, "1002" when the required
     * permissions are missing, and "1101" otherwise. These are tested in that order, so only the
     * first cause is reported.
     */
    public final boolean checkBleConnect(String method, Callback<JSONObject> callback) {
        if (!BleBluetoothManager.getInstance().isConnect()) {
            DingerLogger.log(TAG, "[checkBleConnect] not connect, don't execute ble, method: ", method);
            if (callback != null) {
                if (A1FeatureConfig.enableDetailErrorCode()) {
                    String errorCode;
                    if (!ViewClickGuard.isBleAvailable()) {
                        errorCode = "1003";
                    } else if (!ViewClickGuard.isBluetoothOn()) {
                        errorCode = "1001";
                    } else if (!PermissionProvider.getInstance().getPermissionChecker().hasSelfPermissions(Doraemon.getContext(), BlePermissions.getRequired())) {
                        errorCode = "1002";
                    } else {
                        errorCode = "1101";
                    }
                    DingerLogger.log(TAG, "[checkBleConnect] error, errorCode: ", errorCode);
                    callback.onException(errorCode, "ble not connect, don't execute ble");
                } else {
                    callback.onException(mError_Code_Json_Exception, "ble not connect, don't execute ble");
                }
            }
            return false;
        }
        return true;

    }

    /**
     * Unlike the other guards, this returns true when the caller must stop. It reports "1204"
     * while a file sync runs.
     */
    public final boolean checkBleFileSyncing(String method, Callback<JSONObject> callback) {
        if (RecordingManager.getInstance().isSyncingFile()) {
            if (callback != null) {
                DingerLogger.log(TAG, "[checkBleFileSyncing] is syncing file, don't execute ble, method: ", method);
                callback.onException("1204", "ble no idle, is syncing file");
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true while recording, reporting "1205", so callers stop when it is true.
     */
    public final boolean checkIsRecording(String method, Callback<JSONObject> callback) {
        if (RecordingManager.getInstance().isRecording()) {
            if (callback != null) {
                DingerLogger.log(TAG, "[checkIsRecording] is recording, don't execute ble, method: ", method);
                callback.onException("1205", "ble no idle, is recording");
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the file list straight from the connected device. The request must target the current
     * device, and a deviceId that differs is rejected. The link guards apply only with the
     * file-list check flag on.
     */
    @Override
    public void getFileListFromDinger(JSONObject paramObj, Callback<JSONObject> callback) {
        if (!checkInitialized("getFileListFromDinger", callback)) {
            return;
        }
        if (A1FeatureConfig.enableDingerFileListCheck()) {
            if (!checkBleConnect("getFileListFromDinger", callback)) {
                return;
            }
            if (!checkOtaMode("getFileListFromDinger", callback)) {
                return;
            }
            if (checkBleFileSyncing("getFileListFromDinger", callback)) {
                return;
            }
        }
        if (paramObj == null) {
            NotifyLogger.log(TAG, "[getFileListFromDinger] paramObj is null!");
            CallbackInvoker.fail(callback, mError_Code_Json_Exception, "params is null");
            return;
        }

        long currentDeviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
        if (currentDeviceId < 0) {
            NotifyLogger.log(TAG, "[getFileListFromDinger] currentDeviceId is null!");
            CallbackInvoker.fail(callback, mError_Code_Json_Exception, "currentDeviceId is invalid");
            return;
        }

        if (paramObj.has("deviceId") && !TextUtils.isEmpty(paramObj.optString("deviceId")) && (currentDeviceId != NumberParser.parseLong(paramObj.optString("deviceId")))) {
            NotifyLogger.log(TAG, "[getFileListFromDinger] deviceId not match");
            CallbackInvoker.fail(callback, mError_Code_Json_Exception, "deviceId not match");
            return;
        }

        new StringBuilder().append("[getFileListFromDinger] paramObj: ").append(paramObj);
        // The default cursor is the server time in seconds. For example, 123,456,789 ms gives
        // 123,456. The cast to int means the value must fit in an int.
        int INIT_CURSOR = (int) (ActivityUtils.getServerTimeMillis() / 1000);
        int cursor = paramObj.optInt("cursor", INIT_CURSOR);
        int pageSize = paramObj.optInt("pageSize", 100);
        DingerBleProtocol.getInstance().getFileListFromDinger(cursor, pageSize, callback);
    }

    /**
     * Asks the device for its firmware version compared with newVersion and answers version,
     * upgrade and offset. The same query also supplies the resume offset in otaOperation.
     */
    @Override
    public void getFwVersion(JSONObject params, Callback<JSONObject> callback) {
        if (!checkInitialized("getFwVersion", callback)) {
            return;
        }
        if (!checkOtaMode("getFwVersion", callback)) {
            return;
        }
        if (!checkBleConnect("getFwVersion", callback)) {
            return;
        }
        NotifyLogger.log(TAG, "getFwVersion params: " + params);
        if (params == null) {
            NotifyLogger.log(TAG, "[getFwVersion] params is null!");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "params is null");
            }
            return;
        }
        long deviceId = NumberParser.parseLong(params.optString("deviceId"));
        String newVersion = params.optString("newVersion");
        if (!BleBluetoothManager.getInstance().isConnect()) {
            NotifyLogger.log(TAG, "[getFwVersion] ble is not connect!");
            if (callback != null) {
                callback.onException(mError_Code_Json_Exception, "ble is not connect");
            }
            return;
        }
        if (mEnableBleBusyCheck && !mEnableFwVersionBypass && checkBleFileSyncing("getFwVersion", callback)) {
            return;
        }
        DingerBleProtocol.getInstance().queryFwVersion(deviceId, newVersion, new Callback<DeviceFwInfo>() {
            @Override
            public void onSuccess(DeviceFwInfo data) {
                if (data == null) {
                    if (callback != null) {
                        callback.onException(mError_Code_Json_Exception, "deviceFwInfo is null!");
                    }
                    NotifyLogger.log(TAG, "[getFwVersion] deviceFwInfo is null!");
                    return;
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("version", data.cur_ver);
                    result.put("upgrade", data.upgrade);
                    result.put("offset", data.offset);
                } catch (JSONException e) {
                    NotifyLogger.log(TAG, "[getFwVersion] json exception e: " + e.getMessage());
                }
                NotifyLogger.log(TAG, "[getFwVersion] callback: " + result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onException(String errorCode, String msg) {
                if (callback != null) {
                    callback.onException(errorCode, msg);
                }
            }
        });
    }

    /**
     * Answers the value for each requested feature key. Unknown keys are left out of the answer.
     * realtimeTranscription is always true here, and batchMinutesGenerate reports the same flag as
     * deleteAudioFiles. otaWifiTransfer appears only while the OTA Wi-Fi flag is on, because
     * otherwise its branch is never tested.
     */
    @Override
    public void grayConfig(JSONObject params, Callback<JSONObject> callback) {
        boolean isFeatureGroup = true;
        DingerLogger.log(TAG, "[grayConfig] params: ", params);
        if (params == null) {
            CallbackInvoker.fail(callback, mError_Code_Json_Exception, "params null");
            return;
        }
        try {
            JSONArray functionKeys = params.optJSONArray("functionKeys");
            if(functionKeys == null) {
                CallbackInvoker.fail(callback, mError_Code_Json_Exception, "functionKeys null");
                return;
            }
            JSONObject rootObj = new JSONObject();
            for (int i = 0; i < functionKeys.length(); i++) {
                String key = functionKeys.optString(i);
                if(TextUtils.equals(key, "wifiTransfer")) {
                    rootObj.put("wifiTransfer", enableWifiTransfer());
                } else if (TextUtils.equals(key, "autoMinutes")) {
                    rootObj.put( "autoMinutes", A1FeatureConfig.enableAutoMinutes());
                } else if (TextUtils.equals(key, "deviceFileSync")) {
                    rootObj.put("deviceFileSync", A1FeatureConfig.enableDeviceFileSync());
                } else if (TextUtils.equals(key, "deviceFileDelete")) {
                    rootObj.put("deviceFileDelete", A1FeatureConfig.enableDeviceFileDelete());
                } else if (TextUtils.equals(key, "realtimeTranscription")) {
                    rootObj.put("realtimeTranscription", isFeatureGroup);
                } else if (TextUtils.equals(key, "isEncrypt")) {
                    rootObj.put("isEncrypt", A1FeatureConfig.enableEncrypt());
                } else if (TextUtils.equals(key, "convertAudioFormat")) {
                    rootObj.put("convertAudioFormat", A1FeatureConfig.enableConvertAudioFormat());
                } else if (TextUtils.equals(key, "fileMerge")) {
                    rootObj.put("fileMerge", A1FeatureConfig.enableFileMerge());
                } else if (TextUtils.equals(key, "assistantButtonInfo")) {
                    rootObj.put("assistantButtonInfo", A1FeatureConfig.enableAssistantButtonInfo());
                } else if (TextUtils.equals(key, "deleteAudioFiles")) {
                    rootObj.put("deleteAudioFiles", A1FeatureConfig.enableDeleteAudioFiles());
                } else if (A1FeatureConfig.enableOtaWifiSync() && TextUtils.equals(key, "otaWifiTransfer")) {
                    rootObj.put("otaWifiTransfer", isCurrentIotDeviceSupportOtaWifi());
                } else if (TextUtils.equals(key, "batchMinutesGenerate")) {
                    rootObj.put("batchMinutesGenerate", A1FeatureConfig.enableDeleteAudioFiles());
                } else if (TextUtils.equals(key, "multiDeviceSwitch")) {
                    rootObj.put("multiDeviceSwitch", A1FeatureConfig.enableMultiDeviceSwitch());
                } else if (TextUtils.equals(key, "fullbandSpeech")) {
                    rootObj.put("fullbandSpeech", isFullbandSpeechEnabled());
                } else if (TextUtils.equals(key, "audioClip")) {
                    rootObj.put("audioClip", A1FeatureConfig.enableAudioClip());
                } else if (TextUtils.equals(key, "noteMark")) {
                    rootObj.put("noteMark", isNoteMarkEnabled());
                } else if (TextUtils.equals(key, "canRename")) {
                    rootObj.put("canRename", A1FeatureConfig.enableRename());
                } else if (TextUtils.equals(key, "recordVoiceprint")) {
                    rootObj.put("recordVoiceprint", isRecordVoiceprintEnabledFlag());
                } else if (TextUtils.equals(key, "geoLocation")) {
                    rootObj.put("geoLocation", A1FeatureConfig.enableGeoLocation());
                }
            }
            CallbackInvoker.success(callback, rootObj);
        } catch (Exception e) {
            DingerLogger.log(TAG, "[grayConfig] exception: ", e.getMessage());
            CallbackInvoker.fail(callback, "3", "response error");
        }
    }

    /**
     * Both the feature flag and the device ability must agree before the page shows voiceprint
     * recording.
     */
    public final boolean isRecordVoiceprintEnabledFlag() {
        return A1FeatureConfig.enableRecordVoiceprint() && DeviceAbility.supportVoiceprint();
    }

    /**
     * Both the feature flag and the device ability must agree before note marks are shown.
     */
    public final boolean isNoteMarkEnabled() {
        return A1FeatureConfig.enableNoteMark() && DeviceAbility.supportNoteMark();
    }


    /**
     * Returns DingerManager's current header as it stands, and may be null.
     */
    @Nullable
    @Override
    public DingerHeader getCurrentStatus() {
        return DingerManager.getInstance().getDingerHeader();
    }

    @Override
    public void unregisterPushHandler(DingerInterface.PushHandler pushHandler) {
        DingerManager.getInstance().unregistPushHandler(pushHandler);
    }

    @Override
    public void unregisterStatusCallback(DingerCallback<DingerHeader> callback) {
        DingerManager.getInstance().unregisterDingerCallback(callback);
    }

    @Override
    public void unregisterEventObserver(IDingerEventObserver iDingerEventObserver) {
        DingerManager.getInstance().getDingerEventBus().removeObserver(iDingerEventObserver);
    }

    /**
     * Chooses the device with the largest last_active_time property. It returns 0 for an empty
     * list and the only id for a single device. Otherwise it starts from the first device. For
     * example, times 100, empty and 300 pick the third device, and if none has a time the first
     * device is kept.
     */
    public final long getLastActivityDeviceId(List<DeviceModel> deviceModelList) {
        long deviceId = 0;
        long lastActiveTime = 0;
        if (deviceModelList == null || deviceModelList.isEmpty()) {
            return deviceId;
        }
        if (1 == deviceModelList.size()) {
            return deviceModelList.get(0).deviceId.intValue();
        }
        deviceId = deviceModelList.get(0).deviceId.intValue();
        for (DeviceModel deviceModel : deviceModelList) {
            String last_active_time = DeviceInfoManager.getInstance().getDeviceProperty(deviceModel.deviceProperties, "last_active_time");
            if (!TextUtils.isEmpty(last_active_time) && NumberParser.parseLong(last_active_time) > lastActiveTime) {
                deviceId = deviceModel.deviceId.intValue();
                lastActiveTime = NumberParser.parseLong(last_active_time);
            }
        }
        NotifyLogger.log(TAG, "[getLastActivityDeviceId] lastActivityDeviceId: " + deviceId);
        return deviceId;
    }

    /**
     * Fetches the user's bound devices from the server. It caches each device's last sync fid and
     * the current device's shown name, stores a coarse location when allowed, saves the list and
     * answers it through assembleDeviceList. If the server fails, the cached list is used. An
     * empty result answers {"deviceList": []}.
     */
    public final void queryDeviceList(Callback<JSONObject> callback) {
        if (!checkInitialized("queryDeviceList", callback)) {
            return;
        }
        NotifyLogger.log(TAG, "[QueryDeviceList]");
        DeviceService.queryUserBindDevices(new Callback<QueryUserBindDevicesResultModel>() {
            @Override
            public void onSuccess(@Nullable QueryUserBindDevicesResultModel queryUserBindDevicesResultModel) {

                if (queryUserBindDevicesResultModel != null && queryUserBindDevicesResultModel.deviceModel != null && !queryUserBindDevicesResultModel.deviceModel.isEmpty()) {
                    // Each device's last_sync_fid property is stored for later use, but only when
                    // both ids parse and neither is -1.
                    if (A1FeatureConfig.enableWifiTransferGray()) {
                        for (DeviceModel deviceModel : queryUserBindDevicesResultModel.deviceModel) {
                            if (deviceModel != null && deviceModel.deviceId != null) {
                                String sync = DeviceInfoManager.getInstance().getDeviceProperty(deviceModel.deviceProperties, "last_sync_fid");
                                long deviceId = NumberParser.toLong(deviceModel.deviceId, -1);
                                long fid = NumberParser.parseLongOrDefault(sync, -1L);
                                if (fid != -1 && deviceId != -1) {
                                    AiClipGuideHelper.saveLastSyncFid(deviceId, fid);
                                }
                            }
                        }
                    }
                    if (A1FeatureConfig.enableShownName()) {
                        for (DeviceModel deviceModel : queryUserBindDevicesResultModel.deviceModel) {
                            if (deviceModel != null && deviceModel.deviceId != null) {
                                String shownName = DeviceInfoManager.getInstance().getDeviceProperty(deviceModel.deviceProperties, "shown_name");
                                long saveDeviceId = NumberParser.toLong(deviceModel.deviceId, -1);
                                NotifyLogger.log(TAG, "[QueryDeviceList] save deviceId: " + saveDeviceId + " ,currentDeviceId: " + DeviceInfoManager.getInstance().getCurrentDeviceId());
                                if (saveDeviceId == DeviceInfoManager.getInstance().getCurrentDeviceId()) {
                                    AiClipGuideHelper.saveShownName(saveDeviceId, shownName);
                                    NotifyLogger.log(TAG, "[QueryDeviceList] save shownName: " + shownName);
                                }
                            }
                        }
                    }

                    // The location step needs the fine-location permission. It picks the better of
                    // the GPS and network last-known fixes, and asks for an address lookup with a
                    // 500 radius. The reverse lookup saves the location only when an address comes
                    // back.
                    if (A1FeatureConfig.enableGeoLocation()) {
                        LocationManager locationManager = (LocationManager) Doraemon.getContext().getSystemService(Context.LOCATION_SERVICE);
                        if (ContextCompat.checkSelfPermission(Doraemon.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            Location gpsLocation = com.alibaba.wireless.security.aopsdk.replace.android.location.LocationManager.getLastKnownLocation(locationManager, LocationManager.GPS_PROVIDER);
                            Location networkLocation = com.alibaba.wireless.security.aopsdk.replace.android.location.LocationManager.getLastKnownLocation(locationManager, LocationManager.NETWORK_PROVIDER);
                            Location bestLocation = pickBetterLocation(gpsLocation, networkLocation);
                            LocationDTO locationDTO = new LocationDTO();
                            if (bestLocation != null) {
                                double latitude = bestLocation.getLatitude();
                                double longitude = bestLocation.getLongitude();
                                locationDTO.latitude = String.valueOf(latitude);
                                locationDTO.longitude = String.valueOf(longitude);

                                final ReGeocodeQuery query = new ReGeocodeQuery(latitude, longitude, 500.0F, "dinger");

                                LocationService.getInstance().fetchReGeocodeAddress(Doraemon.getContext(), query, new DtReGeocodeCallback() {
                                    @Override
                                    public void onAddressFetch(ReGeocodeResult reGeocodeResult) {
                                        if(reGeocodeResult != null && reGeocodeResult.getAddress() != null) {
                                            locationDTO.desc = reGeocodeResult.getAddress().getFormatAddress();
                                            locationDTO.title = reGeocodeResult.getAddress().getTownship();
                                            NotifyLogger.log(TAG, "[QueryDeviceList] locationDTO: " + String.valueOf(locationDTO));
                                            DeviceInfoManager.getInstance().saveLocation(locationDTO);
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        NotifyLogger.log(TAG, "[fetchReGeocodeAddress] onError code: " + code + ", msg: " + msg);
                                    }
                                });
                            }
                        }
                    }
                    // The list is saved before it is assembled, so assembleDeviceList and
                    // setLastActivityDevice see the fresh list.
                    DeviceInfoManager.getInstance().saveDeviceModelList(queryUserBindDevicesResultModel.deviceModel, "QueryDeviceList");

                    assembleDeviceList(queryUserBindDevicesResultModel.deviceModel, callback);
                    return;
                }
                NotifyLogger.log(TAG, "[QueryDeviceList] onSuccess deviceList is empty!");
                if (callback != null) {
                    callback.onSuccess(emptyDeviceListObject());
                }
            }

            @Override
            public void onException(@Nullable String code, @Nullable String reason) {
                NotifyLogger.log(TAG, "[QueryDeviceList] onException s: " + code + ", s1: " + reason);
                List<DeviceModel> deviceModelList = DeviceInfoManager.getInstance().getDeviceModelList();
                if (deviceModelList != null && !deviceModelList.isEmpty()) {
                    assembleDeviceList(deviceModelList, callback);
                    return;
                }
                NotifyLogger.log(TAG, "[QueryDeviceList] deviceModelList is empty!");
                if (callback != null) {
                    callback.onSuccess(emptyDeviceListObject());
                }
            }
        });
    }

    /**
     * Turns each device into H5 JSON. The most recently active device is marked lastSelected and
     * made current. Entries that are null or have a negative id are skipped only with the
     * little-opt flag on. A record-bus event then signals that the list is ready.
     */
    public final void assembleDeviceList(List<DeviceModel> deviceModelList, Callback<JSONObject> callback) {
        long lastActivityDeviceId = getLastActivityDeviceId(deviceModelList);
        JSONArray deviceArray = new JSONArray();
        int i = 0;
        for (DeviceModel deviceModel : deviceModelList) {
            if (mIsLittleOptEnabled && (deviceModel == null || deviceModel.deviceId.intValue() < 0)) {
                DingerLogger.log(TAG, "[ERROR] assembleDeviceList device invalid: ", deviceModel == null ? 0 : deviceModel.deviceId.intValue());
            } else {
                DeviceInfoH5 deviceInfoH5 = DeviceInfoH5.fromDeviceModel(deviceModel);
                // Making the last active device current here is what switches the current device
                // when the list loads.
                if (lastActivityDeviceId == deviceModel.deviceId.intValue()) {
                    deviceInfoH5.lastSelected = true;
                    setLastActivityDevice(deviceModel);
                }
                String deviceStr = new Gson().toJson(deviceInfoH5);
                NotifyLogger.log(TAG, "[QueryDeviceList] index: " + i + " deviceStr: " + deviceStr);
                ++i;
                try {
                    deviceArray.put(new JSONObject(deviceStr));
                } catch (JSONException e) {
                    NotifyLogger.log(TAG, "[QueryDeviceList] index: " + i + " error: " + e.getMessage());
                }

            }
        }

        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put("deviceList", deviceArray);
        } catch (JSONException e) {
            NotifyLogger.log(TAG, "[QueryDeviceList] rootObj.put error: " + e.getMessage());
        }
        DingerManager.getInstance().sendToRecordBus("getDeviceList_success", null);

        if (callback != null) {
            callback.onSuccess(rootObj);
            NotifyLogger.log(TAG, "[QueryDeviceList] rootObj = " + rootObj);
        }
    }

    /**
     * Builds {"deviceList": []}. This is the answer when no devices are bound or cached.
     */
    public final JSONObject emptyDeviceListObject() {
        JSONObject rootObj = new JSONObject();
        JSONArray deviceArray = new JSONArray();
        try {
            rootObj.put("deviceList", deviceArray);
        } catch (JSONException e) {
            NotifyLogger.log(TAG, "getDeviceList e: " + e.getMessage());
        }
        return rootObj;
    }

    /**
     * Answers the bound-device list. With the first-bind fix on and the module not yet ready, it
     * waits 6000 ms, runs checkAndInit and then queries, passing any init failure on. Once ready,
     * it may first start a server file sync. With the fix off, being uninitialised simply fails
     * with code "2".
     */
    @Override
    public void getDeviceList(JSONObject jsonObject, Callback<JSONObject> callback) {
        NotifyLogger.log(TAG, "[getDeviceList]");
        if (enableFixFirstBindConnect) {
            if (!checkInitialized("getDeviceList", null)) {
                NotifyLogger.log(TAG, "[getDeviceList] checkAndInit after delay 5s");
                MainThreadHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkAndInit(new Callback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                queryDeviceList(callback);
                            }

                            @Override
                            public void onException(String errorCode, String msg) {
                                if (callback != null) {
                                    callback.onException(errorCode, msg);
                                }
                            }
                        });
                    }
                }, 6000L);
                return;
            }
            if (A1FeatureConfig.enableSyncServerDeviceFiles()) {
                syncServerDeviceFiles();
            }
        } else if (!checkInitialized("getDeviceList", callback)) {
            return;
        }
        queryDeviceList(callback);
    }

    /**
     * Prefers the fix with the smaller accuracy value, meaning the tighter radius. If either fix
     * is null, the other is returned, and on a tie the second one wins. For example, accuracies of
     * 12 and 30 pick the first.
     */
    public final Location pickBetterLocation(Location location1, Location location2) {
        if (location1 == null) {
            return location2;
        }
        if (location2 == null) {
            return location1;
        }
        return location1.getAccuracy() < location2.getAccuracy() ? location1 : location2;
    }

    /**
     * Makes the device current in DingerManager, then moves the stored current fid forward to the
     * server's last_sync_fid, never back. For example, current 50 and last sync 80 becomes 80,
     * while last sync 30 leaves 50.
     */
    public final void setLastActivityDevice(DeviceModel deviceModel) {
        NotifyLogger.log(TAG, "[setLastActivityDevice] set select deviceId: " + deviceModel.deviceId);
        DingerManager.getInstance().switchCurrentDevice(deviceModel.deviceId.intValue());
        String lastSyncFid = DeviceInfoManager.getInstance().getDeviceProperty(deviceModel.deviceProperties, "last_sync_fid");
        if (!TextUtils.isEmpty(lastSyncFid)) {
            long localLatestFid = NumberParser.parseLong(lastSyncFid);
            long currentFid = FidStore.getInstance().getCurrentFid(deviceModel.deviceId.intValue());
            NotifyLogger.log(TAG, "[getDeviceList] currentFid:" + currentFid + " last_sync_fid: " + localLatestFid + " model.deviceId: " + deviceModel.deviceId);
            if (localLatestFid > currentFid) {
                FidStore.getInstance().setCurrentFid(deviceModel.deviceId.intValue(), localLatestFid);
            }
        }
    }

    /**
     * 同步服务端的设备文件到本地
     */
    public final void syncServerDeviceFiles() {
        // Does nothing before init or without cached devices. A copy of the list is handed to the
        // sync util, so later changes to DeviceInfoManager's list do not affect this run. Success
        // and failure are only logged.
        if (!checkInitialized("syncServerDeviceFiles", null)) {
            return;
        }
        List<DeviceModel> deviceModelList = DeviceInfoManager.getInstance().getDeviceModelList();
        if (CollectionUtils4.isEmpty(deviceModelList)) {
            DingerLogger.log(TAG, "[syncServerDeviceFiles] device count is zero");
            return;
        }

        List<DeviceModel> localDeviceList = new ArrayList<>(deviceModelList);
        DingerLogger.log(TAG, "[syncServerDeviceFiles] deviceList count: ", CollectionUtils4.size(localDeviceList));
        RemoteDeviceFileSyncUtil.syncServerDevicesFilesToLocal(localDeviceList, new Callback<Void>() {
            @Override
            public void onSuccess(Void data) {
                DingerLogger.log(TAG, "[syncServerDeviceFiles] syncServerDevicesFilesToLocal-onSuccess");
            }

            @Override
            public void onException(String errorCode, String msg) {
                DingerLogger.log(TAG, "[syncServerDeviceFiles] syncServerDeviceFiles, syncServerDevicesFilesToLocal-onException, code: ", errorCode, ", reason: ", msg);
            }
        });
    }


}
