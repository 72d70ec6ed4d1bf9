/*
 * Sends requests to a Bluetooth LE audio device and turns its JSON replies into callback results.
 * A typical request method builds a DingerBleRequest (or sends a raw command through
 * DingerAudioTools.SendCmdToDevice), registers an IObserver under the request's msgId with
 * DingerManager, and then passes the bytes to BleBluetoothManager. When DingerManager notifies
 * that msgId, the observer reads the reply through parseBleResponse, which also unregisters it,
 * and reports success or failure to the caller's Callback. Flags from A1FeatureConfig switch on
 * connection checks, command-type checks and extra reply handling. The singleton also holds shared
 * state: the fid being synced, the file-list offset, and the msgIds of pending connect and auth
 * requests, which are set only after getRandom returns.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;
import com.alibaba.dingtalk.dingerimpl.data.DeviceFwInfo;
import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;
import com.alibaba.dingtalk.dingerimpl.data.DingerFileListResult;
import com.alibaba.dingtalk.dingerimpl.data.IotCtrlCommand;
import com.alibaba.dingtalk.dingerimpl.wifi.WifiLinkData;
import com.alibaba.dingtalk.dingerimpl.wifi.WifiType;
import com.alibaba.wukong.auth.AuthService;
import com.android.dingersdk.nativeInterface.DingerAudioTools;
import com.android.dingersdk.nativeInterface.DingerBleRequest;
import com.dingtalk.device.models.DeviceModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description Dinger 设备蓝牙协议处理类
 */
public class DingerBleProtocol {
    /**
     * Log tag passed to the NotifyLogger and DingerLogger calls in this class.
     */
    public String logTag = "BleProtocol";
    /**
     * Last fid passed to syncFile or getFileByFid; both overwrite it before building their
     * request, and getCurrentSyncFid returns it. Starts at 0.
     */
    public long currentSyncFid = 0;
    /**
     * Offset last passed to getFileList; that method asks for files starting one past this value.
     */
    public long fileListFid = 0;
    /**
     * Read once, when the singleton is built, like the other flag fields here, so later config
     * changes do not reach it; getFileList registers a reply observer only when this is true and
     * otherwise sends its request with nobody waiting for the reply.
     */
    public boolean observeFileList = A1FeatureConfig.isSortFileListEnabled();
    
    // sync_file 响应中 code==100 的处理开关
    public boolean opusCheckEnabled = A1FeatureConfig.isSyncFileCode100Enabled();
    
    /**
     * Fix Dinger BLE Request开关控制
     * - 开关打开：请求前检查蓝牙连接状态，并校验部分响应的命令类型
     * - 开关关闭：不进行额外检查
     */
    public final boolean fixDingerBleRequest = A1FeatureConfig.getBooleanConfig("fix_dinger_ble_request", false, true);
    
    // 业务开关
    public final boolean remarkEnabled = A1FeatureConfig.isMarkEnabled();
    /**
     * Read only by sendDefaultSetCommand, together with remarkEnabled: true maps to stream_record
     * 1 and false to 0, while remarkEnabled maps to remark 2 or 0.
     */
    public final boolean streamRecordEnabled = A1FeatureConfig.isRecordingWithSyncFileEnabled();
    
    // msgId管理
    public int authMsgId = 0;
    /**
     * Written by connectDevice once getRandom succeeds, and read by that call's observer at
     * notification time, so the observer matches whichever connect request was sent last;
     * authMsgId plays the same role for preUnbindDevice.
     */
    public int connectMsgId = 0;
    
    /**
     * Returns the instance held by InstanceHolder; the flag fields above are evaluated when that
     * instance is constructed, on first use of the holder.
     */
    public static DingerBleProtocol getInstance() {
        return InstanceHolder.getInstance();
    }

    // ========== 响应处理与日志 ==========
    /**
     * 解析蓝牙响应（核心方法）
     * 
     * @param isCheckCode100Enabled 是否启用 code==100 特殊处理
     * @param msgId                 当前收到的消息 ID
     * @param cmd                   期望的命令类型（用于校验）
     * @param expectedMsgId         期望的消息 ID
     * @param handler               消息观察者（用于注销）
     * @return 解析后的响应 JSONObject，失败返回 null
     */
    public final JSONObject parseBleResponse(boolean isCheckCode100Enabled,
                                        int msgId,
                                        int cmd,
                                        int expectedMsgId,
                                        IObserver<Integer> handler) {
        // 消息 ID 大于期望值，直接丢弃
        if (msgId > expectedMsgId) {
            // Example: a reply msgId of 8 with expectedMsgId 7 ends here with null; 7 against 7,
            // or 6 against 7, go on to the reply lookup.
            NotifyLogger.log(logTag, "[processMsgId] msgId: " + msgId + " > expectMsgId: " + expectedMsgId);
            // The observer is removed on every exit path of this method, so a handler passed in
            // here is unregistered whether the reply succeeds or fails.
            DingerManager.getInstance().unregistMsgIdObserver(msgId, handler);
            return null;
        }
        
        // The raw reply text is fetched from DingerManager by msgId; a null or empty string counts
        // as failure and returns null.
        String msgObj = DingerManager.getInstance().getBleRspMsg(msgId);
        if (msgObj == null || msgObj.isEmpty()) {
            NotifyLogger.log(logTag, "[processMsgId] msg = " + msgObj + " , msgId: " + msgId);
            DingerManager.getInstance().unregistMsgIdObserver(msgId, handler);
            return null;
        }
        
        NotifyLogger.log(logTag, "[processMsgId] recv msgId: " + msgId + " msg: " + msgObj);
        // 已获取到响应消息，注销观察者
        DingerManager.getInstance().unregistMsgIdObserver(msgId, handler);
        
        // Invalid JSON, or a body that is not a JSON object, throws inside this try and ends in
        // the catch with null; so any non-null result from this method carries a JSON object under
        // body.
        try {
            JSONObject resJsonObj = new JSONObject(msgObj);
            // 命令类型校验
            if (fixDingerBleRequest && cmd > 0 && resJsonObj.has("cmd")
                    && resJsonObj.optInt("cmd") != cmd) {
                // The command-type check runs only when fixDingerBleRequest is on, cmd is positive
                // and the reply has a cmd field, so passing cmd 0 turns it off. Example: cmd 306
                // against a reply cmd of 305 returns null.
                NotifyLogger.log(logTag, "[processMsgId] failed:cmd: " + cmd + " != " + resJsonObj.optInt("cmd"));
                return null;
            }
            
            // 检查是否有 body 字段
            if (!resJsonObj.has("body")) {
                // A reply without body fails even when the id and command matched.
                NotifyLogger.log(logTag, "[processMsgId] has no body!");
                return null;
            }
            
            JSONObject smartHardwareBody = resJsonObj.getJSONObject("body");
            // 如果没有 code 字段，默认是成功的
            if (!smartHardwareBody.has("code")) {
                // A body without code counts as success and the whole reply, not just the body, is
                // returned; e.g. {"body":{"random":"x"}} passes here.
                NotifyLogger.log(logTag, "[processMsgId] not found code, default success!");
                return resJsonObj;
            }
            
            // 有 code 字段，进行状态码校验
            int code = smartHardwareBody.optInt("code");
            NotifyLogger.log(logTag, "[processMsgId] code: " + code);
            
            // code == 200 总是成功
            if (code == 200) {
                // Only 200 succeeds in every case; optInt yields 0 for a missing or non-numeric
                // code, which falls through to null below.
                return resJsonObj;
            }
            
            // code == 100 的特殊处理
            // 如果启用了 code==100 特殊处理且是 100，也返回成功
            if (isCheckCode100Enabled && code == 100) {
                // syncFile is the only caller that can pass true, through opusCheckEnabled;
                // parseResponse passes false. Example: code 100 with the flag off returns null,
                // with it on returns the whole reply.
                return resJsonObj;
            }
            
            // Any other code, such as 400 or 0, is a failure.
            return null;
        } catch (Exception e) {
            // Parse errors are logged with the raw text and reported as null, the same result as
            // every other failure here.
            NotifyLogger.log(logTag, "[processMsgId] recv msgId: " + msgId + " msg: " + msgObj + " parse error");
            return null;
        }
    }

    /**
     * 带命令类型校验的响应接收.
     *
     * @param msgId 当前收到的消息 ID
     * @param cmd 期望的命令类型
     * @param expectedMsgId 期望的消息 ID
     * @param handler 消息观察者
     * @return 解析后的响应 JSONObject，失败返回 null
     */
    public final JSONObject parseResponse(int msgId, int cmd, int expectedMsgId, IObserver<Integer> handler) {
        // Passes false so a code of 100 counts as failure; the cmd check still depends on
        // fixDingerBleRequest and a positive cmd.
        return parseBleResponse(
                false, // 不校验 code==100
                msgId,
                cmd,
                expectedMsgId,
                handler
        );
    }

    /**
     * 无命令类型校验的响应接收.
     *
     * 适用于不需要校验命令类型的简单场景，仅校验消息 ID 和状态码。
     *
     * @param msgId 当前收到的消息 ID
     * @param expectedMsgId 期望的消息 ID
     * @param handler 消息观察者
     * @return 解析后的响应 JSONObject，失败返回 null
     */
    public final JSONObject receiveResponse(int msgId, int expectedMsgId, IObserver<Integer> handler) {
        // cmd 0 disables the command-type check and leaves only the msgId, body and code rules of
        // parseBleResponse.
        return parseResponse(msgId, 0, expectedMsgId, handler);
    }

