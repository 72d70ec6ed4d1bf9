/*
 * Wraps the Dinger device interface behind static helpers: connection checks, bound-device lookup,
 * observer registration, BLE connect and disconnect, device list and status queries, and file
 * listing, operations and renaming. Request objects are serialized to a JSONObject by toJson and
 * handed to the interface with one of the nested Callback adapters. Most adapters parse the JSON
 * reply through DingerParser and forward the result to a DDCallback via CallbackDispatcher, or
 * forward an error built from the code and message. The device list is fetched only when the user
 * profile marks a device as bound.
 */
package unnamed

import android.util.Log
import com.alibaba.android.dingtalk.common.Callback
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.flash.home.dinger.data.DingerDeviceData
import com.alibaba.android.flash.home.dinger.data.DingerDeviceStatusData
import com.alibaba.android.flash.home.dinger.data.DingerFileListReqObject
import com.alibaba.android.flash.home.dinger.data.DingerFileListRspObject
import com.alibaba.android.flash.home.dinger.data.DingerFileOperateReqObject
import com.alibaba.android.flash.home.dinger.data.DingerFileRenameReqObject
import com.alibaba.android.flash.home.dinger.data.FileOperateEffectData
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.dingtalk.dingerinterface.DingerInterface
import com.alibaba.dingtalk.dingerinterface.IDingerEventObserver
import kotlin.jvm.JvmStatic
import org.json.JSONObject

private const val TAG = "DingerUtils"

/**
 * Dinger工具类
 */
class DingerUtils {
    /**
     * Discards the reply body and reports success with a null value.
     */
    class RenameCallback(private val callback: DDCallback<Void>) : Callback<JSONObject?> {
        override fun onSuccess(result: JSONObject?) {
            FlashLogger.log(TAG, "[renameFile] success")
            CallbackDispatcher.success(callback, null)
        }

        override fun onException(code: String?, msg: String?) {
            FlashLogger.log(TAG, "[renameFile] error. code: $code, reason: $msg")
            CallbackDispatcher.failure(callback, ConfError.apiErrorFactory.create(code, msg))
        }
    }

    /**
     * Unlike the other adapters it writes no log; the parsed list object goes straight to the
     * caller.
     */
    class FileListCallback(private val callback: DDCallback<DingerFileListRspObject>) : Callback<JSONObject?> {
        override fun onSuccess(result: JSONObject?) {
            val rspObject = DingerParser.parseFileList(result)
            CallbackDispatcher.success(callback, rspObject)
        }

        override fun onException(code: String?, msg: String?) {
            CallbackDispatcher.failure(callback, ConfError.apiErrorFactory.create(code, msg))
        }
    }

    class DeviceStatusCallback(private val callback: DDCallback<DingerDeviceStatusData>) : Callback<JSONObject?> {
        override fun onSuccess(result: JSONObject?) {
            val statusData = DingerParser.parseDeviceStatus(result)
            // A reply that DingerParser cannot turn into status data becomes a failure with code
            // -1 instead of a null success.
            if (statusData != null) {
                FlashLogger.log(TAG, "[getDeviceStatus] success. result: $result")
                CallbackDispatcher.success(callback, statusData)
            } else {
                FlashLogger.log(TAG, "[getDeviceStatus] fail. result: null")
                CallbackDispatcher.failure(callback, ConfError.apiErrorFactory.createByCode(-1, "result null"))
            }
        }

        override fun onException(code: String?, msg: String?) {
            FlashLogger.log(TAG, "[getDeviceStatus] error. code: $code, reason: $msg")
            CallbackDispatcher.failure(callback, ConfError.apiErrorFactory.create(code, msg))
        }
    }

    /**
     * Passes the parsed device list through unchanged and logs only its count, not the raw reply.
     */
    class DeviceListCallback(private val callback: DDCallback<List<DingerDeviceData>>) : Callback<JSONObject?> {
        override fun onSuccess(result: JSONObject?) {
            val devices = DingerParser.parseDeviceList(result)
            FlashLogger.log(TAG, "[getDeviceList] success. result count: " + devices.size)
            CallbackDispatcher.success(callback, devices)
        }

