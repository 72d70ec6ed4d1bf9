/*
 * Keeps the list of dinger devices, the one currently selected and its latest status, and reports
 * changes to registered listeners. Device lists arrive asynchronously from DingerUtils and replace
 * deviceList wholesale; then either a caller's callback takes over or the current selection is
 * reconciled against the new list. Push events reach onDingerPushEvent through the observer
 * registered at construction and feed updateDeviceStatus or trigger a refetch. Callbacks that may
 * come from another thread hand their dispatch to FlashLogger.post. The onPause/onResume pair
 * marks the list stale and refetches it once, and destroy must be called to stop receiving pushes.
 */
package unnamed

import android.util.Log
import com.alibaba.android.flash.home.dinger.data.DingerDeviceData
import com.alibaba.android.flash.home.dinger.data.DingerDeviceStatusData
import com.alibaba.android.flash.home.dinger.service.DingerDeviceListInitCallback
import com.alibaba.android.flash.home.dinger.service.FlashDingerEvent
import com.alibaba.android.flash.home.dinger.service.IFlashDingerListener
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.dingtalk.dingerinterface.IDingerEventObserver
import com.alibaba.doraemon.Doraemon
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class DingerService : IDingerEventObserver {

  companion object {
    private const val TAG = "DingerService"
  }

  /**
   * Copy-on-write, so dispatchEvent can iterate while listeners add or remove themselves during an
   * event without a ConcurrentModificationException.
   */
  private val listeners = CopyOnWriteArrayList<IFlashDingerListener>()
  /**
   * Replaced on each successful fetch; switchDingerDevice selects only devices that appear here,
   * looked up by id.
   */
  val deviceList: MutableList<DingerDeviceData> = ArrayList()

  /**
   * Set by onPause and cleared by onResume, so each resume after a pause triggers at most one
   * refetch.
   */
  private var needRefresh: Boolean = false

  /**
   * Last ble_status value seen; it is used only to drop a repeated ble_disconnect push.
   */
  private var bleStatus: String? = null
  /**
   * True from the start of fetchDeviceList until either callback runs; only onResume checks it, so
   * other callers can still start overlapping fetches.
   */
  private var fetching: Boolean = false
  var deviceStatus: DingerDeviceStatusData? = null
  /**
   * Volatile because status callbacks and push events can read it on a thread other than the one
   * that assigns it.
   */
  @Volatile var selectedDevice: SelectedDevice? = null

  var newUser: Boolean = false
    set(value) {
      FlashLogger.log(TAG, "[setFromMinutesNewUser] newUser: $value")
      field = value
    }

  val deviceStatusValue: DingerDeviceStatusData?
    get() = deviceStatus

  val currentDevice: SelectedDevice?
    get() = selectedDevice

  val selectedDeviceId: Long?
    get() = selectedDevice?.deviceId

  val devices: List<DingerDeviceData>
    get() = deviceList

  init {
    FlashLogger.log(TAG, "init")
    DingerUtils.registerObserver(this)
  }

  fun destroy() {
    FlashLogger.log(TAG, "destroy")
    DingerUtils.unregisterObserver(this)
  }

  fun onResume() {
    FlashLogger.log(TAG, "[resume] needRefresh：$needRefresh")
    if (needRefresh) {
      needRefresh = false
      if (!fetching) {
        fetchDeviceList(null)
      }
    }
  }

  fun onPause() {
    FlashLogger.log(TAG, "[pause]")
    needRefresh = true
  }

  /**
   * With a callback, a successful fetch only replaces the list and reports success, leaving
   * selection to the caller. Without one, the current selection is kept if its id is still listed;
   * otherwise the selection switches to the first device that has a positive id and lastSelected
   * set. On failure the old list stays.
   */
  fun fetchDeviceList(callback: DDCallback<Void?>?) {
    fetching = true
    FlashLogger.log(TAG, "[fetchDeviceList]")
    DingerUtils.getDeviceList(object : DDCallback<List<DingerDeviceData>> {
      override fun onSuccess(result: List<DingerDeviceData>) {
        FlashLogger.log(TAG, "[fetchDeviceList] success. result count: ${result.size}")
        fetching = false
        deviceList.clear()
        deviceList.addAll(result)
        if (callback != null) {
          callback.onSuccess(null)
          return
        }
        val localDevice = selectedDevice?.deviceData
        var findSelectedDevice: DingerDeviceData? = null
        // Matched by id rather than by reference, because the list now holds freshly fetched
        // objects.
        if (selectedDevice != null && localDevice != null) {
          findSelectedDevice =
              deviceList.firstOrNull { it.deviceId == localDevice.deviceId } as DingerDeviceData?
        }

        FlashLogger.log(
            TAG, "[fetchDeviceList] find device result: ${findSelectedDevice?.deviceId}")
        // Example: selected id 7 and a new list of ids 3 and 5 with 5 lastSelected switches to 5;
        // if neither is lastSelected, switchDingerDevice(null) clears the selection and emits
        // CurrentDeviceChanged with null.
        if (findSelectedDevice == null) {
          val switchDeviceData: DingerDeviceData? =
              deviceList.firstOrNull {
                it.deviceId > 0 && it.lastSelected
              } as DingerDeviceData?
          FlashLogger.log(
              TAG,
              "[fetchDeviceList] not found target device, will switch deviceId: ${switchDeviceData?.deviceId}")
          switchDingerDevice(switchDeviceData)
        }
      }

      override fun onFail(error: ConfError?) {
        FlashLogger.log(TAG, "[fetchDeviceList] error: $error")
        fetching = false
        callback?.onFail(error)
      }
    })
  }

  /**
   * Always stores the status, but hands it to the selected device only when the ids match;
   * otherwise the selected device's status is cleared, so it never shows another device's data.
   */
  private fun updateDeviceStatus(deviceStatusData: DingerDeviceStatusData?) {
    deviceStatus = deviceStatusData
    val device = selectedDevice
    if (device != null) {
      if (deviceStatusData != null && device.deviceId == deviceStatusData.deviceId) {
        device.updateStatus(deviceStatusData)
      } else {
        device.updateStatus(null)
      }
    }
  }

  fun fetchDeviceStatus(deviceId: Long) {
    FlashLogger.log(TAG, "[fetchDeviceStatus] deviceId: $deviceId")
    DingerUtils.getDeviceStatus(
        deviceId,
        object : DDCallback<DingerDeviceStatusData> {
          override fun onSuccess(result: DingerDeviceStatusData) {
            FlashLogger.log(TAG, "[fetchDeviceStatus] onSuccess. deviceId: ${result.deviceId}")
            updateDeviceStatus(result)
            // The status comes on the recorder's link thread; the listeners are views.
            FlashLogger.post { dispatchEvent(FlashDingerEvent.DeviceStatusUpdated, result) }
          }

          // A failed status request is only logged, and the previous status stays in place.
          override fun onFail(error: ConfError?) {
            FlashLogger.log(TAG, "[fetchDeviceStatus] onFail. error: $error")
          }
        })
  }

  fun switchDingerDevice(newDeviceData: DingerDeviceData?) {
    FlashLogger.log(TAG, "[switchDingerDevice] deviceId: ${newDeviceData?.deviceId}")
    // Compared by id, so null against null also counts as the same and clearing an already empty
    // selection emits no event.
    if (selectedDevice?.deviceId == newDeviceData?.deviceId) {
      FlashLogger.log(TAG, "[switchDingerDevice] deviceId is same, ignore")
      return
    }
    var findSuccess = false
    if (newDeviceData != null) {
      val findDevice = deviceList.firstOrNull { it.deviceId == newDeviceData.deviceId }
      if (findDevice != null) {
        findSuccess = true
        FlashLogger.log(TAG, "[switchDingerDevice] find device: $findDevice")
        // Published before the status or connect request below, so a status that arrives for this
        // id finds the matching selection in updateDeviceStatus.
        selectedDevice = SelectedDevice(findDevice.deviceId, findDevice, null)
        val connectedDevice = DingerUtils.boundDevice
        if (connectedDevice != null && connectedDevice.deviceId == findDevice.deviceId) {
          fetchDeviceStatus(findDevice.deviceId)
        } else {
          FlashLogger.log(TAG, "[switchDingerDevice] found device, but disconnect.")
          connectDingerDevice(findDevice)
        }
      }
    }
    if (!findSuccess) {
      FlashLogger.log(TAG, "[ERROR][switchDingerDevice] not found target device.")
      selectedDevice = null
    }
    // Dispatched directly on the calling thread, unlike the status events, which are posted.
    dispatchEvent(FlashDingerEvent.CurrentDeviceChanged, selectedDevice)
  }

  fun connectDingerDevice(deviceInfo: DingerDeviceData) {
    FlashLogger.log(TAG, "[connectDingerDevice] deviceInfo: $deviceInfo")
    DingerUtils.sendBleOperation(true, deviceInfo)
  }

  fun addListener(listener: IFlashDingerListener) {
    // Duplicates are ignored, so each listener receives each event once.
    if (!listeners.contains(listener)) {
      listeners.add(listener)
    }
  }

  fun removeListener(listener: IFlashDingerListener) {
    listeners.remove(listener)
  }

  /**
   * Routes by event name; names not matched below do nothing beyond the interface's default
   * handling.
   */
  override fun onDingerPushEvent(event: String, data: String) {
    super.onDingerPushEvent(event, data)
    if ("ble_and_device_status_change" == event) {
      onGetBleDeviceStatusEvent(data)
    } else if ("info_update" == event) {
      onDeviceInfoUpdate(data)
    } else if ("device_status_change" == event) {
      // device_status_change is currently ignored
    }
  }

  /**
   * Passes a callback so fetchDeviceList skips its own reconciliation; here the lastSelected
   * device is chosen even if another device is already selected. The init callback runs on both
   * success and failure.
   */
  fun initDeviceInfo(callback: DingerDeviceListInitCallback) {
    FlashLogger.log(TAG, "[initDeviceInfo]")
    fetchDeviceList(
        object : DDCallback<Void?> {
          override fun onSuccess(result: Void?) {
            FlashLogger.log(TAG, "[initDeviceInfo] fetchDeviceList-success")
            val switchDeviceData: DingerDeviceData? =
                deviceList.firstOrNull {
                  it.deviceId > 0 && it.lastSelected
                } as DingerDeviceData?
            switchDingerDevice(switchDeviceData)
            notifyListInit()
          }

          override fun onFail(error: ConfError?) {
            FlashLogger.log(TAG, "[initDeviceInfo] fetchDeviceList-fail")
            notifyListInit()
          }

          private fun notifyListInit() {
            callback.onDingerDeviceListInit()
          }
        })
  }

  private fun dispatchEvent(eventCode: FlashDingerEvent, data: Any?) {
    listeners.forEach { it.onFlashDingerEvent(eventCode, data) }
  }

  /**
   * Example: two ble_disconnect pushes in a row leave the second ignored, while repeated
   * ble_connect pushes are each processed. A connect push with a parsable status stores it and
   * dispatches it; any status other than connect clears the status and dispatches null.
   */
  private fun onGetBleDeviceStatusEvent(data: String) {
    FlashLogger.log(TAG, "[onGetBleDeviceStatusEvent] data: $data")
    runCatching {
          val jsonObject = JSONObject(data)
          val bleStatus = jsonObject.optString("ble_status")
          // runCatching is inline, so this return leaves onGetBleDeviceStatusEvent entirely and no
          // event is dispatched.
          if (this.bleStatus == bleStatus && bleStatus == "ble_disconnect") {
            return
          }
          // Updated before parsing, so a connect whose status fails to parse still counts as the
          // last state seen.
          this.bleStatus = bleStatus
          var deviceStatusData: DingerDeviceStatusData? = null
          if ("ble_connect" == bleStatus) {
            val deviceInfoObj = jsonObject.optJSONObject("device_status")
            val deviceStatus = DingerParser.parseDeviceStatus(deviceInfoObj)
            if (deviceStatus != null) {
              deviceStatusData = deviceStatus
              updateDeviceStatus(deviceStatus)
            } else {
              FlashLogger.log(
                  TAG, "[ERROR][onGetBleDeviceStatusEvent] ble connect, but device status is null")
              if (Doraemon.isDebugMode()) {
                // Caught by the runCatching around it, so in debug builds this only ends in the
                // failure log and skips the dispatch.
                throw RuntimeException("ble connect, but device status is null")
              }
            }
          } else {
            updateDeviceStatus(null)
          }
          FlashLogger.post { dispatchEvent(FlashDingerEvent.DeviceStatusUpdated, deviceStatusData) }
        }
        .onFailure {
          FlashLogger.log(
              TAG, "[onGetBleDeviceStatusEvent] error, log: ${Log.getStackTraceString(it)}")
        }
  }

  /**
   * A device_list_update posts a refetch without a callback, so selection reconciliation runs; a
   * file_list_update posts FileListNeedUpdate with null data. Other types are ignored, and
   * malformed JSON is only logged.
   */
  private fun onDeviceInfoUpdate(data: String) {
    FlashLogger.log(TAG, "[onDeviceInfoUpdate] data: $data")
    runCatching {
          val jsonObject = JSONObject(data)
          val type = jsonObject.optString("type")
          if ("device_list_update" == type) {
            FlashLogger.post { fetchDeviceList(null) }
          } else if ("file_list_update" == type) {
            FlashLogger.post { dispatchEvent(FlashDingerEvent.FileListNeedUpdate, null) }
          }
        }
        .onFailure {
          FlashLogger.log(TAG, "[onDeviceInfoUpdate] fail. error: ${Log.getStackTraceString(it)}")
        }
  }
}