    /**
     * 查询固件版本信息.
     *
     * 向设备发送获取固件版本的请求，设备返回当前版本和可用升级状态。
     *
     * @param fid 设备 ID
     * @param latestVersion 最新版本号
     * @param callback 回调，返回固件信息或错误
     */
    public void queryFwVersion(long fid, String latestVersion, Callback<DeviceFwInfo> callback) {
        // rejectIfNotConnected has already failed the callback when it returns true, so the method
        // just stops before building anything.
        if (rejectIfNotConnected("queryBleFwVersion", callback)) return;
        
        // The request's msgId, assigned here, is the key that ties the later reply to this call.
        DingerBleRequest request = DingerAudioTools.BuildGetFwVersionReq(latestVersion);
        NotifyLogger.log(logTag, "[queryBleFwVersion] deviceId: " + fid + " newVer: " + latestVersion
                + " msgId: " + request.msgId);
        
        // Without a callback no observer is registered and the request is still sent, with nobody
        // reading the reply.
        if (callback != null) {
            IObserver<Integer> handler = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    // Notifications for other ids are ignored and leave this observer registered;
                    // only the matching id reaches receiveResponse, which unregisters it.
                    if (msgId != request.msgId) {
                        return;
                    }
                    
                    // Success needs a JSON object body whose code is 200 or absent; code 100 fails
                    // here because receiveResponse does not accept it.
                    JSONObject resJsonObj = receiveResponse(msgId, request.msgId, this);
                    if (resJsonObj == null || !resJsonObj.has("body")) {
                        NotifyLogger.log(logTag, "[queryBleFwVersion] failed!");
                        callback.onException("2", "queryBleFwVersion failed");
                        return;
                    }
                    
                    // 解析固件信息
                    JSONObject body = resJsonObj.optJSONObject("body");
                    // Missing fields keep the opt defaults: upgrade false, cur_ver an empty string
                    // and offset 0.
                    DeviceFwInfo fwInfo = new DeviceFwInfo();
                    if (body != null) {
                        fwInfo.upgrade = body.optBoolean("upgrade");
                        fwInfo.cur_ver = body.optString("cur_ver");
                        fwInfo.offset = body.optInt("offset");
                    } else {
                        NotifyLogger.log(logTag, "[queryBleFwVersion] body is null");
                        callback.onException("2", "queryBleFwVersion failed");
                        return;
                    }
                    NotifyLogger.log(logTag, "[queryBleFwVersion] success");
                    callback.onSuccess(fwInfo);
                }
            };
            // Registered before sendBleMessage so the observer is in place before the device can
            // answer.
            DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
        }
        
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "queryBleFwVersion");
    }

    /**
     * 记录操作请求.
     *
     * 向设备发送录音操作指令。
     *
     * @param operation 操作类型
     * @param callback 回调，返回 JSONObject 操作结果或错误
     */
    public void recordOperation(String operation, Callback<JSONObject> callback) {
        if (rejectIfNotConnected("recordOperation", callback)) return;
        
        // operation goes into the request and is also used as the send tag at the end of the
        // method.
        DingerBleRequest request = DingerAudioTools.BuildRecordOptReq(operation);
        NotifyLogger.log(logTag, "[recordOperation] optStr: " + operation);
        
        if (callback != null) {
            IObserver<Integer> handler = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) {
                        return;
                    }
                    
                    // The whole reply object, not just its body, is passed to the caller on
                    // success.
                    JSONObject resJsonObj = receiveResponse(msgId, request.msgId, this);
                    if (resJsonObj == null) {
                        NotifyLogger.log(logTag, "[recordOperation] failed!");
                        callback.onException("2", "recordOperation failed");
                        return;
                    }
                    
                    NotifyLogger.log(logTag, "[recordOperation] success");
                    callback.onSuccess(resJsonObj);
                }
            };
            DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
        }
        
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, operation);
    }

    // ========== 设备控制相关 ==========
    /**
     * 同步设备状态.
     *
     * 从设备拉取当前状态信息（电池、存储等），并缓存到本地数据存储中。
     *
     * @param fid 设备 ID
     * @param callback 回调，返回设备状态或错误
     */
    public synchronized void getDeviceStatus(long fid, Callback<DingerDeviceStatus> callback) {
        // The method is synchronized on the singleton, so concurrent callers build and register
        // their requests one at a time.
        if (rejectIfNotConnected("getDeviceStatus", callback)) return;
        
        DingerBleRequest request = DingerAudioTools.BuildSyncDeviceStatusReq();
        
        Callback<DingerDeviceStatus> finalCallback = callback;
        // With fixDingerBleRequest on, the caller's callback is wrapped in a MsgCallback tagged
        // with the method name and msgId, and the observer reports through that wrapper instead of
        // the raw callback.
        if (fixDingerBleRequest && callback != null) {
            finalCallback = new MsgCallback<>("getDeviceStatus", request.msgId, callback);
        }
        
        if (finalCallback != null) {
            // Copied into a local that is assigned once, because finalCallback is reassigned above
            // and so cannot be captured by the anonymous observer.
            Callback<DingerDeviceStatus> finalCallback2 = finalCallback;
            IObserver<Integer> handler = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) {
                        return;
                    }
                    
                    // With the flag on, a reply whose cmd field is not 306 is rejected; with it
                    // off, 0 skips the command check.
                    JSONObject resJsonObj = parseResponse(msgId,
                            fixDingerBleRequest ? 306 : 0,
                            request.msgId, this);
                    if (resJsonObj == null || !resJsonObj.has("body")) {
                        NotifyLogger.log(logTag, "[getDeviceStatus] failed!");
                        finalCallback2.onException("2", "getDeviceStatus failed");
                        return;
                    }
                    
                    NotifyLogger.log(logTag, "[getDeviceStatus] success");
                    JSONObject body = resJsonObj.optJSONObject("body");
                    DingerDeviceStatus info = new DingerDeviceStatus();
                    // Values use opt defaults, so a missing text field becomes an empty string and
                    // a missing number becomes 0.
                    info.audio_status = body.optString("audio_status");
                    info.fid = body.optString("fid");
                    info.duration = body.optInt("duration");
                    info.battery_percent = body.optInt("battery_percent");
                    info.storage_total_size = body.optInt("storage_total_size");
                    info.storage_remain = body.optInt("storage_remain");
                    info.version = body.optString("version");
                    // The nickname comes from the locally known device model for fid, not from the
                    // reply; with no model, deviceName stays unset.
                    if (A1FeatureConfig.isDeviceStatusEnabled()) {
                        DeviceModel deviceModel = DeviceInfoManager.getInstance().getDeviceModel(fid);
                        if (deviceModel != null) {
                            info.deviceName = deviceModel.deviceNick; // 填充设备昵称
                        }
                    }
                    
                    // 保存到数据存储
                    DeviceStatusStore.getInstance().put(fid, info);
                    
                    // The status is put into DeviceStatusStore before the optional identity fields
                    // below are filled in on the same object.
                    if (A1FeatureConfig.isStatisticEnabled()) {
                        ErrorReporter.report(info);
                    }
                    
                    // 扩展字段（可选）
                    if (A1FeatureConfig.isAssistantButtonInfoEnabled()) {
                        // These identity fields are filled only under their flag, from
                        // DeviceInfoManager, keyed by the fid passed to this method rather than
                        // the fid text in the reply.
                        info.deviceId = fid;
                        info.sn = DeviceInfoManager.getInstance().getDeviceSn(fid);
                        info.accountId = DeviceInfoManager.getInstance().getAccountId(fid);
                        info.accountType = DeviceInfoManager.getInstance().getAccountType(fid);
                    }
                    
                    // Logs the whole status as JSON through Gson, including any identity fields
                    // set just above.
                    NotifyLogger.log(logTag, "[getDeviceStatus] info: " + new Gson().toJson(info));
                    finalCallback2.onSuccess(info);
                }
            };
            DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
        }
        
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "getDeviceStatus");
    }

    /**
     * 开启WiFi热点.
     *
     * 命令设备开启 WiFi 热点。
     *
     * @param hotspot WiFi 热点类型
     * @param callback 回调，返回 WiFi 连接数据或错误
     */
    public void openWifiAp(@NonNull WifiType hotspot, Callback<WifiLinkData> callback) {
        // With this flag on, the caller's callback is wrapped in an adapter that forwards through
        // CallbackUtils; since the adapter is never null, sendOpenApRequest registers a reply
        // observer even when the caller passed no callback.
        if (A1FeatureConfig.isWifiTransferOpt1030Enabled()) {
            sendOpenApRequest(hotspot, new Callback<WifiLinkData>() {
                @Override
                public void onSuccess(WifiLinkData result) {
                    CallbackUtils.success(callback, result);
                }

                @Override
                public void onException(String errcode, String msg) {
                    CallbackUtils.failure(callback, errcode, msg);
                }
            });
        } else {
            // Flag off: the callback is passed through as is, so a null callback means no observer
            // is registered.
            sendOpenApRequest(hotspot, callback);
        }
    }

    /**
     * 关闭WiFi热点.
     *
     * 命令设备关闭 WiFi 热点。
     *
     * @param callback 回调，无返回值
     */
    public void closeWifiAp(Callback<Void> callback) {
        // Same wrapping rule as openWifiAp: on the flag path the forwarding adapter always exists,
        // so an observer is always registered.
        if (A1FeatureConfig.isWifiTransferOpt1030Enabled()) {
            sendCloseApRequest(new Callback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    CallbackUtils.success(callback, null);
                }

                @Override
                public void onException(String errcode, String msg) {
                    CallbackUtils.failure(callback, errcode, msg);
                }
            });
        } else {
            sendCloseApRequest(callback);
        }
    }

    /**
     * 开启WiFi热点（实际实现）.
     *
     * @param hotspot WiFi 热点类型
     * @param callback 回调，返回 WiFi 连接数据或错误
     */
    public final void sendOpenApRequest(@NonNull WifiType hotspot, Callback<WifiLinkData> callback) {
        if (rejectIfNotConnected("openAp", callback)) return;

        // Chooses the transport: true sends a JSON command right away through sendCmdToDevice,
        // false builds a DingerBleRequest that is sent only at the end of this method.
        boolean otaWifiSync = A1FeatureConfig.isOtaWifiSyncEnabled();
        Callback<WifiLinkData> finalCallback = null;
        int msgId;
        DingerBleRequest request = null;

        if (otaWifiSync) {
            // Example: after buildCmdRequest adds did, the payload becomes {"did": <app device
            // id>, "type": <hotspot value>}.
            Map<String, Object> params = new HashMap<>();
            params.put("type", hotspot.getValue());
            JSONObject reqObject = buildCmdRequest(params);
            // buildCmdRequest returns null when the app device id is empty or the JSON could not
            // be built.
            if (reqObject == null) {
                DingerLogger.log(logTag, "[openAp] build request params failed! reqObject null");
                if (callback != null) {
                    callback.onException("2", "params invalid");
                }
                return;
            }
            // On this path the command goes out in this call; the msgId it returns is the id the
            // observer below waits for.
            msgId = sendCmdToDevice(288, reqObject);
            // A msgId of 0 is treated as a failed send and reported with code "2".
            if (msgId == 0) {
                DingerLogger.log(logTag, "[openAp] sendCmdToDevice failed! msgId is 0");
                if (callback != null) {
                    callback.onException("2", "openAp send failed");
                }
                return;
            }
        } else {
            request = DingerAudioTools.BuildOpenAPReq();
            if (request == null) {
                DingerLogger.log(logTag, "[openAp] BuildOpenAPReq failed! request is null!");
                if (callback != null) {
                    callback.onException("2", "openAp BuildOpenAPReq result null");
                }
                return;
            }
            msgId = request.msgId;
        }

        if (callback != null) {
            // Any non-null callback is wrapped in a MsgCallback tagged "openAp" with the msgId,
            // whichever path built the request.
            finalCallback = new MsgCallback<>("openAp", msgId, callback);
        }

        if (finalCallback != null) {
            // The observer's own parameter is also named msgId and shadows the outer variable, so
            // the request id is captured under another name.
            int requestMsgId = msgId;
            Callback<WifiLinkData> finalCallback2 = finalCallback;
            IObserver<Integer> handler = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != requestMsgId) {
                        return;
                    }

                    JSONObject resJsonObj = receiveResponse(msgId, requestMsgId, this);
                    if (resJsonObj != null) {
                        DingerLogger.log(logTag, "[openAp] bleCallback success, msgObj: ",
                                resJsonObj.toString());
                    }
                    // Success needs ssid, passwd and url all non-empty; optString gives an empty
                    // string for a missing key, so a missing field fails the same way as an empty
                    // one.
                    if (resJsonObj != null && resJsonObj.has("body")) {
                        JSONObject body = resJsonObj.optJSONObject("body");
                        if (body != null) {
                            String ssid = body.optString("ssid");
                            String passwd = body.optString("passwd");
                            String url = body.optString("url");
                            String ip = null;
                            int port = 0;
                            // The flag is read again when the reply arrives; ip stays null and
                            // port 0 unless it is on at that moment.
                            if (A1FeatureConfig.isOtaWifiSyncEnabled()) {
                                ip = body.optString("ip");
                                port = body.optInt("port");
                            }
                            if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(passwd) && !TextUtils.isEmpty(url)) {
                                WifiLinkData result = new WifiLinkData(ssid, passwd, url, ip, port);
                                finalCallback2.onSuccess(result);
                                return;
                            }
                        }
                    }
                    DingerLogger.log(logTag, "[openAp] bleCallback failed, msgObj invalid");
                    // Every failure after a reply, whether null reply, missing body or an empty
                    // required field, reports code "3"; failures before sending use "2".
                    finalCallback2.onException("3", "openAp failed");
                }
            };
            DingerManager.getInstance().registMsgIdObserver(msgId, handler);
        }

        DingerLogger.log(logTag, "[openAp] msgId: ", msgId);
        // Only the non-OTA path still has bytes to send; on the OTA path request is still null and
        // the command already left through sendCmdToDevice.
        if (!otaWifiSync) {
            BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "openAp");
        }
    }

    /**
     * 关闭WiFi热点（实际实现）.
     *
     * @param callback 回调，无返回值
     */
    public final void sendCloseApRequest(Callback<Void> callback) {
        if (rejectIfNotConnected("closeAp", callback)) return;

        // A null request fails with code "2" before any observer is registered.
        DingerBleRequest request = DingerAudioTools.BuildCloseAPReq();
        if (request == null) {
            DingerLogger.log(logTag, "[closeAp] BuildCloseAPReq failed! request is null!");
            if (callback != null) {
                callback.onException("2", "closeAp BuildCloseAPReq result null");
            }
            return;
        }

        // A non-null callback is always wrapped in a MsgCallback tagged "closeAp"; unlike
        // getDeviceStatus, no flag decides this.
        Callback<Void> finalCallback = callback != null
                ? new MsgCallback<>("closeAp", request.msgId, callback)
                : null;
        if (finalCallback != null) {
            Callback<Void> finalCallback2 = finalCallback;
            IObserver<Integer> handler = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) {
                        return;
                    }

                    // Any reply that receiveResponse accepts counts as closed; the body content is
                    // not read.
                    JSONObject resJsonObj = receiveResponse(msgId, request.msgId, this);
                    if (resJsonObj != null) {
                        DingerLogger.log(logTag, "[closeAp] bleCallback success");
                        finalCallback2.onSuccess(null);
                    } else {
                        DingerLogger.log(logTag, "[closeAp] bleCallback failed, msgObj is null");
                        finalCallback2.onException("3", "closeAp failed");
                    }
                }
            };
            DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
        }

        DingerLogger.log(logTag, "[closeAp] msgId: ", request.msgId);
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "closeAp");
    }

    /**
     * 发送远程控制命令.
     *
     * 向设备发送远程控制命令，执行特定的动作。
     *
     * @param ctrlKey 控制命令类型
     * @param callback 回调，返回 JSONObject 操作结果或错误
     */
    public void sysControl(@NonNull IotCtrlCommand ctrlKey, Callback<JSONObject> callback) {
        if (rejectIfNotConnected("sysControl", callback)) return;
        // The enum's getValue() is sent as the control key, with a fixed second argument of 0.
        DingerBleRequest request = DingerAudioTools.BuildSysControlReq(ctrlKey.getValue(), 0);
        if (request == null) {
            DingerLogger.log(logTag, "[sysControl] failed! request is null!");
            if (callback != null) {
                callback.onException("2", "sysControl request is null");
            }
            return;
        }

        DingerLogger.log(logTag, "[sysControl] ctrlKey: ", ctrlKey.name(), ", msgId: ", request.msgId);
        // The observer is registered even when callback is null; it still unregisters itself
        // through receiveResponse, and every use of callback is null-checked.
        IObserver<Integer> handler = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                if (msgId != request.msgId) {
                    return;
                }

                JSONObject msgObj = receiveResponse(msgId, request.msgId, this);
                if (msgObj != null) {
                    DingerLogger.log(logTag, "[sysControl] result success, ctrlKey: ",
                            ctrlKey.name(), ", msgId: ", request.msgId);
                    if (callback != null) {
                        callback.onSuccess(msgObj);
                    }
                } else {
                    DingerLogger.log(logTag, "[sysControl] result failed, ctrlKey: ",
                            ctrlKey.name(), ", msgId: ", request.msgId);
                    if (callback != null) {
                        callback.onException("3", "sysControl failed");
                    }
                }
            }
        };

        DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
        // The send tag includes the enum constant's name after "sysControl ".
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "sysControl " + ctrlKey.name());
    }

    /**
     * 解绑设备.
     *
     * 向设备发送重置请求以解除绑定。
     *
     * @param callback 回调，返回 JSONObject 操作结果或错误
     */
    public void unbindDevice(Callback<JSONObject> callback) {
        if (rejectIfNotConnected("unbindDevice", callback)) {
            return;
        }

        NotifyLogger.log(logTag, "[unbindDevice]");
        DingerBleRequest request = DingerAudioTools.BuildResetDeviceReq();

        // The observer is registered whether or not a callback was given; each use of callback
        // inside is null-checked.
        IObserver<Integer> handler = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                if (msgId != request.msgId) {
                    return;
                }

                JSONObject resJsonObj = receiveResponse(msgId, request.msgId, this);
                // Any reply that passes receiveResponse counts as unbound, and the reply is passed
                // on without its body being read.
                if (resJsonObj != null) {
                    NotifyLogger.log(logTag, "[UnbindDevice] unbind success");
                    if (callback != null) {
                        callback.onSuccess(resJsonObj);
                    }
                } else {
                    NotifyLogger.log(logTag, "[UnbindDevice] unbind failed!");
                    if (callback != null) {
                        callback.onException("2", "unbind failed");
                    }
                }
            }
        };
        DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "unbindDevice");
    }

    /**
     * 发送命令到设备
     */
    public final int sendCmdToDevice(int cmdType, @NonNull JSONObject reqObject) {
        // Serializes the JSON and passes it with the command code to
        // DingerAudioTools.SendCmdToDevice; the caller in this class does not pass anything to
        // sendBleMessage afterwards and treats a returned msgId of 0 as a failed send.
        String json = reqObject.toString();
        DingerLogger.log(logTag, "[sendCmdToDevice] cmd: ", cmdType, ", body: ", json);
        int msgId = DingerAudioTools.SendCmdToDevice(cmdType, json);
        return msgId;
    }

    /**
     * 构建发送给设备的命令参数，包含 did 和传入的参数
     */
    public final JSONObject buildCmdRequest(@NonNull Map<String, Object> params) {
        // Returns null when the app's device id is empty, so callers have to handle a null result.
        String did = AuthService.getInstance().getDeviceId();
        if (TextUtils.isEmpty(did)) {
            return null;
        }
        JSONObject reqObject = null;
        try {
            reqObject = new JSONObject();
            // did is put first, so a params entry whose key is did replaces it.
            reqObject.put("did", did);
            // 遍历外部传递进来的参数集合
            for (String key : params.keySet()) {
                // Android's JSONObject.put removes the key when the value is null, so null-valued
                // params are left out; a null key throws and lands in the catch.
                reqObject.put(key, params.get(key));
            }
        } catch (Exception e) {
            DingerLogger.log(logTag, "[buildCmdToDeviceRequest] error: ", Log.getStackTraceString(e));
            // In debug builds the error is rethrown as a RuntimeException; otherwise null is
            // returned, the same as for an empty device id.
            if (DingerLogger.isDebug()) {
                throw new RuntimeException(e);
            }
            return null;
        }
        return reqObject;
    }

    /**
     * 取消文件同步.
     * 
     * 向设备发送取消文件同步请求。
     * 
     * @param callback 回调，取消成功或错误信息
     */
    public void cancelFileSync(Callback<Void> callback) {
        if (rejectIfNotConnected("cancelFileSync", callback)) return;

        // A null request fails with code "2" before any observer exists.
        DingerBleRequest request = DingerAudioTools.BuildFileSyncCancleReq();
        if (request == null) {
            DingerLogger.log(logTag, "[cancelFileSync] BuildFileSyncCancleReq failed! request is null!");
            if (callback != null) {
                callback.onException("2", "cancelFileSync BuildFileSyncCancleReq result null");
            }
            return;
        }

        // A non-null callback is always wrapped in a MsgCallback tagged "cancelFileSync" together
        // with the request's msgId.
        Callback<Void> finalCallback = callback != null
                ? new MsgCallback<>("cancelFileSync", request.msgId, callback)
                : null;
        if (finalCallback != null) {
            Callback<Void> finalCallback2 = finalCallback;
            IObserver<Integer> handler = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) {
                        return;
                    }

                    // Any accepted reply is success; a rejected or missing reply reports code "3".
                    JSONObject resJsonObj = receiveResponse(msgId, request.msgId, this);
                    if (resJsonObj != null) {
                        DingerLogger.log(logTag, "[cancelFileSync] bleCallback success");
                        finalCallback2.onSuccess(null);
                    } else {
                        DingerLogger.log(logTag, "[cancelFileSync] bleCallback failed, msgObj is null");
                        finalCallback2.onException("3", "cancelFileSync failed");
                    }
                }
            };
            DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
        }

        DingerLogger.log(logTag, "[cancelFileSync] msgId: ", request.msgId);
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "cancelFileSync");
    }

    /**
     * Returns true after failing the callback with code "2" only when fixDingerBleRequest is on
     * and BleBluetoothManager reports no link; with the flag off, or with a live link, it returns
     * false and the caller goes on. Callers return at once on true, so nothing is built or
     * registered.
     */
    public final <T> boolean rejectIfNotConnected(String callbackKey, Callback<T> callback) {
        if (!fixDingerBleRequest || BleBluetoothManager.getInstance().isConnect()) {
            return false;
        }
        NotifyLogger.log(logTag, "[" + callbackKey + "] ble not connect!");
        // callbackKey is used both as the log label and in the error text, e.g. "getRandom failed,
        // ble not connect".
        CallbackUtils.failure(callback, "2", callbackKey + " failed, ble not connect");
        return true;
    }

    /**
     * 发送连接设备请求.
     * 
     * 先获取随机数，再向设备发送包含加密认证信息的连接请求。
     * 
     * @param fid 设备 ID
     * @param callback 回调，连接成功或错误信息
     */
    public void connectDevice(long fid, Callback<JSONObject> callback) {
        if (rejectIfNotConnected("connectDeviceReq", callback)) return;
        
        // An empty secret fails before any random number is requested, since the secret is what
        // encrypts the random value below.
        String devSecret = DeviceInfoManager.getInstance().getDeviceSecret(fid);
        if (TextUtils.isEmpty(devSecret)) {
            NotifyLogger.log(logTag, "[connectDeviceReq] devSecret is empty!");
            if (callback != null) {
                callback.onException("2", "devSecret is empty");
            }
            return;
        }
        
        NotifyLogger.log(logTag, "[mBluetoothObserve] deviceId: " + fid);
        
        // Created now but registered only after getRandom succeeds and the connect request's msgId
        // is known; it compares against the connectMsgId field, not a captured value.
        IObserver<Integer> handler = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                if (msgId != connectMsgId) {
                    return;
                }
                
                // Any reply accepted by receiveResponse is passed to the caller as the connect
                // result.
                JSONObject resJsonObj = receiveResponse(msgId, connectMsgId, this);
                if (resJsonObj != null) {
                    NotifyLogger.log(logTag, "[authCallback] BuildAuthReq success! start unbind");
                    if (callback != null) {
                        callback.onSuccess(resJsonObj);
                    }
                } else {
                    NotifyLogger.log(logTag, "[authCallback] msgObj is null!");
                    if (callback != null) {
                        callback.onException("2", "BuildAuthReq failed");
                    }
                }
            }
        };
        
        // getRandom fails when corpId is empty, and that error reaches this caller through the
        // onException below.
        final String corpId = DeviceInfoManager.getInstance().getCorpId(fid);
        getRandom(corpId, new Callback<String>() {
            @Override
            public void onSuccess(String randomStr) {
                // The device's random value is encrypted with the stored device secret and sent
                // back together with corpId, the SDK id and the current time in whole seconds;
                // e.g. 12345678 ms becomes "12345".
                String encryptData = DingerAudioTools.AESEncrypt(devSecret, randomStr);
                String sdkId = DeviceCapabilityChecker.getSdkId();
                DingerBleRequest request = DingerAudioTools.BuildConnectDeviceReq(
                        corpId, encryptData, sdkId, String.valueOf(System.currentTimeMillis() / 1000));
                
                // Stored in the shared field before registering, so the observer above matches
                // this request's reply when it is notified.
                connectMsgId = request.msgId;
                DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
                BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "connectDeviceReq");
            }
            
            @Override
            public void onException(String code, String msg) {
                // Errors from getRandom, including its own connection check, are passed through
                // with their original code and message.
                if (callback != null) {
                    callback.onException(code, msg);
                }
            }
        });
    }

    /**
     * 获取随机数.
     * 
     * 向设备请求随机数，用于加密认证信息。
     * 
     * @param corpId 公司ID
     * @param callback 回调，返回随机数或错误信息
     */
    public void getRandom(String corpId, Callback<String> callback) {
        if (rejectIfNotConnected("getRandom", callback)) return;
        
        // An empty corpId fails before any request is built.
        if (TextUtils.isEmpty(corpId)) {
            if (callback != null) {
                callback.onException("2", "corpId is empty!");
            }
            return;
        }
        
        // A null request fails with code "2" and nothing is registered or sent.
        DingerBleRequest request = DingerAudioTools.BuildGetRandom(corpId);
        if (request == null) {
            NotifyLogger.log(logTag, "[getRandom] failed! request is null!");
            if (callback != null) {
                callback.onException("2", "mobileId or request is null!");
            }
            return;
        }
        
        NotifyLogger.log(logTag, "[getRandom] msgId: " + request.msgId);
        
        IObserver<Integer> handler = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                if (msgId != request.msgId) {
                    return;
                }
                
                // A null reply fails, and a reply whose body has no random field also fails,
                // because optString then returns an empty string.
                JSONObject resJsonObj = receiveResponse(msgId, request.msgId, this);
                if (resJsonObj != null) {
                    String randomStr = null;
                    try {
                        // A JSONException here leaves randomStr null, which the empty check below
                        // reports as a failure.
                        JSONObject smartHardwareBody = resJsonObj.getJSONObject("body");
                        randomStr = smartHardwareBody.optString("random");
                    } catch (JSONException e) {
                        NotifyLogger.log(logTag, "[randomCallback] e: " + e.getMessage());
                    }
                    
                    if (TextUtils.isEmpty(randomStr)) {
                        NotifyLogger.log(logTag, "[randomCallback] BuildGetRandom empty!");
                        if (callback != null) {
                            callback.onException("2", "get random empty!");
                        }
                        return;
                    }
                    
                    if (callback != null) {
                        callback.onSuccess(randomStr);
                    }
                } else {
                    NotifyLogger.log(logTag, "[randomCallback] msgObj is null!");
                    if (callback != null) {
                        callback.onException("2", "get random failed!");
                    }
                }
            }
        };
        
        DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
        // Registered before sending, so the observer exists by the time the device replies.
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "random");
    }

    /**
     * 获取加密模式.
     * 
     * 向设备发送获取加密模式请求，返回设备加密状态。
     * 
     * @param callback 回调，返回加密模式或错误信息
     */
    public void getEncryptionMode(Callback<Boolean> callback) {
        if (rejectIfNotConnected("getEncryptionMode", callback)) return;

        NotifyLogger.log(logTag, "[getEncryptionMode]");

        // 构建get_property请求
        JSONObject keyObj = new JSONObject();
        JSONArray keysArray = new JSONArray();
        try {
            keyObj.put("key", "aes");
        } catch (JSONException e) {
            NotifyLogger.log(logTag, "[getEncryptionMode] JSONException: " + e.getMessage());
            if (callback != null) {
                callback.onException("2", "Failed to build encryption mode request");
            }
            return;
        }
        keysArray.put(keyObj);

        // The request is built from the key name alone; the reply's body.params array is then
        // searched for that key.
        DingerBleRequest request = DingerAudioTools.BuildGetPropertyReq("aes");

        if (callback != null) {
            IObserver<Integer> observe = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) {
                        return;
                    }

                    JSONObject msgObj = receiveResponse(msgId, request.msgId, this);
                    if (msgObj == null) {
                        NotifyLogger.log(logTag, "[getEncryptionMode] msgObj is null");
                        callback.onException("2", "getEncryptionMode failed");
                        return;
                    }

                    if (msgObj.has("body")) {
                        JSONObject body = msgObj.optJSONObject("body");
                        if (body == null) {
                            NotifyLogger.log(logTag, "[getEncryptionMode] body is null");
                            callback.onException("2", "getEncryptionMode failed");
                            return;
                        }

                        // A missing, non-array or empty params value fails the call with code "2".
                        JSONArray arrays = null;
                        try {
                            if (body.has("params")) {
                                arrays = body.optJSONArray("params");
                            }
                        } catch (Exception e) {
                            NotifyLogger.log(logTag, "[getEncryptionMode] JSONException: " + e.getMessage());
                        }

                        if (arrays == null || arrays.length() == 0) {
                            NotifyLogger.log(logTag, "[getEncryptionMode] params is null or empty");
                            callback.onException("2", "getEncryptionMode failed");
                            return;
                        }

                        // Starts false, so a params list with no aes entry, or with an aes entry
                        // that fails to parse, reports unencrypted rather than an error. Example:
                        // [{"key":"aes","val":1}] gives true; val 0 or 2 gives false.
                        boolean isEncrypt = false;
                        for (int i = 0; i < arrays.length(); i++) {
                            try {
                                JSONObject param = arrays.getJSONObject(i);
                                if ("aes".equals(param.getString("key"))) {
                                    isEncrypt = (param.getInt("val") == 1);
                                    break;
                                }
                            } catch (JSONException e) {
                                // A malformed entry is logged and skipped, and the loop goes on to
                                // the next one.
                                NotifyLogger.log(logTag, "[getEncryptionMode] Failed to parse param: " + e.getMessage());
                            }
                        }

                        NotifyLogger.log(logTag, "[getEncryptionMode] success, isEncrypt: " + isEncrypt);
                        callback.onSuccess(isEncrypt);
                    } else {
                        NotifyLogger.log(logTag, "[getEncryptionMode] failed!");
                        callback.onException("2", "getEncryptionMode failed");
                    }
                }
            };

            DingerManager.getInstance().registMsgIdObserver(request.msgId, observe);
        }

        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "getEncryptionMode");
    }

    /**
     * 设置加密模式.
     * 
     * 向设备发送设置加密模式请求，开启或关闭设备数据加密。
     * 
     * @param isEncrypt 是否启用加密
     * @param callback 回调，设置成功或错误信息
     */
    public void setEncryptionMode(boolean isEncrypt, Callback<Boolean> callback) {
        if (rejectIfNotConnected("setEncryptionMode", callback)) return;
        
        // 打印日志
        NotifyLogger.log(logTag, "[setEncryptionMode] isEncrypt: " + isEncrypt);

        // 构建set_property请求
        JSONObject keyObj = new JSONObject();
        JSONArray keysArray = new JSONArray();
        try {
            keyObj.put("key", "aes");
            // Example: isEncrypt true produces the property list [{"key":"aes","val":1}]; false
            // gives val 0.
            keyObj.put("val", isEncrypt ? 1 : 0);
        } catch (JSONException e) {
            NotifyLogger.log(logTag, "[setEncryptionMode] JSONException: " + e.getMessage());
            if (callback != null) {
                callback.onException("2", "Failed to build encryption mode request");
            }
            return;
        }
        keysArray.put(keyObj);

        // The set request carries the whole serialized property array, not just the key name.
        DingerBleRequest request = DingerAudioTools.BuildSetPropertyReq(keysArray.toString());

        if (callback != null) {
            IObserver<Integer> observe = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) {
                        return;
                    }

                    JSONObject msgObj = receiveResponse(msgId, request.msgId, this);
                    if (msgObj == null || !msgObj.has("body")) {
                        NotifyLogger.log(logTag, "[setEncryptionMode] failed!");
                        callback.onException("2", "setEncryptionMode failed");
                        return;
                    }

                    NotifyLogger.log(logTag, "[setEncryptionMode] success");
                    // Reports true for any accepted reply, whether encryption was being turned on
                    // or off; it neither returns isEncrypt nor reads the body.
                    callback.onSuccess(true);
                }
            };

            DingerManager.getInstance().registMsgIdObserver(request.msgId, observe);
        }

        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "setEncryptionMode: " + isEncrypt);
    }

    /**
     * 开启或关闭实时音频流上传.
     *
     * @param enable 是否开启
     */
    public void setRealStreamEnable(boolean enable) {
        // Fire-and-forget: there is no connection check and no observer, and a JSONException is
        // rethrown unchecked. Example: enable true sends [{"key":"upload_stream","val":1}] tagged
        // "setRealStream_enable_true".
        JSONObject keyObj = new JSONObject();
        JSONArray keysArray = new JSONArray();
        try {
            keyObj.put("key", "upload_stream");
            keyObj.put("val", enable ? 1 : 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        keysArray.put(keyObj);

        DingerBleRequest request = DingerAudioTools.BuildSetPropertyReq(keysArray.toString());
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "setRealStream_enable_" + enable);
    }

    /**
     * 获取录音模式.
     * 
     * 向设备发送获取录音模式请求，返回设备录音模式。
     * 
     * @param callback 回调，返回录音模式或错误信息
     */
    public void getRecordMode(Callback<Integer> callback) {
        if (rejectIfNotConnected("getRecordMode", callback)) return;

        NotifyLogger.log(logTag, "[getRecordMode] mode");

        // 构建get_property请求
        JSONObject keyObj = new JSONObject();
        JSONArray keysArray = new JSONArray();
        try {
            keyObj.put("key", "mode");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        keysArray.put(keyObj);

        // Built from the key name "mode"; the reply's params array is searched for the same key.
        DingerBleRequest request = DingerAudioTools.BuildGetPropertyReq("mode");

        if (callback != null) {
            IObserver<Integer> observe = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) {
                        return;
                    }

                    JSONObject msgObj = receiveResponse(msgId, request.msgId, this);
                    if (msgObj == null) {
                        NotifyLogger.log(logTag, "[getRecordMode] msgObj is null");
                        callback.onException("2", "getRecordMode failed");
                        return;
                    }

                    if (msgObj.has("body")) {
                        JSONObject body = msgObj.optJSONObject("body");
                        if (body == null) {
                            NotifyLogger.log(logTag, "[getRecordMode] body is null");
                            callback.onException("2", "getRecordMode failed");
                            return;
                        }

                        JSONArray arrays = null;
                        try {
                            if (body.has("params")) {
                                arrays = body.optJSONArray("params");
                            }
                        } catch (Exception e) {
                            NotifyLogger.log(logTag, "[getRecordMode] JSONException: " + e.getMessage());
                        }

                        // A missing, non-array or empty params value fails the call with code "2".
                        if (arrays == null || arrays.length() == 0) {
                            NotifyLogger.log(logTag, "[getRecordMode] params is null or empty");
                            callback.onException("2", "getRecordMode failed");
                            return;
                        }

                        // -1 is delivered through onSuccess when no entry has key "mode"; e.g.
                        // [{"key":"mode","val":2}] gives 2.
                        int mode = -1;
                        for (int i = 0; i < arrays.length(); i++) {
                            try {
                                JSONObject param = arrays.getJSONObject(i);
                                if ("mode".equals(param.getString("key"))) {
                                    mode = param.getInt("val");
                                    break;
                                }
                            } catch (JSONException e) {
                                // Unlike getEncryptionMode, a malformed entry is rethrown as a
                                // RuntimeException from inside the observer instead of being
                                // skipped.
                                throw new RuntimeException(e);
                            }
                        }

                        NotifyLogger.log(logTag, "[getRecordMode] success");
                        callback.onSuccess(mode);
                    } else {
                        NotifyLogger.log(logTag, "[getRecordMode] failed!");
                        callback.onException("2", "getRecordMode failed");
                    }
                }
            };

            DingerManager.getInstance().registMsgIdObserver(request.msgId, observe);
        }

        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "getRecordMode");
    }

    /**
     * 设置录音模式.
     * 
     * 向设备发送设置录音模式请求。
     * 
     * @param mode 录音模式
     * @param callback 回调，设置成功或错误信息
     */
    public void setRecordMode(int mode, Callback<Integer> callback) {
        if (rejectIfNotConnected("setRecordMode", callback)) return;
        
        // 打印日志
        NotifyLogger.log(logTag, "[setRecordMode] mode: " + mode);

        // 构建set_property请求
        JSONObject keyObj = new JSONObject();
        JSONArray keysArray = new JSONArray();
        try {
            // Example: mode 3 produces the property list [{"key":"mode","val":3}].
            keyObj.put("key", "mode");
            keyObj.put("val", mode);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        keysArray.put(keyObj);

        // 拿到Set_Property的数据
        DingerBleRequest request = DingerAudioTools.BuildSetPropertyReq(keysArray.toString());

        if (callback != null) {
            IObserver<Integer> observe = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) {
                        return;
                    }

                    JSONObject msgObj = receiveResponse(msgId, request.msgId, this);
                    if (msgObj == null || !msgObj.has("body")) {
                        NotifyLogger.log(logTag, "[setRecordMode] failed!");
                        callback.onException("2", "setRecordMode failed");
                        return;
                    }

                    // Success always reports 0, not the mode that was set, and the body is not
                    // read.
                    callback.onSuccess(0);
                }
            };

            DingerManager.getInstance().registMsgIdObserver(request.msgId, observe);
        }

        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "setRecordMode: " + mode);
    }

    /**
     * 发送声纹录制命令.
     * 
     * 向设备发送声纹录制相关命令，包括开始和停止。
     * 
     * @param fid 设备 ID
     * @param action 操作类型（"start" 或 "stop"）
     * @param callback 回调，返回 JSONObject 命令结果或错误
     */
    public void sendVoicePrintCommand(long fid, String action, Callback<JSONObject> callback) {
        try {
            // 打印日志
            NotifyLogger.log(logTag, "[sendVoicePrintCommand] deviceId: " + fid + ", action: " + action);

            // fid is only checked to be positive; it is not part of the payload, which carries the
            // app's device id as did.
            if (fid <= 0) {
                NotifyLogger.log(logTag, "[sendVoicePrintCommand] 无效的设备ID");
                if (callback != null) {
                    callback.onException("2", "无效的设备ID");
                }
                return;
            }

            // 构建请求JSON
            JSONObject jsonObj = new JSONObject();
            // Example payload: {"did": <app device id>, "action": "start"}.
            jsonObj.put("did", AuthService.getInstance().getDeviceId());
            jsonObj.put("action", action);

            String jsonBody = jsonObj.toString();

            // 向BLE设备发送命令
            int cmd = 257;
            // Sent right away with command code 257, with no connection check before it; the
            // returned msgId is what the observer waits for.
            int msgId = DingerAudioTools.SendCmdToDevice(cmd, jsonBody);

            NotifyLogger.log(logTag, "[sendVoicePrintCommand] 发送声纹录制命令: cmd=" + cmd + ", action=" + action + ", json=" + jsonBody);

            // An observer is registered only for a non-zero msgId with a callback; a msgId of 0
            // fails the callback instead.
            if (msgId != 0 && callback != null) {
                // 监听BLE响应
                IObserver<Integer> handler = new IObserver<Integer>() {
                    @Override
                    public void onChange(Integer receivedMsgId) {
                        // receivedMsgId is unboxed, so this compares by value against the int
                        // msgId.
                        if (receivedMsgId != msgId) {
                            return;
                        }

                        JSONObject msgObj = receiveResponse(receivedMsgId, msgId, this);
                        if (msgObj != null) {
                            NotifyLogger.log(logTag, "[sendVoicePrintCommand] 命令发送成功");
                            callback.onSuccess(msgObj);
                        } else {
                            NotifyLogger.log(logTag, "[sendVoicePrintCommand] 命令发送失败");
                            callback.onException("2", "声纹录制命令发送失败");
                        }
                    }
                };

                DingerManager.getInstance().registMsgIdObserver(msgId, handler);
            } else if (msgId == 0) {
                NotifyLogger.log(logTag, "[sendVoicePrintCommand] 命令发送失败，msgId为0");
                if (callback != null) {
                    callback.onException("2", "声纹录制命令发送失败");
                }
            }

        } catch (Exception e) {
            // Catches JSONException from the puts and anything thrown while sending, reporting
            // code "2" with the exception's message.
            NotifyLogger.log(logTag, "[sendVoicePrintCommand] 发送声纹录制指令异常: " + e.getMessage());
            if (callback != null) {
                callback.onException("2", "发送声纹录制指令异常: " + e.getMessage());
            }
        }
    }

    /**
     * 开始声纹录制.
     *
     * 通过蓝牙向设备发送声纹录制启动命令。
     *
     * @param fid 设备 ID
     * @param callback 回调，命令发送成功或错误信息
     */
    public void startApp(long fid, Callback<JSONObject> callback) {
        // The statistic is reported before sending, so it is recorded even if
        // sendVoicePrintCommand then rejects fid.
        AppStatReporter.report(2, "start_app");
        sendVoicePrintCommand(fid, "start", callback);
    }

    /**
     * 停止声纹录制.
     *
     * 通过蓝牙向设备发送声纹录制停止命令。
     *
     * @param fid 设备 ID
     * @param callback 回调，命令发送成功或错误信息
     */
    public void stopApp(long fid, Callback<JSONObject> callback) {
        // Same order as startApp: the statistic comes first, then the "stop" command.
        AppStatReporter.report(0, "stop_app");
        sendVoicePrintCommand(fid, "stop", callback);
    }

    /**
     * 发送默认设置命令（设置操作）.
     *
     * 根据功能开关设置标记和流式录音参数。
     *
     * @param callback 回调，设置成功或错误信息
     */
    public void sendDefaultSetCommand(Callback<JSONObject> callback) {
        try {
            // The current device id is used only as a validity check; it is not sent to the
            // device.
            long fid = DeviceInfoManager.getInstance().getCurrentDeviceId();
            NotifyLogger.log(logTag, "[sendDefaultSetCommand] deviceId: " + fid);

            if (fid <= 0) {
                NotifyLogger.log(logTag, "[sendDefaultSetCommand] 无效的设备ID");
                if (callback != null) {
                    callback.onException("2", "无效的设备ID");
                }
                return;
            }

            // 构建默认设置请求JSON
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("did", AuthService.getInstance().getDeviceId());
            jsonObj.put("action", "set");
            JSONObject params = new JSONObject();
            // Example: with remarkEnabled true and streamRecordEnabled false the payload is
            // {"did":...,"action":"set","params":{"remark":2,"stream_record":0}}.
            params.put("remark", remarkEnabled ? 2 : 0);
            params.put("stream_record", streamRecordEnabled ? 1 : 0);
            jsonObj.put("params", params);

            String jsonBody = jsonObj.toString();

            // 向BLE设备发送默认设置命令
            int cmd = 311;
            NotifyLogger.log(logTag, "发送默认设置命令: cmd=" + cmd + ", msgId=0, json=" + jsonBody);
            // The log line above prints msgId=0 because it runs before the send; the real msgId
            // comes from this call.
            int msgId = DingerAudioTools.SendCmdToDevice(cmd, jsonBody);

            // An observer is registered only for a non-zero msgId with a callback.
            if (msgId != 0 && callback != null) {
                // 监听BLE响应
                IObserver<Integer> handler = new IObserver<Integer>() {
                    @Override
                    public void onChange(Integer receivedMsgId) {
                        if (receivedMsgId != msgId) {
                            return;
                        }

                        JSONObject msgObj = receiveResponse(receivedMsgId, msgId, this);
                        if (msgObj != null) {
                            NotifyLogger.log(logTag, "[sendDefaultSetCommand] 命令发送成功");
                            callback.onSuccess(msgObj);
                        } else {
                            NotifyLogger.log(logTag, "[sendDefaultSetCommand] 命令发送失败");
                            callback.onException("2", "默认设置命令发送失败");
                        }
                    }
                };

                DingerManager.getInstance().registMsgIdObserver(msgId, handler);
            }

        } catch (Exception e) {
            NotifyLogger.log(logTag, "[sendDefaultSetCommand] 发送默认设置异常: " + e.getMessage());
            if (callback != null) {
                callback.onException("2", "发送默认设置异常: " + e.getMessage());
            }
        }
    }

    /**
     * 发送默认设置命令（获取操作）
     * 用于从设备获取默认设置信息
     * 
     * @param callback 回调，返回设备的默认设置信息
     */
    public void sendDefaultGetCommand(Callback<JSONObject> callback) {
        try {
            long fid = DeviceInfoManager.getInstance().getCurrentDeviceId();
            // The log labels in this method use the sendDefaultSetCommand tag.
            NotifyLogger.log(logTag, "[sendDefaultSetCommand] deviceId: " + fid);

            if (fid <= 0) {
                NotifyLogger.log(logTag, "[sendDefaultSetCommand] 无效的设备ID");
                if (callback != null) {
                    callback.onException("2", "无效的设备ID");
                }
                return;
            }

            // 构建默认get请求JSON
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("did", AuthService.getInstance().getDeviceId());
            // Same command code 311 as the set variant, told apart by action "get" and the absence
            // of params.
            jsonObj.put("action", "get");

            String jsonBody = jsonObj.toString();

            // 向BLE设备发送默认设置命令
            int cmd = 311;
            NotifyLogger.log(logTag, "发送默认获取设置命令: cmd=" + cmd + ", msgId=0, json=" + jsonBody);
            // The reply, once accepted, is passed whole to the caller, who reads the settings from
            // it.
            int msgId = DingerAudioTools.SendCmdToDevice(cmd, jsonBody);

            if (msgId != 0 && callback != null) {
                // 监听BLE响应
                IObserver<Integer> handler = new IObserver<Integer>() {
                    @Override
                    public void onChange(Integer receivedMsgId) {
                        if (receivedMsgId != msgId) {
                            return;
                        }

                        JSONObject msgObj = receiveResponse(receivedMsgId, msgId, this);
                        if (msgObj != null) {
                            NotifyLogger.log(logTag, "[sendDefaultSetCommand] 命令发送成功");
                            callback.onSuccess(msgObj);
                        } else {
                            NotifyLogger.log(logTag, "[sendDefaultSetCommand] 命令发送失败");
                            callback.onException("2", "默认设置命令发送失败");
                        }
                    }
                };

                DingerManager.getInstance().registMsgIdObserver(msgId, handler);
            }

        } catch (Exception e) {
            NotifyLogger.log(logTag, "[sendDefaultSetCommand] 发送默认设置异常: " + e.getMessage());
            if (callback != null) {
                callback.onException("2", "发送默认设置异常: " + e.getMessage());
            }
        }
    }

    /**
     * 发送备注消息命令.
     *
     * @param fid 文件 ID
     * @param ts 时间戳
     * @param type 备注类型
     * @param callback 回调，返回设备响应或错误信息
     */
    public void sendRemarkNote(String fid, String ts, int type, Callback<JSONObject> callback) {
        try {
            JSONObject jsonObj = new JSONObject();
            // Here fid is a string and is sent in the payload, e.g.
            // {"fid":"12","ts":"34","type":1}; there is no connection check first.
            jsonObj.put("fid", fid);
            jsonObj.put("ts", ts);
            jsonObj.put("type", type);
            NotifyLogger.log(logTag, "[sendRemarkNote] 发送备注消息命令: cmd=258, msgId=0, json=" + jsonObj);
            int msgId = DingerAudioTools.SendCmdToDevice(258, jsonObj.toString());

            // An observer is registered only for a non-zero msgId with a callback; with 0 nothing
            // further happens.
            if (msgId != 0 && callback != null) {
                // 监听BLE响应
                IObserver<Integer> handler = new IObserver<Integer>() {
                    @Override
                    public void onChange(Integer receivedMsgId) {
                        if (receivedMsgId != msgId) {
                            return;
                        }

                        JSONObject msgObj = receiveResponse(receivedMsgId, msgId, this);
                        if (msgObj != null) {
                            NotifyLogger.log(logTag, "[sendRemarkNote] 命令发送成功: " + msgObj);
                            callback.onSuccess(msgObj);
                        } else {
                            NotifyLogger.log(logTag, "[sendRemarkNote] 命令发送失败");
                            callback.onException("2", "命令发送失败");
                        }
                    }
                };

                DingerManager.getInstance().registMsgIdObserver(msgId, handler);
            }
        } catch (Exception e) {
            NotifyLogger.log(logTag, "[sendRemarkNote] 发送笔记消息异常: " + e.getMessage());
            if (callback != null) {
                callback.onException("2", "发送笔记消息异常: " + e.getMessage());
            }
        }
    }

    /**
     * 发送文件同步请求.
     * <p>
     * 根据文件 ID 从设备同步文件。
     *
     * @param fid         文件唯一标识
     * @param fileIndex   文件序号
     * @param fileCount   文件数量
     * @param callback    回调，返回 JSONObject 同步结果或错误
     */
    public int syncFile(long fid, int fileIndex, int fileCount, Callback<JSONObject> callback) {
        // This connection check does not depend on fixDingerBleRequest; without a link it returns
        // -1.
        boolean isBleConnect = BleBluetoothManager.getInstance().isConnect();
        if (!isBleConnect) {
            NotifyLogger.log(logTag, "[syncFile] ble not connect!");
            if (callback != null) {
                callback.onException("2", "ble not connect");
            }
            return -1;
        }
        NotifyLogger.log(logTag, "[syncFile] fid: " + fid + " fileIndex: " + fileIndex + " fileCount: " + fileCount);
        // currentSyncFid changes before the request is built, so it is updated even when building
        // then fails.
        currentSyncFid = fid;
        final long finalFid = fid;
        // Same request shape as getFileByFid, with the second argument fixed at -1.
        DingerBleRequest request = DingerAudioTools.BuildFileSyncReq(fid, -1, fileIndex, fileCount);
        if (request == null || request.reqData == null) {
            NotifyLogger.log(logTag, "[syncFile] BuildFileSyncReq failed!");
            if (callback != null) {
                callback.onException("2", "BuildFileSyncReq failed");
            }
            return -1;
        }
        if (callback != null) {
            IObserver<Integer> handler = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) {
                        return;
                    }
                    // Passes opusCheckEnabled so a code 100 reply is accepted when that flag is
                    // on, and cmd 0 so no command-type check runs.
                    JSONObject resJsonObj = parseBleResponse(opusCheckEnabled, msgId, 0, request.msgId, this);
                    if (resJsonObj != null) {
                        // 检查 opusCheckEnabled 控制的 code==100 处理逻辑
                        if (opusCheckEnabled) {
                            try {
                                JSONObject bodyObj = resJsonObj.getJSONObject("body");
                                int code = bodyObj.optInt("code");
                                // Code 100 triggers an OGG conversion for finalFid; a failed
                                // conversion reports "3" with a localized retry message and skips
                                // onSuccess.
                                if (code == 100) {
                                    // code == 100 表示 opus 文件已存在
                                    boolean doConvertOk = DingerManager.getInstance().convertOpusToOgg(String.valueOf(finalFid), true);
                                    DingerLogger.log(logTag, "[syncFile] msgId=", msgId, ", code=100, opus file exist, doConvertOk=", doConvertOk);
                                    if (!doConvertOk) {
                                        String tip = ResourceUtils.getString(StringRes6.dt_common_fail_retry_later);
                                        callback.onException("3", tip);
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                // A parse error here is only logged, and the same reply falls
                                // through to success.
                                DingerLogger.log(logTag, "[syncFile] parse json error, e: ", Log.getStackTraceString(e));
                            }
                        }


                        // Replies with code 200 or no code reach this point directly, as do code
                        // 100 replies whose conversion succeeded.
                        NotifyLogger.log(logTag, "[syncFile] success, msgId=" + msgId);
                        callback.onSuccess(resJsonObj);
                    } else {
                        NotifyLogger.log(logTag, "[syncFile] failed, msgId=" + msgId);
                        callback.onException("2", "syncFile failed");
                    }
                }
            };
            DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
        }
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "syncFile_fid_" + fid);
        // 0 means the request was passed to BleBluetoothManager, not that the device answered.
        return 0;
    }

    /**
     * 预解绑设备.
     *
     * 解绑前先获取随机数，再向设备发送加密认证请求。
     *
     * @param fid 设备 ID
     * @param callback 回调，认证完成或错误信息
     */
    public void preUnbindDevice(long fid, Callback<JSONObject> callback) {
        if (rejectIfNotConnected("preUnbindDevice", callback)) return;
        
        // Only a null secret stops here.
        final String deviceSecret = DeviceInfoManager.getInstance().getDeviceSecret(fid);
        if (deviceSecret == null) {
            NotifyLogger.log(logTag, "[UnbindDevice] deviceSecret is empty! deviceId: " + fid);
            if (callback != null) {
                callback.onException("2", "deviceSecret is empty");
            }
            return;
        }
        NotifyLogger.log(logTag, "[preUnbindDevice] deviceId: " + fid);
        
        // Registered only after getRandom succeeds; it reads the shared authMsgId at notification
        // time rather than a captured id.
        IObserver<Integer> handler = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                if (msgId != authMsgId) {
                    return;
                }
                
                JSONObject resJsonObj = receiveResponse(msgId, authMsgId, this);
                if (resJsonObj != null) {
                    NotifyLogger.log(logTag, "[authCallback] BuildAuthReq success! start unbind");
                    if (callback != null) {
                        callback.onSuccess(resJsonObj);
                    }
                } else {
                    NotifyLogger.log(logTag, "[authCallback] msgObj is null!");
                    if (callback != null) {
                        callback.onException("2", "unbind failed");
                    }
                }
            }
        };
        
        final String corpId = DeviceInfoManager.getInstance().getCorpId(fid);
        getRandom(corpId, new Callback<String>() {
            @Override
            public void onSuccess(String randomStr) {
                String encryptData = DingerAudioTools.AESEncrypt(deviceSecret, randomStr);
                NotifyLogger.log(logTag, "[randomCallback] BuildGetRandom success! start BuildAuthReq");
                // The auth request carries the timestamp in milliseconds, while connectDevice
                // sends seconds; e.g. 12345678 ms is sent here as "12345678".
                DingerBleRequest request = DingerAudioTools.BuildAuthReq(String.valueOf(System.currentTimeMillis()), encryptData);
                // Set before registering so the observer above matches this reply; a newer
                // preUnbindDevice call overwrites it.
                authMsgId = request.msgId;
                DingerManager.getInstance().registMsgIdObserver(authMsgId, handler);
                BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "auth");
            }
            
            @Override
            public void onException(String code, String msg) {
                if (callback != null) {
                    callback.onException(code, msg);
                }
            }
        });
    }

    /**
     * 删除设备文件.
     *
     * 发送删除请求到设备，删除指定 ID 的文件。
     *
     * @param fileId 要删除的文件标识
     * @param callback 回调，删除成功或错误信息
     */
    public void deleteDeviceFile(String fileId, Callback<JSONObject> callback) {
        if (rejectIfNotConnected("deleteDeviceFile", callback)) return;
        
        NotifyLogger.log(logTag, "[deleteDeviceFile] fid: " + fileId);
        
        DingerBleRequest request = DingerAudioTools.BuildFileDeleteReq(fileId);
        
        // The observer is registered whether or not a callback was given; each use of callback is
        // null-checked.
        IObserver<Integer> handler = new IObserver<Integer>() {
            @Override
            public void onChange(Integer msgId) {
                if (msgId != request.msgId) {
                    return;
                }
                
                JSONObject resJsonObj = receiveResponse(msgId, request.msgId, this);
                if (resJsonObj != null) {
                    NotifyLogger.log(logTag, "[deleteDeviceFile] delete success");
                    if (callback != null) {
                        callback.onSuccess(resJsonObj);
                    }
                } else {
                    NotifyLogger.log(logTag, "[deleteDeviceFile] delete failed!");
                    if (callback != null) {
                        callback.onException("2", "deleteDeviceFile failed");
                    }
                }
            }
        };
        
        DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "deleteDeviceFile");
    }

    /**
     * 从设备获取文件列表.
     *
     * 获取从 fid 1 到指定结束 fid 的文件列表。
     *
     * @param fid 结束文件 ID
     * @param count 文件数量
     * @param callback 回调，返回文件列表或错误
     */
    public void getFileListFromDinger(long fid, int count, Callback<JSONObject> callback) {
        // Checks the link directly, whatever the flags say, and fails through CallbackUtils.
        boolean isBleConnect = BleBluetoothManager.getInstance().isConnect();
        if (!isBleConnect) {
            NotifyLogger.log(logTag, "[getFileListFromDinger] ble not connect");
            CallbackUtils.failure(callback, "2", "getFileListFromDinger failed, ble not connect");
            return;
        }
        // Example: fid 25 and count 10 ask for fids from "1" to "25" with count 10.
        String startFidStr = "1";
        String endFidStr = String.valueOf(fid);
        NotifyLogger.log(logTag, "[getFileListFromDinger] startFid: " + startFidStr + ", endFid=" + endFidStr + ", fileCount: " + count);
        DingerBleRequest request = DingerAudioTools.BuildGetFileListReq(startFidStr, endFidStr, count);
        if (request == null || request.reqData == null) {
            NotifyLogger.log(logTag, "[getFileListFromDinger] BuildGetFileListReq failed!");
            CallbackUtils.failure(callback, "2", "getFileListFromDinger BuildGetFileListReq failed");
            return;
        }
        NotifyLogger.log(logTag, "[getFileListFromDinger] sendBleMessage， msgId: " + request.msgId);
        if (callback != null) {
            IObserver<Integer> handler = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    if (msgId != request.msgId) {
                        return;
                    }
                    JSONObject resJsonObj = receiveResponse(msgId, request.msgId, this);
                    if (resJsonObj == null) {
                        String failReason = StringUtils.concat("[getFileListFromDinger] onChange, msgId=", request.msgId, ", reason: ", "response is null");
                        NotifyLogger.log(logTag, failReason);
                        CallbackUtils.failure(callback, "2", failReason);
                        return;
                    }
                    // 解析BLE响应
                    JSONObject body = resJsonObj.optJSONObject("body");
                    if (body == null) {
                        String failReason = StringUtils.concat("[getFileListFromDinger] onChange, msgId=", request.msgId, ", reason: ", "body is null");
                        NotifyLogger.log(logTag, failReason);
                        CallbackUtils.failure(callback, "2", failReason);
                        return;
                    }
                    NotifyLogger.log(logTag, "[getFileListFromDinger] success, msgId=" + msgId);
                    try {
                        // The body becomes a DingerFileListResult, which is then serialized and
                        // parsed again so the caller gets a plain JSONObject; any failure in that
                        // round trip is reported as "parse json failed".
                        DingerFileListResult result = DingerFileListResult.fromGetDingerFileListResponse(body, true);
                        JSONObject jsonObject = new JSONObject(JsonUtils.toJson(result));
                        NotifyLogger.log(logTag, "[getFileListFromDinger] response json :" + jsonObject);
                        CallbackUtils.success(callback, jsonObject);
                    } catch (Exception e) {
                        String failReason = StringUtils.concat("[getFileListFromDinger] onChange, msgId=", request.msgId, ", reason: ", "parse json failed");
                        NotifyLogger.log(logTag, failReason);
                        CallbackUtils.failure(callback, "2", failReason);
                        return;
                    }
                }
            };
            DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);
        }
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "getFileListFromDinger");
    }
    
    /**
     * Requests the next page after currentOffset with no callback; when observed, the reply goes
     * to DingerManager.parseFileList. Returns 0 once sent and -1 when not connected or when
     * building fails.
     */
    public int getFileList(long currentOffset, String reason) {
        boolean isBleConnect = BleBluetoothManager.getInstance().isConnect();
        if (!isBleConnect) {
            NotifyLogger.log(logTag, "[getFileList] ble not connect");
            return -1;
        }
        
        // Example: currentOffset 41 stores fileListFid 41 and asks for fids starting at 42, with
        // end "0" and count 100.
        fileListFid = currentOffset;
        currentOffset = fileListFid + 1;

        NotifyLogger.log(logTag, "[getFileList] startFid: " + currentOffset + " reason: " + reason);
        final int count = 100;
        DingerBleRequest request = DingerAudioTools.BuildGetFileListReq(String.valueOf(currentOffset), "0", count);

        if (request == null || request.reqData == null) {
            NotifyLogger.log(logTag, "BuildGetFileListReq failed!");
            return -1;
        }


        if (observeFileList) {
            IObserver<Integer> handler = new IObserver<Integer>() {
                @Override
                public void onChange(Integer msgId) {
                    // Unlike the other observers here, a mismatched id is logged before being
                    // ignored.
                    if (msgId != request.msgId) {
                        String failReason = "msgId not match";
                        NotifyLogger.log(logTag, StringUtils.concat("[getFileList] onChange, msgId=", request.msgId, ", reason: ", failReason));
                        return;
                    }
                    JSONObject resJsonObj = receiveResponse(msgId, request.msgId, this);
                    if (resJsonObj == null) {
                        String failReason = "response null";
                        NotifyLogger.log(logTag, StringUtils.concat("[getFileList] onChange, msgId=", request.msgId, ", reason: ", failReason));
                        return;
                    }
                    JSONObject body = resJsonObj.optJSONObject("body");
                    if (body == null) {
                        String failReason = "body null";
                        NotifyLogger.log(logTag, StringUtils.concat("[getFileList] onChange, msgId=", request.msgId, ", reason: ", failReason));
                        return;
                    }
                    NotifyLogger.log(logTag, "[getFileList] success, msgId=" + msgId);
                    // The parsed list is handed to DingerManager rather than returned to any
                    // caller.
                    DingerManager.getInstance().parseFileList(body);
                }
            };

            DingerManager.getInstance().registMsgIdObserver(request.msgId, handler);

        }

        NotifyLogger.log(logTag, "[getFileList] sendBleMessage， msgId: " + request.msgId);
        BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "getFileList");
        return 0;

    }

    /**
     * 按文件 ID 同步文件，不等待响应.
     *
     * 录音中且开关打开时拦截同步。
     *
     * @param fid 文件唯一标识
     * @param fileIndex 文件序号
     * @param fileCount 文件数量
     * @param reason 同步原因（用于日志）
     * @return 0 表示已发送，-1 表示失败
     */
    public int getFileByFid(long fid, int fileIndex, int fileCount, String reason) {
        // Counterpart of syncFile that sends without registering any observer and reports only
        // whether the send happened.
        if (!BleBluetoothManager.getInstance().isConnect()) {
            NotifyLogger.log(logTag, "[getFileByFid] ble not connect!");
            return -1;
        }
        // With the intercept flag on, a sync is refused while AudioRecordManager reports
        // recording, returning -1 before currentSyncFid changes.
        if (A1FeatureConfig.isSyncInterceptWhenRecordingEnabled() && AudioRecordManager.getInstance().isRecording()) {
            NotifyLogger.log(logTag, "[getFileByFid][WARN] audio recording, file sync intercepted!");
            return -1;
        }
        NotifyLogger.log(logTag, "[getFileByFid] fid: " + fid + " fileIndex: " + fileIndex + " fileCount: " + fileCount
                + " mCurrentSyncId: " + currentSyncFid + " reason: " + reason);
        // Updated only after both checks pass, and before the request is built.
        currentSyncFid = fid;
        DingerBleRequest request = DingerAudioTools.BuildFileSyncReq(fid, -1, fileIndex, fileCount);
        if (request != null && request.reqData != null) {
            NotifyLogger.log(logTag, "[getFileByFid] sendBleMessage, msgId: " + request.msgId + " sync_fid_" + fid);
            BleBluetoothManager.getInstance().sendBleMessage(request.reqData, "sync_fid_" + fid);
            return 0;
        }
        NotifyLogger.log(logTag, "BuildFileSyncReq failed!");
        return -1;
    }

    /**
     * Returns the fid last set by syncFile or getFileByFid, or 0 if neither has run.
     */
    public long getCurrentSyncFid() {
        return currentSyncFid;
    }

    /**
     * Holder idiom: the JVM initializes this nested class on its first use, so INSTANCE is created
     * once, when getInstance is first called, and class initialization makes it visible to all
     * threads.
     */
    public static class InstanceHolder {
        public static final DingerBleProtocol INSTANCE = new DingerBleProtocol();

        /**
         * Private so the holder itself cannot be instantiated.
         */
        private InstanceHolder() {}

        public static DingerBleProtocol getInstance() {
            return INSTANCE;
        }
    }
}