        override fun onException(code: String?, msg: String?) {
            FlashLogger.log(TAG, "[getDeviceList] error. code: $code, reason: $msg")
            CallbackDispatcher.failure(callback, ConfError.apiErrorFactory.create(code, msg))
        }
    }

    class FileOperateCallback(private val callback: DDCallback<List<FileOperateEffectData>>) : Callback<JSONObject?> {
        /**
         * The raw reply is logged before parsing, so it appears in the log even if parsing goes
         * wrong.
         */
        override fun onSuccess(result: JSONObject?) {
            FlashLogger.log(TAG, "[fileOperation] success. rspObject: $result")
            val effectDataList = DingerParser.parseFileOperate(result)
            CallbackDispatcher.success(callback, effectDataList)
        }

        override fun onException(code: String?, msg: String?) {
            FlashLogger.log(TAG, "[fileOperation] error. code: $code, reason: $msg")
            CallbackDispatcher.failure(callback, ConfError.apiErrorFactory.create(code, msg))
        }
    }

    /**
     * Results are only logged; nothing reaches the caller of sendBleOperation.
     */
    class BleOperationCallback : Callback<JSONObject?> {
        override fun onSuccess(result: JSONObject?) {
            FlashLogger.log(TAG, "[bleOperation] success. result: $result")
        }

        override fun onException(code: String?, msg: String?) {
            FlashLogger.log(TAG, "[bleOperation] error. code: $code, reason: $msg")
        }
    }

    companion object {
        /**
         * 当前是否已经连接上设备
         */
        @JvmStatic
        fun isDeviceConnected(): Boolean {
            // Asks the interface on each call; no connection state is cached here.
            return getDingerInterface().checkDingerConnected()
        }

        @JvmStatic
        fun getDingerInterface(): DingerInterface {
            // All device calls go through this accessor, so the implementation is fetched via
            // getInterfaceImpl on each call.
            return DingerInterface.getInterfaceImpl()
        }

        /**
         * 获取已绑定的设备
         */
        val boundDevice: DingerDeviceData?
            get() {
                // Reads the currently connected device from the interface and parses it; the
                // result is nullable, so callers must handle the case of no device.
                val obj = getDingerInterface().getConnectedDevice()
                return DingerParser.parseDevice(obj)
            }

        fun registerObserver(observer: IDingerEventObserver) {
            getDingerInterface().registerEventObserver(observer)
        }

        fun unregisterObserver(observer: IDingerEventObserver) {
            getDingerInterface().unregisterEventObserver(observer)
        }

        fun sendBleOperation(isConnect: Boolean, deviceInfo: DingerDeviceData) {
            val operationName = if (isConnect) "connect" else "disconnect"
            // Device identity fields and the operation name go into a map that toJson serializes;
            // a null result means the request is logged and dropped.
            val params: MutableMap<String, Any?> = LinkedHashMap()
            params["deviceId"] = deviceInfo.deviceId
            params["devType"] = deviceInfo.devType
            params["deviceName"] = deviceInfo.deviceName
            params["devServeId"] = deviceInfo.devServeId
            params["sn"] = deviceInfo.sn
            params["operationName"] = operationName
            val jsonObject = toJson(params)
            FlashLogger.log(TAG, "[bleOperation] bleOperation, params: $jsonObject")
            if (jsonObject == null) {
                FlashLogger.log(TAG, "[bleOperation] params invalid")
                return
            }
            getDingerInterface().bleOperation(jsonObject, BleOperationCallback())
        }

        /**
         * 获取设备绑定列表
         */
        fun getDeviceList(callback: DDCallback<List<DingerDeviceData>>) {
            FlashLogger.log(TAG, "[getDeviceList]")
            // A user without a bound device gets an immediate empty-list success, so the interface
            // is never queried and no error is reported.
            if (!isDeviceBound) {
                FlashLogger.log(TAG, "[getDeviceList] fail. user not bind device")
                CallbackDispatcher.success(callback, ArrayUtils.emptyList())
                return
            }
            val deviceInterface = getDingerInterface()
            // This local shadows the callback parameter and wraps it so the JSON reply is parsed
            // before it reaches the caller.
            val callback = DeviceListCallback(callback)
            deviceInterface.getDeviceList(null, callback)
        }

        /**
         * 获取设备当前状态
         */
        fun getDeviceStatus(deviceId: Long, callback: DDCallback<DingerDeviceStatusData>) {
            // The status request carries only the device id, for example {"deviceId":42}.
            val params = JSONObject()
            params.put("deviceId", deviceId)
            FlashLogger.log(TAG, "[getDeviceStatus] params: $params")
            getDingerInterface().getDeviceStatus(params, DeviceStatusCallback(callback))
        }

        /**
         * 获取设备中的文件列表
         */
        fun getFileList(params: DingerFileListReqObject, callback: DDCallback<DingerFileListRspObject>) {
            val paramObj = toJson(params)
            // paramObj may still be null here; Kotlin's toString on a null reference logs the text
            // null before the check below returns.
            FlashLogger.log(TAG, "[getFileList] params: " + paramObj.toString())
            if (paramObj == null) {
                FlashLogger.log(TAG, "[getFileList] params invalid")
                // On this path the caller's callback is not invoked, and the same holds in
                // fileOperation and renameFile.
                return
            }
            getDingerInterface().getFileList(paramObj, FileListCallback(callback))
        }

        /**
         * 操作文件
         */
        fun fileOperation(reqObject: DingerFileOperateReqObject, callback: DDCallback<List<FileOperateEffectData>>) {
            val jsonObj = toJson(reqObject)
            FlashLogger.log(TAG, "[fileOperation] params: $jsonObj")
            if (jsonObj == null) {
                FlashLogger.log(TAG, "[fileOperation] params invalid")
                return
            }
            getDingerInterface().fileOperation(jsonObj, FileOperateCallback(callback))
        }

        val isDeviceBound: Boolean
            /**
             * 判断用户是否已绑定设备
             */
            get() {
                // Any missing piece (no user engine, profile or extension map) yields false, and
                // only the exact string "1" under bind_device counts as bound, so "true" or "01"
                // do not.
                val userEngineInterface = UserEngineInterface.getInterfaceImpl()
                val profile = userEngineInterface?.getCurrentUserProfile()
                val extension: Map<String, String>? = profile?.extensionMap
                val isBoundDeviceStr = extension?.get("bind_device")
                return "1" == isBoundDeviceStr
            }

        /**
         * 更新文件名
         */
        fun renameFile(reqObject: DingerFileRenameReqObject, callback: DDCallback<Void>) {
            val jsonObj = toJson(reqObject)
            FlashLogger.log(TAG, "[renameFile] params: $jsonObj")
            if (jsonObj == null) {
                FlashLogger.log(TAG, "[renameFile] params invalid")
                return
            }
            getDingerInterface().renameFile(jsonObj, RenameCallback(callback))
        }

        val isAddDeviceEnabled: Boolean
            /**
             * 是否开启添加设备功能。
             *
             * @return 是否开启添加设备功能
             */
            get() = GaeaConfigInterface.getInstance().getBoolean("swork", "enable_flash_home_add_device", true)

        fun toJson(params: Any): JSONObject? {
            var paramObj: JSONObject? = null
            try {
                // Round-trips through a JSON string, and any exception from serializing or parsing
                // is logged and turned into null; for example, a serialized form that is a JSON
                // array rather than an object makes the JSONObject constructor throw.
                val json = GsonSerializer.serialize(params)
                paramObj = JSONObject(json)
            } catch (e: Exception) {
                FlashLogger.log(TAG, "[generateJSONObject] generate JSONObject error: " + Log.getStackTraceString(e))
            }
            return paramObj
        }
    }
}
