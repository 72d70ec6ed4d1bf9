/*
 * Keeps one shared link between the app and a nearby recorder over Bluetooth LE. startBluetooth
 * installs the scan-result callback and runs pre-checks; startScan then looks for a matching
 * device, and a match is connected over GATT. The link runs MTU setup, service discovery and
 * notification enabling, and sets state to CONNECT. Outgoing bytes go through sendBleMessage,
 * either whole or as frames from BleFrameSender, and incoming notifications are pushed to
 * DingerAudioTools. A timed block list decides which device ids may be connected, and useNewScan
 * switches between two connect flows; stopBluetooth tears all of it down.
 */
package com.alibaba.dingtalk.dingerimpl.Bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.alibaba.dingtalk.dingerimpl.util.DingerAlarmUtil;
import com.alibaba.dingtalk.dingerimpl.util.DingerIntCallback;
import com.alibaba.doraemon.Doraemon;
import com.android.dingersdk.device.DingerDevice;
import com.android.dingersdk.nativeInterface.DingerAudioTools;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;

import unnamed.OtaStatus;
import unnamed.DingerManager;
import unnamed.RadixParser;
import unnamed.TaskScheduler;
import unnamed.BluetoothStateMonitor;
import unnamed.MainThreadHandler;
import unnamed.StateHolder;
import unnamed.DingerLogger;
import unnamed.NotifyLogger;
import unnamed.LocalFeatureConfig;
import unnamed.NumberParser;
import unnamed.A1FeatureConfig;

/**
 * Most fields are public and are changed from scan callbacks, GATT callbacks, main-thread posts
 * and TaskScheduler ticks. Only startBluetooth, stopBluetooth and sendBleMessage are synchronized,
 * and only gattConnected, connecting and startTime are volatile.
 */
public class BleBluetoothManager {

    public static String TAG = "BleBluetoothManage";

    /**
     * Read once at construction. When on, most entry points log their name and thread through
     * logCall, and each received or written packet is logged.
     */
    public final boolean dumpMessages = LocalFeatureConfig.getBoolean("dump_dinger_ble_msg", false, true);

    /**
     * When on, a disconnect clears bluetoothGattCharacteristic so that sendBleMessage refuses to
     * write. stopBluetooth also closes the GATT server and resets connectDeviceId to 0.
     */
    public final boolean optConnect = LocalFeatureConfig.getBoolean("opt_dinger_blue_connect", true, true);

    /**
     * Set in startScan and set to null by stopScan. reStartScan does nothing while it is null, so
     * a scan timer tick that runs after stopScan starts no new scan.
     */
    public BluetoothLeScanner scanner = null;
    /**
     * Periodic scan watchdog created by startScan. startScan cancels any earlier one first, so at
     * most one is held in this field.
     */
    public ScheduledFuture scanTimerTask = null;
    public BluetoothAdapter mBluetoothAdapter = null;
    public BluetoothGattServer bluetoothGattServer = null;
    /**
     * Handle from the latest connectGatt call. enableNotify, every write and both cache refreshes
     * go through it, and stopBluetooth disconnects, closes and clears it.
     */
    public BluetoothGatt mBluetoothGatt = null;
    /**
     * Write characteristic stored by onServicesDiscovered. sendBleMessage and the write helpers
     * treat a non-null value as "ready to write".
     */
    public BluetoothGattCharacteristic bluetoothGattCharacteristic = null;

    /**
     * Set to SCANNING by startScan, to PRE_CONNECT during the startBluetooth checks, to CONNECT
     * after service discovery or an in-process link, and to DISCONNECT on a final disconnect, a
     * failed check or stop.
     */
    public final StateHolder<BleDeviceState> state = new StateHolder<>(BleDeviceState.DISCONNECT, false);

    /**
     * Device id that mScanResultCallback returned for the matched advertisement. connectToDevice
     * checks the block list against this field, so it must be set before connectToDevice is
     * called.
     */
    public int connectDeviceId = 0;
    public BluetoothDevice mConnectDevice = null;

    /**
     * Caps the delayed reconnects in onConnectionStateChange. maxScanRetryTimes caps the scan
     * timer restarts before the watchdog gives up.
     */
    public final int maxRetryTimes = 3;
    public final int maxScanRetryTimes = 3;
    /**
     * Payload size per device, already reduced by the 3-byte ATT header, so a negotiated MTU of
     * 247 is stored as 244. Entries are removed on disconnect, and getMTUSize falls back to 20
     * when there is none.
     */
    public Map<BluetoothDevice, Integer> mMTUSizeMap = new HashMap();
    /**
     * Scan timer ticks since the last startScan, reset to 0 there.
     */
    public int retryScanTimes = 0;

    /**
     * Maps decoded manufacturer fields to a device id, and a negative id means no match. While it
     * is null, onScanResult stops the scanner instead of connecting.
     */
    public DingerIntCallback<Map<String, String>> mScanResultCallback = null;

    /**
     * Chooses between two flows. In the new flow MTU 512 is requested before discovery, failed
     * connects are retried, connectGatt is called without auto-connect and the scan watchdog falls
     * back to balanced scanning. In the old flow a GATT server supplies the MTU, auto-connect is
     * used and discovery starts at once.
     */
    public final boolean useNewScan = A1FeatureConfig.isNewScanEnabled();
    /**
     * When on, a disconnect retry is scheduled only for a connect still in progress that has not
     * reached STATE_CONNECTED. When off, the status code and connectRetryCount alone decide.
     */
    public final boolean optRetry = A1FeatureConfig.isRetryOptEnabled();

    /**
     * When on, scans run with no OS filter, and onScanResult drops results whose first advertised
     * service UUID is not serviceUuid.
     */
    public boolean mEnableCloseScanFilter;
    public boolean mEnableFixBleDisconnectNotify;
    public boolean mEnableOTADelay;
    public boolean mEnableHuaWeiDelay;
    /**
     * Parsed with Integer.parseInt on each OTA write completion when both OTA delay flags are on,
     * and used as the delay in milliseconds.
     */
    public String mOTADelayMillis;
    /**
     * When on, the last failed OTA write in sendBytesWithRetry stores a halved size in
     * retryMtuSize.
     */
    public boolean mEnableMTUSizeAdjust;
    /**
     * Stays 0 until a failed OTA write sets it; never below 20 once set.
     */
    public int retryMtuSize = 0;

    public final boolean mEnableLongRetryDelay = A1FeatureConfig.isLongRetryDelayEnabled();
    /**
     * When on, the last failed non-OTA write in sendBytesWithRetry hands the payload to
     * splitTransmitStart.
     */
    public final boolean mEnableSplitSendMessage = A1FeatureConfig.isSplitSendEnabled();
    /**
     * When on, startBluetooth refuses to scan while a bonded recorder name is found, and
     * connectToDevice refuses a target that is already bonded. mEnableCheckLocation makes
     * startBluetooth refuse while location is off.
     */
    public final boolean mEnableCheckBonded = A1FeatureConfig.isCheckBondedEnabled();
    public final boolean mEnableCheckLocation = A1FeatureConfig.isCheckLocationEnabled();

    /**
     * Null when the config string is empty. A disconnect whose status is in this list first calls
     * refreshDeviceCache.
     */
    public List<Integer> mFromRetryStatusList;

    /**
     * Length of the last write that writeCharacteristic accepted in sendBytesWithRetry; a failed
     * write leaves it unchanged.
     */
    public int sendBleMessageSentSize = 0;

    /**
     * Registered on every startBluetooth call, and unregistered and dropped only when
     * stopBluetooth gets destory true.
     */
    public BluetoothStateMonitor sdkHelper = null;
    /**
     * Reset to 0 by connectToDevice and raised inside the delayed retry runnable. The retry
     * condition stops once it reaches maxRetryTimes.
     */
    public int connectRetryCount;
    /**
     * Becomes true when the current attempt reaches STATE_CONNECTED and is reset only by
     * connectToDevice. The delayed retry runnable reads it on the main thread, so a link that once
     * connected is not retried.
     */
    public volatile boolean gattConnected;
    /**
     * True while a connect started from onScanResult is pending or live. onScanResult starts no
     * second connect while it is set, and it is cleared on a final disconnect, in startBluetooth
     * and in stopBluetooth.
     */
    public volatile boolean connecting = false;
    public volatile long startTime = 0;

    /**
     * Opened only in the old flow. The negotiated MTU reaches this server callback and becomes the
     * payload size used by getMTUSize.
     */
    public BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {
        @Override
        public void onMtuChanged(BluetoothDevice device, int mtu) {
            super.onMtuChanged(device, mtu);
            NotifyLogger.log(getTag(),"[onMtuChanged] gattServerCallback device: "  + device + " mtu: " + mtu);
            // Clamps to at least 23 and subtracts the 3-byte header: mtu 185 becomes 182, and mtu
            // 10 becomes 23 and then 20. Only the first value per device is kept, and the
            // disconnect handler removes it so that the next connection can store a new one.
            if (!TextUtils.isEmpty(device.getAddress())) {
                int size = mtu;
                if (size < 23) {
                    size = 23;
                }
                size = size - 3;
                if (!mMTUSizeMap.containsKey(device)) {
                    mMTUSizeMap.put(device, size);
                }
                NotifyLogger.log(getTag(),"[onMtuChanged] mMtumap.put addr: " + device.getAddress() + " mtu: "
                        + size + " size: " + mMTUSizeMap.size());
            }
        }
    };
    /**
     * Last size that getMTUSize logged, so that only changes are logged.
     */
    public int lastMtu = 0;
    /**
     * Id of the thread that last delivered a scan result; a change of thread is logged once.
     */
    public long mLastThreadId = 0;
    /**
     * Takes scan results, picks the first 20-byte manufacturer entry that the scan-result callback
     * turns into an unblocked id, stops scanning and starts the connect.
     */
    public final ScanCallback scanCallback = new ScanCallback() {

        // Each result must pass the optional service check and carry manufacturer data; otherwise
        // it is logged and dropped. Each manufacturer entry is then tried in turn until one
        // matches.
        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (dumpMessages) {
                logCall("onScanResult");
            }
            // Needed only when the OS filter is off: a result with no service UUIDs, or whose
            // first one differs from serviceUuid, is dropped before any counting or timer
            // handling.
            if (mEnableCloseScanFilter && result != null && result.getScanRecord() != null) {
                List<ParcelUuid> parcelUuids = result.getScanRecord().getServiceUuids();
                if (parcelUuids == null || parcelUuids.isEmpty() || parcelUuids.get(0) == null) {
                    if (dumpMessages) {
                        NotifyLogger.log(getTag(),"[onScanResult] no service " +
                                result.getScanRecord().getDeviceName());
                    }
                    return;
                }
                if(!serviceUuid.equals(parcelUuids.get(0).getUuid())) {
                    if (dumpMessages) {
                        NotifyLogger.log(getTag(),"[onScanResult] service wrong: " +
                                result.getScanRecord().getDeviceName() + "-" +
                                parcelUuids.get(0).getUuid());
                    }
                    return;
                }
            }
            if (mLastThreadId != Thread.currentThread().getId()) {
                NotifyLogger.log(getTag(),"[onScanResult] currentThreadId: " + Thread.currentThread().getId() + " mLastThreadId: " + mLastThreadId);
                mLastThreadId = Thread.currentThread().getId();
            }
            // Post-increment, so the log fires on the 1st, 201st, 401st and later such results.
            if (scanLogTimes++ % 200 == 0) {
                NotifyLogger.log(getTag(),"[onScanResult] scanning... scanLogTimes: " + scanLogTimes);
            }
            // In the old flow the watchdog stops on the first result that gets this far, even if
            // it later fails to match; in the new flow it stops only on a match.
            if (!useNewScan) {
                stopScanTask("onScanResult_valid");
            }
            if (result != null && result.getScanRecord() != null && result.getScanRecord().getManufacturerSpecificData() != null && result.getScanRecord().getManufacturerSpecificData().size() != 0) {
                SparseArray<byte[]> manufacturerDataArr = result.getScanRecord().getManufacturerSpecificData();
                if (manufacturerDataArr != null && manufacturerDataArr.size() != 0) {
                    for (int i = 0; i < manufacturerDataArr.size(); i++) {
                        byte[] data = manufacturerDataArr.valueAt(i);
                        // Only 20-byte entries are decoded, giving the 40 hex characters that
                        // decodeManufactureData needs. Other entries are logged, and the loop
                        // moves on to the next entry.
                        if (data != null && data.length == 20) {
                            String dataHex = bytesToHex(data);
                            Map<String, String> manufactureMap = decodeManufactureData(dataHex);
                            if (manufactureMap != null && !manufactureMap.isEmpty()) {
                                // No owner is left for the scan, so the scanner is stopped and the
                                // result is dropped.
                                if (mScanResultCallback == null) {
                                    NotifyLogger.log(getTag(),"[onScanResult] mScanResultCallback is null!");
                                    if (scanner != null) {
                                        try {
                                            DingerLogger.info(getTag(), "[onScanResult] bluetoothLeScanner.stopScan");
                                            scanner.stopScan(scanCallback);
                                        }catch (Exception e){
                                            NotifyLogger.log(getTag(), "[onScanResult] e: " + e.getMessage());
                                        }
                                    }
                                    return;
                                }
                                int deviceId = mScanResultCallback.callback(manufactureMap);
                                // An invalid or blocked id falls through to the next manufacturer
                                // entry instead of ending the scan.
                                if (deviceId < 0) {
                                    NotifyLogger.log(getTag(),"[onScanResult] deviceId is invalid");
                                } else if (A1FeatureConfig.isMultiDeviceCollaborationEnabled() && isDeviceBlocked(String.valueOf(deviceId))) {
                                    NotifyLogger.log(getTag(),"[onScanResult] deviceId is blocked");
                                } else {
                                    connectDeviceId = deviceId;
                                    if (scanner != null) {
                                        NotifyLogger.log(getTag(), "[onScanResult] find target device! stopScan");
                                        try {
                                            DingerLogger.info(getTag(), "[onScanResult] bluetoothLeScanner.stopScan");
                                            scanner.stopScan(scanCallback);
                                        }catch (Exception e){
                                            NotifyLogger.log(getTag(), "[onScanResult] e: " + e.getMessage());
                                        }
                                    }
                                    NotifyLogger.log(getTag(), "[onScanResult] find target device! stopScan and connectDevice: " + manufactureMap + " deviceId: " + deviceId + " mbConnecting: " + connecting);
                                    if (useNewScan) {
                                        stopScanTask("onScanResult_find");
                                    }
                                    // Under the connecting guard, a second match while a connect
                                    // is pending does not start another connectGatt. The flag
                                    // keeps whether connectToDevice got a GATT handle.
                                    if (!connecting) {
                                        NotifyLogger.log(getTag(), "[onScanResult] connectToDevice");
                                        connecting = connectToDevice(result.getDevice());
                                    }
                                    // Ends the loop after the first match; later entries of the
                                    // same result are ignored.
                                    break;
                                }
                            } else {
                                NotifyLogger.log(getTag(),"[onScanResult] manufactureMap is empty!");
                            }
                        } else {
                            NotifyLogger.log(getTag(),"[onScanResult] data.length != 20");
                        }
                    }
                } else {
                    NotifyLogger.log(getTag(),"[onScanResult] manufacturerData is zero");
                    return;
                }
            } else {
                NotifyLogger.log(getTag(),"[onScanResult] info is not available");
                return;
            }
            NotifyLogger.log(getTag(),"[onScanResult] end");
        }

        // Active only in the new flow. Each batched result is handled like a single one, and the
        // callback type -1 is not read by onScanResult.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            if (!useNewScan) {
                NotifyLogger.log(getTag(), "[onBatchScanResults]");
                return;
            }
            if (results == null || results.isEmpty()) {
                NotifyLogger.log(getTag(), "[onBatchScanResults] empty");
                return;
            }
            NotifyLogger.log(getTag(), "[onBatchScanResults] " + results.size());
            for (ScanResult result : results) {
                onScanResult(-1, result);
            }
        }

        // Only logs the failure. Recovery is left to the scan timer from startScan, which stops
        // and restarts the scan on each tick.
        @Override
        public void onScanFailed(int errorCode) {
            if (dumpMessages) {
                logCall("onScanFailed");
            }
            NotifyLogger.log(getTag(),"[onScanFailed] errorCode: " + errorCode);
        }
    };

    /**
     * Drives the link after connectGatt: connect, then MTU (new flow), then service discovery,
     * then notification setup. It also feeds received data and write completions to the native
     * layer and the frame sender.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        // Runs on the GATT callback thread. The outer branch on useNewScan decides whether a
        // connect first requests an MTU and whether a failed connect is retried.
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (!useNewScan) {
                NotifyLogger.log(getTag(),"[onConnectionStateChange] addr: " + gatt.getDevice().getAddress() + " status: " + status + " newState: " + newState);
                // In this mode services are discovered at once, with no MTU request.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    NotifyLogger.log(getTag(),"[onConnectionStateChange] Connected to GATT server: " + gatt.getDevice().toString());
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // The old flow keys MTU entries by mConnectDevice, and the new flow below uses
                    // the gatt's own device.
                    if (mConnectDevice != null) {
                        mMTUSizeMap.remove(mConnectDevice);
                    }
                    gatt.close();
                    NotifyLogger.log(getTag(),"[onConnectionStateChange] Disconnected from GATT server mConnectDevice: " + mConnectDevice+ " mMTUSizeMap.size: " + mMTUSizeMap.size());
                    if (optConnect) {
                        bluetoothGattCharacteristic = null;
                    }
                    connecting = false;
                    state.set(BleDeviceState.DISCONNECT);
                }
                if (dumpMessages) {
                    logCall("onConnectionStateChange");
                }
            } else {
                NotifyLogger.log(getTag(),"[onConnectionStateChange] addr: " + gatt.getDevice().getAddress() + " status: " + status + " newState: " + newState);
                // Stores 23, kept as 20, as a payload size to fall back on in case the MTU request
                // fails or never reports back; then asks for 512. Services are discovered only
                // from onMtuChanged.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gattConnected = true;
                    NotifyLogger.log(getTag(),"[onConnectionStateChange] request mtu");
                    putMtu(gatt.getDevice(), 23);
                    gatt.requestMtu(512);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    mMTUSizeMap.remove(gatt.getDevice());
                    NotifyLogger.log(getTag(), "[onConnectionStateChange] Disconnected from GATT server mConnectDevice: " + mConnectDevice + "-" + gatt.getDevice() + " mMTUSizeMap.size: " + mMTUSizeMap.size());
                    gatt.close();
                    // Statuses from the configured list clear the GATT cache of the current handle
                    // before any retry decision.
                    if (mFromRetryStatusList != null && mFromRetryStatusList.contains(status)) {
                        refreshDeviceCache();
                    }
                    // Example: status 133 while connecting, not yet connected, with
                    // connectRetryCount 1: the cache is refreshed, realConnect runs after 1000 ms,
                    // and the count becomes 2. At count 3 the condition fails and the code below
                    // sets DISCONNECT.
                    if ((status == 133 || status == 22 || status == 18) && (!optRetry || (connecting && !gattConnected && mConnectDevice != null)) && connectRetryCount < maxRetryTimes) {
                        refreshGattCache(gatt);
                        MainThreadHandler.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again after the delay, because stopBluetooth or a
                                // successful connect in that second may have cleared connecting or
                                // mConnectDevice, or set gattConnected.
                                if (connecting && !gattConnected && mConnectDevice != null) {
                                    realConnect(mConnectDevice);
                                    connectRetryCount++;
                                    NotifyLogger.log(getTag(),"[onConnectionStateChange] retry: " + mConnectDevice.getAddress() + " times:" + connectRetryCount);
                                }
                            }
                        }, 1000);
                        NotifyLogger.log(getTag(),"[onConnectionStateChange] delay retry: " + mConnectDevice.getAddress() + " times:" + connectRetryCount);
                        // Returns early, so state and connecting keep their values while the retry
                        // is pending.
                        return;
                    }
                    // Final disconnect: clearing the characteristic makes sendBleMessage return
                    // false instead of writing to a closed handle.
                    if (optConnect) {
                        bluetoothGattCharacteristic = null;
                    }
                    connecting = false;
                    state.set(BleDeviceState.DISCONNECT);
                }
                if (dumpMessages) {
                    logCall("onConnectionStateChange");
                }
            }
        }

        // Only GATT_SUCCESS moves on. The service and both characteristics must all exist, and any
        // missing one is logged while state stays as it was.
        @SuppressLint("MissingPermission")
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            NotifyLogger.log(getTag(),"[onServicesDiscovered] addr: " + gatt.getDevice().getAddress() + " status: " + status);
            // On any other status nothing is stored and state stays as it was.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                int index = 0;
                List<BluetoothGattService> gattServices = gatt.getServices();
                for (BluetoothGattService service : gattServices) {
                    NotifyLogger.log(getTag(),"Services discovered uuid: " + service.getUuid().toString() + " type: " + service.getType() + " index: " + index);
                    index++;
                }
                // Looks up the service by serviceUuid, then the write characteristic by
                // sendCharUuid and the notify characteristic by recvCharUuid.
                BluetoothGattService bluetoothgattservice = gatt.getService(serviceUuid);
                if (bluetoothgattservice == null) {
                    NotifyLogger.log(getTag(),"[onServicesDiscovered] getService null!");
                    return;
                }
                NotifyLogger.log(getTag(),"[onServicesDiscovered] SERVICE_UUID: " + serviceUuid);
                BluetoothGattCharacteristic sendCharacteristic = bluetoothgattservice.getCharacteristic(sendCharUuid);
                if (sendCharacteristic == null) {
                    NotifyLogger.log(getTag(),"[onServicesDiscovered] sendCharacteristic is null!");
                    return;
                }
                NotifyLogger.log(getTag(),"[onServicesDiscovered] characteristic SEND_CHARACTERISTIC_UUID: " + sendCharUuid);
                BluetoothGattCharacteristic recvCharacteristic = bluetoothgattservice.getCharacteristic(recvCharUuid);
                if (recvCharacteristic == null) {
                    NotifyLogger.log(getTag(),"[onServicesDiscovered] recvCharacteristic is null!");
                    return;
                }
                // The write property is only logged and does not decide whether the characteristic
                // is used.
                int send = sendCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE;
                NotifyLogger.log(getTag(),"[onServicesDiscovered] characteristic RECV_CHARACTERISTIC_UUID: " + recvCharUuid + " send properties: " + send);
                // The write characteristic is stored, and notifications are requested, before
                // CONNECT is published, so a caller reacting to CONNECT can send at once.
                bluetoothGattCharacteristic = sendCharacteristic;
                enableNotify(recvCharacteristic, recvCharUuid);
                state.set(BleDeviceState.CONNECT);
                if (dumpMessages) {
                    logCall("onServicesDiscovered");
                }
            }
        }

        // New flow only. The reported MTU is stored whatever the status, overwriting the fallback
        // 20 (512 becomes 509), and only then are services discovered, so discovery always waits
        // for the MTU reply.
        @SuppressLint("MissingPermission")
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (useNewScan) {
                NotifyLogger.log(getTag(),"[onMtuChanged] device:" + gatt.getDevice() + " mtu:" + mtu + " status:" + status + "-" + Thread.currentThread().getName());
                putMtu(gatt.getDevice(), mtu);
                gatt.discoverServices();
            }
        }

        // Two-argument form: every non-empty notification is handed to
        // DingerAudioTools.PushBleRecvData with its length.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            byte[] data = characteristic.getValue();
            if (data == null || data.length == 0) {
                NotifyLogger.log(getTag(),"[onCharacteristicChanged] Received data is empty!");
                return;
            }
            // Post-increment, so the length is logged for the 1st, 501st and later packets.
            if (recvTimes++ % 500 == 0) {
                NotifyLogger.log(getTag(),"[onCharacteristicChanged] Received data len: " + data.length);
            }
            if (dumpMessages) {
                NotifyLogger.log(getTag(),"[onCharacteristicChanged] " + characteristic.getUuid() + " len: " + data.length + "-" + Thread.currentThread().getName());
            }
            DingerAudioTools.PushBleRecvData(data, data.length);
            if (dumpMessages) {
                logCall("onCharacteristicChanged");
            }
        }

        // Signals the end of each write. During OTA it tells the native layer it may send more;
        // otherwise it lets frameSender move on to its next frame.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            boolean isOTA = OtaStatus.isRunning();
            if (dumpMessages) {
                NotifyLogger.log(getTag(),"[onCharacteristicWrite] " + characteristic.getUuid() + " status: " + status + " -" + Thread.currentThread().getName());
            }
            // With mEnableOTADelay on, the native layer is told success or failure, after
            // mOTADelayMillis when the second delay flag is also on. With it off, SetSendNextOta
            // is called whatever the status.
            if (isOTA) {
                if (mEnableOTADelay) {
                    if(mEnableHuaWeiDelay){
                        MainThreadHandler.getHandler().postDelayed(()->notifyOtaSendData(status,isOTA), Integer.parseInt(mOTADelayMillis));
                    }else{
                        DingerAudioTools.OtaSendDataNotify(status == BluetoothGatt.GATT_SUCCESS);
                        if (DingerLogger.isDebugEnabled()) {
                            DingerLogger.info(getTag(), "[onCharacteristicWrite][OTA] OtaSendDataNotify --- status: ", status, " isOta: ", isOTA);
                        }
                    }
                } else {
                    DingerAudioTools.SetSendNextOta();
                    if (DingerLogger.isDebugEnabled()) {
                        DingerLogger.info(getTag(), "[onCharacteristicWrite][OTA] SetSendNextOta --- status: ", status, " isOta: ", isOTA);
                    }
                }
            } else if (frameSender != null) {
                frameSender.ackNextFrame();
                if (DingerLogger.isDebugEnabled()) {
                    DingerLogger.info(getTag(), "[onCharacteristicWrite][NOT_OTA] ackNextFrame --- status: ", status, " isOta: ", isOTA);
                }
            }
            if (dumpMessages) {
                logCall("onCharacteristicWrite");
            }
        }

        // Both read overloads only log, since this code never reads a characteristic.
        @Override
        public void onCharacteristicRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value, int status) {
            super.onCharacteristicRead(gatt, characteristic, value, status);
            if (dumpMessages) {
                NotifyLogger.log(getTag(), "[onCharacteristicRead] status: " + status + " -" + Thread.currentThread().getName());
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (dumpMessages) {
                NotifyLogger.log(getTag(), "[onCharacteristicRead] status: " + status + " -" + Thread.currentThread().getName());
            }
        }

        // The overload that takes a byte array only logs; pushing received data is left to the
        // two-argument form above.
        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
            super.onCharacteristicChanged(gatt, characteristic, value);
            if (dumpMessages) {
                NotifyLogger.log(getTag(),"[onCharacteristicChanged] " + characteristic.getUuid() + " len: " + value.length + "-" + Thread.currentThread().getName());
            }
        }

        // This and the following descriptor, reliable-write, PHY and service-change callbacks only
        // log, and most of them only in the new flow. Descriptor writes from enableNotify report
        // here but are not awaited.
        @Override
        public void onDescriptorRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattDescriptor descriptor, int status, @NonNull byte[] value) {
            super.onDescriptorRead(gatt, descriptor, status, value);
            if (useNewScan) {
                NotifyLogger.log(getTag(), "[onDescriptorRead] status: " + status + " -" + Thread.currentThread().getName());
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            if (useNewScan) {
                NotifyLogger.log(getTag(), "[onDescriptorRead] status: " + status + " -" + Thread.currentThread().getName());
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            if (useNewScan) {
                NotifyLogger.log(getTag(), "[onDescriptorWrite] status: " + status + " -" + Thread.currentThread().getName());
            }
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            if (useNewScan) {
                NotifyLogger.log(getTag(), "[onReliableWriteCompleted]");
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            if (dumpMessages) {
                NotifyLogger.log(getTag(), "[onReadRemoteRssi] rssi: " + rssi +" status: " + status);
            }
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
            if (useNewScan) {
                NotifyLogger.log(getTag(),"[onPhyUpdate] txPhy: " + txPhy + " rxPhy: " + rxPhy + " status: " + status);
            }
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
            if (useNewScan) {
                NotifyLogger.log(getTag(),"[onPhyRead] txPhy: " + txPhy + " rxPhy: " + rxPhy + " status: " + status);
            }
        }

        @Override
        public void onServiceChanged(@NonNull BluetoothGatt gatt) {
            super.onServiceChanged(gatt);
            if (useNewScan) {
                NotifyLogger.log(getTag(), "[onServiceChanged]");
            }
        }

        // Run on the main handler after the OTA delay; it reports the write result to the native
        // layer as a boolean for GATT_SUCCESS.
        public static void notifyOtaSendData(int status, boolean isOTA) {
            DingerAudioTools.OtaSendDataNotify(status == BluetoothGatt.GATT_SUCCESS);
            if (DingerLogger.isDebugEnabled()) {
                DingerLogger.info(getTag(), "[onCharacteristicWrite][OTA][huawei_delay] OtaSendDataNotify --- status: ", status, " isOta: ", isOTA);
            }
        }

    };

    public static String getTag() {
        return TAG;
    }

    /**
     * Counters used only to thin out logging in onCharacteristicChanged and onScanResult; they are
     * not bounded.
     */
    public int recvTimes = 0;
    public int scanLogTimes = 0;

    /**
     * Created on the first non-OTA sendBleMessage and kept for later calls. It writes frames
     * through sendCallback and is moved on by onCharacteristicWrite.
     */
    public BleFrameSender frameSender;

    /**
     * The recorder stand-in (stubs/ DingerDevice) when it is the connected device: this build has
     * no platform BLE peer, so the link to it is in-process. Its notifications go to the SDK as
     * onCharacteristicChanged hands them on.
     */
    public DingerDevice linkedDevice = null;

    /**
     * Link handed to DingerDevice.connect. Data sent by the device reaches the native layer the
     * same way GATT notifications do.
     */
    public final DingerDevice.Link inProcessLink = new DingerDevice.Link() {
        @Override
        public void onNotify(byte[] data) {
            DingerAudioTools.PushBleRecvData(data, data.length);
        }

        @Override
        public void onDisconnect() {
            linkedDevice = null;
            state.set(BleDeviceState.DISCONNECT);
        }
    };

    /**
     * Looks for the recorder stand-in as onScanResult looks at a device in range: its manufacturer
     * data goes to mScanResultCallback, and a match is connected at once.
     */
    public final boolean scanInProcessDevice(String reason) {
        DingerDevice device = DingerDevice.getInstance();
        byte[] data = device.advertise();
        // Without advertisement bytes or a scan owner the id is -1. Otherwise the bytes are
        // hex-encoded and decoded like a scanned 20-byte entry.
        int deviceId = data == null || mScanResultCallback == null ? -1 : mScanResultCallback.callback(decodeManufactureData(bytesToHex(data)));
        // The device's connect is attempted only after the id is valid and not blocked; any
        // failure leaves the platform scan to run.
        if (deviceId < 0 || isDeviceBlocked(String.valueOf(deviceId)) || !device.connect(inProcessLink)) {
            return false;
        }
        NotifyLogger.log(getTag(), "[scanInProcessDevice] find target device! deviceId: " + deviceId + " reason: " + reason);
        connectDeviceId = deviceId;
        linkedDevice = device;
        state.set(BleDeviceState.CONNECT);
        return true;
    }

    /**
     * Both read only state, not the OS connection; isBleConnect asks the OS.
     */
    public boolean isScanning() {
        if (dumpMessages) {
            logCall("isScanning");
        }
        return state.get() == BleDeviceState.SCANNING;
    }

    public boolean isConnect() {
        if (dumpMessages) {
            logCall("isConnect");
        }
        return state.get() == BleDeviceState.CONNECT;
    }

    public BluetoothDevice getConnectDevice() {
        return mConnectDevice;
    }

    /**
     * Payload size for the current device, which is 20 when none is connected or no MTU has been
     * stored.
     */
    public int getCurrentMtuSize () {
        return getMTUSize(mConnectDevice);
    }

    public int getRetryMtuSize() {
        return retryMtuSize;
    }

    public int getSendBleMessageSentSize() {
        return sendBleMessageSentSize;
    }

    /**
     * Either "bonded" or "location_closed" when startBluetooth or connectToDevice refuses; null
     * after stopBluetooth and at the start of each connect.
     */
    public String getLastFailReason() {
        return lastFailReason;
    }

    public String lastFailReason;

    /**
     * elapsedRealtime taken in startBluetooth, or 0 before the first call.
     */
    public long getStartTime(){
        return startTime;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * Called by frameSender for each frame, so each frame gets the same three-try write as an OTA
     * packet.
     */
    public BleFrameSender.BleSendCallback sendCallback = data -> {
        if (dumpMessages) {
            logCall("onSendData");
        }
        sendBytesWithRetry(data);
    };

    /**
     * Device id as text mapped to the time in epoch milliseconds when its block ends, or -1 for a
     * block with no end. unblockTimers holds the pending scheduled unblock for each timed block.
     */
    public Map<String, Long> blockedDevices = new HashMap<>();
    public Map<String, ScheduledFuture> unblockTimers = new HashMap<>();

    /**
     * Advertised service and its write and notify characteristics. serviceUuid is also the OS scan
     * filter and the check in onScanResult and checkConnectA1.
     */
    public UUID serviceUuid = UUID.fromString(buildUuid("FE3C"));
    public UUID sendCharUuid = UUID.fromString(buildUuid("FE1C"));
    public UUID recvCharUuid = UUID.fromString(buildUuid("FE1B"));

    /**
     * Places a 4-digit short form into the standard Bluetooth base UUID, so "FE3C" becomes
     * "0000FE3C-0000-1000-8000-00805f9b34fb".
     */
    public final String buildUuid(String sh){
        return "0000" + sh + "-0000-1000-8000-00805f9b34fb";
    }

    /**
     * 重新扫描前按需初始化蓝牙资源
     */
    private void restartScanAfterUnblock(){
        // stopBluetooth sets the adapter to null, so it is fetched again here; without it
        // startScan returns false at once.
        if(mBluetoothAdapter == null){
            mBluetoothAdapter = ((BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
        // With no scan owner left, DingerManager.startBluetooth is called before the scan starts.
        if(mScanResultCallback == null){
            DingerManager.getInstance().startBluetooth("tryRestartScanAfterUnblock",null);
        }
        startScan("tryRestartScanAfterUnblock");
    }

    /**
     * Returns false for an empty id or an id not in the map. An expired timed entry is removed
     * here, so the map also shrinks when entries are read.
     */
    public boolean isDeviceBlocked(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        Long unblockTime = blockedDevices.get(deviceId);
        if (unblockTime == null) {
            return false;
        }
        // Example: a block ending at time 5000 read at time 5001 is removed and reported as not
        // blocked. -1 is excluded, so a block with no end never expires here.
        if (System.currentTimeMillis() > unblockTime && unblockTime != -1) {  //到期自动解除
            blockedDevices.remove(deviceId);
            return false;
        }
        return true;
    }

    /**
     * A new block replaces any earlier one for the id: the old timer is cancelled (without
     * interrupt), and the end time is set to now plus blockTime.
     */
    public void blockDevice(String deviceId, long blockTime) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        ScheduledFuture existingTimer = unblockTimers.get(deviceId);  //取消已存在的定时器,防止定时器重复
        if (existingTimer != null && !existingTimer.isDone()) {
            existingTimer.cancel(false);
        }
        //记录时效截至时间
        blockedDevices.put(deviceId, System.currentTimeMillis() + blockTime);
        NotifyLogger.log(TAG, "[blockDevice] Blocked device: " + deviceId + " for " + blockTime + "ms");
        //启动解除阻止的定时器
        ScheduledFuture timer = TaskScheduler.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                // When the timer fires it drops both entries and then asks for a rescan, so a
                // device that was skipped while blocked can be found again.
                blockedDevices.remove(deviceId);
                unblockTimers.remove(deviceId);
                //通知扫描重试
                scheduleRestartScan();
                NotifyLogger.log(getTag(),"[unblockDevice] Automatically unblocked device: " + deviceId);
            }
        }, blockTime);
        unblockTimers.put(deviceId, timer);
    }

    /**
     * Rescans only while nothing is connected or connecting (DISCONNECT, SCANNING or UNKNOWN), and
     * runs the restart on the main thread.
     */
    public void scheduleRestartScan() {
        if (state.get() == BleDeviceState.DISCONNECT || state.get() == BleDeviceState.SCANNING || state.get() == BleDeviceState.UNKNOWN) {
            NotifyLogger.log(getTag(),"[tryRestartScanAfterUnblock] Restarting scan after device unblock");
            MainThreadHandler.getHandler().post(()->restartScanAfterUnblock());
        }
    }

    /**
     * The instance is built on first access to this holder, through either getInstance.
     */
    public static class SingletonHolder {
        public static final BleBluetoothManager INSTANCE = new BleBluetoothManager();

        private SingletonHolder() {
        }

        public static BleBluetoothManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Reads every feature flag once; later config changes do not reach this instance.
     */
    public BleBluetoothManager() {
        mEnableCloseScanFilter = A1FeatureConfig.isCloseScanFilterServerUuidEnabled();
        mEnableFixBleDisconnectNotify = A1FeatureConfig.isBleDisconnectNotifyFixEnabled();
        mEnableOTADelay = A1FeatureConfig.isOtaUpdateSpeedEnabled();
        mEnableHuaWeiDelay = A1FeatureConfig.isReduceBleDelayEnabled();
        mOTADelayMillis = A1FeatureConfig.getReduceBleDelayValue();
        mEnableMTUSizeAdjust = A1FeatureConfig.isOtaRetryMtuSizeEnabled();
        try {
            // Parses a comma list such as "5,7" into [5, 7]. Any Throwable while parsing is
            // logged, and parsing stops with the list as it was at that point.
            String failedStatusStr = A1FeatureConfig.getRefreshConnectStateConfig();
            if(!TextUtils.isEmpty(failedStatusStr)) {
                String[] failedStatusArr = failedStatusStr.split(",");
                if (failedStatusArr != null && failedStatusArr.length > 0) {
                    mFromRetryStatusList = new ArrayList<>();
                    for (String item : failedStatusArr) {
                        mFromRetryStatusList.add(NumberParser.parseInt(item));
                    }
                }
            }
            DingerLogger.info(TAG," FailedStatus:", failedStatusStr);
        }catch (Throwable th){
            th.printStackTrace();
            DingerLogger.info(TAG, " FailedStatus exception:", Log.getStackTraceString(th));
        }
        DingerLogger.info(TAG, "mEnableFixBleDisconnectNotify=" , mEnableFixBleDisconnectNotify);
    }

    /**
     * Empties only the map. Pending unblock timers still run and can trigger a rescan;
     * clearUnblockTimers cancels them.
     */
    public void clearBlockedDevices(){
        blockedDevices.clear();
    }

    /**
     * Cancels pending timers without interrupting one that is running, then empties both maps.
     */
    public void clearUnblockTimers() {
        for (ScheduledFuture timer : unblockTimers.values()) {
            if (timer != null && !timer.isDone()) {
                timer.cancel(false);
            }
        }
        unblockTimers.clear();
        clearBlockedDevices();
        NotifyLogger.log(TAG, "[clearUnblockTimers] All unblock timers cleared");
    }

    /**
     * True only for an id blocked by forEverBlockDevice.
     */
    public boolean isForeverBlocked(String deviceId) {
        return blockedDevices != null && blockedDevices.containsKey(deviceId) && blockedDevices.get(deviceId) == -1;
    }

    /**
     * Removes the block and cancels its timer but does not call scheduleRestartScan; a rescan is
     * left to the caller.
     */
    public void unblockDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        blockedDevices.remove(deviceId);
        ScheduledFuture timer = unblockTimers.get(deviceId);
        if (timer != null && !timer.isDone()) {
            timer.cancel(false);
        }
        unblockTimers.remove(deviceId);
        NotifyLogger.log(TAG, "[unblockDevice] Manually unblocked device: " + deviceId);
    }

    /**
     * Cancels a pending timed unblock so it cannot lift this block. The cancelled future stays in
     * unblockTimers until unblockDevice or clearUnblockTimers removes it.
     */
    public void forEverBlockDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        ScheduledFuture existingTimer = unblockTimers.get(deviceId);  //取消已存在的定时器,防止定时器重复
        if (existingTimer != null && !existingTimer.isDone()) {
            existingTimer.cancel(false);
        }
        //-1 表示永久阻止
        blockedDevices.put(deviceId, (long) -1);
        NotifyLogger.log(TAG, "[forEverBlockDevice] Blocked device: " + deviceId);
    }

    public static BleBluetoothManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Preconditions run in order: callback, BluetoothManager, adapter, then the bonded and
     * location checks. Each failure returns false before any scan starts.
     */
    @SuppressLint("MissingPermission")
    public
    synchronized boolean startBluetooth(DingerIntCallback<Map<String,String>> mScanResultCallback) {
        if (dumpMessages) {
            logCall("startBluetooth");
        }
        if (mScanResultCallback == null) {
            NotifyLogger.log(getTag(),"[startBluetooth] callback is null");
            return false;
        }
        // Clears a leftover connect flag, so the onScanResult guard does not block the new
        // session.
        connecting = false;
        startTime = SystemClock.elapsedRealtime();
        NotifyLogger.log(getTag(),"[startBluetooth] mbConnecting: " + connecting);
        this.mScanResultCallback = mScanResultCallback;

        BluetoothManager bluetoothManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            NotifyLogger.log(getTag(),"[startBluetooth] bluetoothManager is null!");
            return false;
        }
        if (!useNewScan) {
            // Old flow only: the GATT server is opened here so that its onMtuChanged fills
            // mMTUSizeMap.
            bluetoothGattServer = bluetoothManager.openGattServer(Doraemon.getContext(), gattServerCallback);
        }
        if (useNewScan) {
            checkConnectA1();
        }
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            NotifyLogger.log(getTag(),"[startBluetooth] bluetoothAdapter is null!");
            return false;
        }
        if (sdkHelper == null) {
            sdkHelper = new BluetoothStateMonitor();
        }
        sdkHelper.register(Doraemon.getContext());
        // PRE_CONNECT marks the interval in which the bonded and location checks run; a failed
        // check sets DISCONNECT together with lastFailReason.
        if(mEnableCheckBonded || mEnableCheckLocation) {
            state.set(BleDeviceState.PRE_CONNECT);
        }
        if(mEnableCheckBonded && hasBondedA1()) {
            NotifyLogger.log(getTag(),"[startBluetooth] failed: find bonded and connect a1 !");
            lastFailReason = "bonded";
            state.set(BleDeviceState.DISCONNECT);
            return false;
        }
        if (mEnableCheckLocation && !isLocationEnabled()) {
            NotifyLogger.log(getTag(),"[startBluetooth] failed: location closed !");
            lastFailReason = "location_closed";
            state.set(BleDeviceState.DISCONNECT);
            return false;
        }
        return startScan("startBluetooth");
    }

    /***
     * 停止蓝牙连接服务,释放蓝牙资源
     */
    @SuppressLint("MissingPermission")
    public
    synchronized void stopBluetooth(String reason, boolean destory) {
        // Teardown order: the state monitor (only with destory), the in-process link, the GATT
        // handle, the scan, the server, then the shared fields. The old flow publishes DISCONNECT
        // before the scan stops, and the new flow only after all fields are cleared.
        NotifyLogger.log(getTag(),"[stopBluetooth] reason: " + reason);
        if(sdkHelper != null && destory) {
            sdkHelper.unregister(Doraemon.getContext());
            sdkHelper = null;
        }
        if (linkedDevice != null) {
            linkedDevice.disconnect();
            linkedDevice = null;
        }
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        lastFailReason = null;
        // One constructor flag chooses state.set over state.reset for the DISCONNECT written here
        // and in the new-flow branch below.
        if (!useNewScan) {
            if (mEnableFixBleDisconnectNotify) {
                state.set(BleDeviceState.DISCONNECT);
            } else {
                state.reset(BleDeviceState.DISCONNECT);
            }
        }
        stopScan(reason);
        if (optConnect && bluetoothGattServer != null) {
            try {
                bluetoothGattServer.close();
                bluetoothGattServer = null;
            } catch (Throwable th) {
                th.printStackTrace();
                NotifyLogger.log(TAG, "[stopBluetooth] server exception:" + Log.getStackTraceString(th));
            }
        }
        // Clearing the callback makes any scan result that is still in flight stop the scanner
        // instead of connecting.
        mScanResultCallback = null;
        bluetoothGattCharacteristic = null;
        mBluetoothAdapter = null;
        mConnectDevice = null;
        connecting = false;
        if (optConnect) {
            connectDeviceId = 0;
        }
        if (useNewScan) {
            if (mEnableFixBleDisconnectNotify) {
                state.set(BleDeviceState.DISCONNECT);
            } else {
                state.reset(BleDeviceState.DISCONNECT);
            }
        }
        NotifyLogger.log(TAG, "[stopBluetooth] done");
    }

    /**
     * 开启蓝牙扫描任务。
     * 注意：调用前须确保蓝牙已开启及权限已有。
     *
     * @return 是否成功
     */
    @SuppressLint("MissingPermission")
    public boolean startScan(String reason) {
        if (dumpMessages) {
            logCall("startScan");
        }
        // The in-process device is tried first, and when it links, no platform scan or timer is
        // started.
        if (scanInProcessDevice(reason)) {
            return true;
        }
        if (mBluetoothAdapter == null) {
            NotifyLogger.log(getTag(),"[startScan] mBluetoothAdapter is null!");
            return false;
        }
        // The scanner is null, or the adapter is off, when the Bluetooth radio is off; both end
        // the call with false.
        scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null || !mBluetoothAdapter.isEnabled()) {
            NotifyLogger.log(getTag(), "[startScan] bluetoothLeScanner is null or isEnabled false! ble may not open!");
            return false;
        }
        NotifyLogger.log(getTag(), "[startScan] reason: " + reason);
        // A filter on serviceUuid; reStartScan skips it when mEnableCloseScanFilter is on.
        ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUuid)).build();
        List<ScanFilter> filters = new ArrayList<>();
        filters.add(scanFilter);
        NotifyLogger.log(getTag(),"[startBluetooth] startScan");
        ScanSettings scanSettings;
        if (useNewScan) {
            scanSettings = buildScanSettings();
        } else {
            ScanSettings.Builder builder = new ScanSettings.Builder();
            scanSettings = builder.build();
        }
        // Cancels any earlier watchdog before the new one is scheduled, so two timers never
        // restart the same scan.
        stopScanTask(reason);

        retryScanTimes = 0;
        if (useNewScan) {
            // Scan period in seconds from config; the first tick comes after one full period.
            final long time = A1FeatureConfig.getBleScanDuration();

            scanTimerTask = TaskScheduler.getInstance().scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    NotifyLogger.log(getTag(),"[startBluetooth] scan timeout no response, bluetoothLeScanner: " + scanner + " mRetryScanTimes: " + retryScanTimes);
                    reStartScan(filters, scanSettings,"restart");
                    // Example: ticks with retryScanTimes 0, 1 and 2 only restart. The fourth tick,
                    // at 3, also cancels the timer, restarts once with balanced settings and
                    // raises the scan-timeout alarm.
                    if (retryScanTimes >= maxScanRetryTimes) {
                        stopScanTask("scan_timeout_max_time");
                        reStartScan(filters, buildLowerScanSettings(),"lowerScan");
                        DingerAlarmUtil.alarm("key_scan_time_out", "扫描设备超时");
                    }
                    retryScanTimes++;
                }
            }, time * 1000, time * 1000);
        } else {
            // Old flow: restarts every 5 seconds with default settings, and after the fourth tick
            // stops the timer with no fallback scan.
            scanTimerTask = TaskScheduler.getInstance().scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    NotifyLogger.log(getTag(),"[startBluetooth] scan timeout no response, bluetoothLeScanner: " + scanner + " mRetryScanTimes: " + retryScanTimes);
                    reStartScan(filters, scanSettings,"restart");
                    if (retryScanTimes >= maxScanRetryTimes) {
                        stopScanTask("scan_timeout_max_time");
                        DingerAlarmUtil.alarm("key_scan_time_out", "扫描设备超时");
                    }
                    retryScanTimes++;
                }
            }, 5000, 5000);
        }
        scanLogTimes = 0;

        // The scan starts right away. The timer only restarts it later if no match has stopped it
        // by then.
        reStartScan(filters, scanSettings, reason);
        state.set(BleDeviceState.SCANNING);
        return true;
    }

    /**
     * Stops before starting, so the same callback is never registered twice. With the filter
     * option on, no OS filter is passed, and onScanResult checks the service UUID. Exceptions from
     * the scanner are only logged.
     */
    @SuppressLint("MissingPermission")
    public final void reStartScan(List<ScanFilter> filters, ScanSettings scanSettings, String reason) {
        NotifyLogger.log(getTag(),"[reStartScan] reStartScan reason: " + reason);
        if (scanner != null) {
            try {
                DingerLogger.info(getTag(), "[reStartScan] bluetoothLeScanner.stopScan");
                scanner.stopScan(scanCallback);
                DingerLogger.info(getTag(), "[reStartScan] bluetoothLeScanner.startScan, mEnableCloseScanFilter=", mEnableCloseScanFilter);
                if(mEnableCloseScanFilter) {
                    scanner.startScan(null, scanSettings, scanCallback);
                } else {
                    scanner.startScan(filters, scanSettings, scanCallback);
                }
            }catch (Exception e){
                NotifyLogger.log(getTag(), "[reStartScan] error: " + e.getMessage());
            }
        }
    }

    /**
     * Balanced mode, used once by the watchdog after the quick retries run out. Report delay 0
     * asks for each result to be delivered as it is found, not in batches.
     */
    public final ScanSettings buildLowerScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        }
        builder.setReportDelay(0);
        NotifyLogger.log(getTag(),"[buildLowerScanSettings]");
        return builder.build();
    }

    /**
     * Low-latency mode for the normal new-flow scan; on API 23 and up every matching advertisement
     * is reported.
     */
    public final ScanSettings buildScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        }
        builder.setReportDelay(0);
        NotifyLogger.log(getTag(),"[buildScanSettings]");
        return builder.build();
    }

    /**
     * cancel(false) lets a tick that is already running finish; clearing the field lets startScan
     * create a fresh one.
     */
    public final void stopScanTask(String reason) {
        if (scanTimerTask != null) {
            NotifyLogger.log(getTag(),"[stopScanTask] reason: " + reason);
            scanTimerTask.cancel(false);
            scanTimerTask = null;
        }
    }

    /**
     * 停止扫描
     */
    @SuppressLint("MissingPermission")
    public void stopScan(String reason){
        if(dumpMessages) {
            logCall("stopScan");
        }
        NotifyLogger.log(getTag(),"[stopScan] reason: " + reason);
        // The timer is stopped first so that a tick cannot restart the scan; the scanner is then
        // stopped and set to null.
        stopScanTask(reason);
        try {
            if (scanner != null) {
                try {
                    DingerLogger.info(getTag(), "[stopScan] bluetoothLeScanner.stopScan");
                    scanner.stopScan(scanCallback);
                } catch (Exception e) {
                    NotifyLogger.log(getTag(), "[stopScan] e: " + e.getMessage());
                }
                scanner = null;
            }
        } catch (Exception e) {
            NotifyLogger.log(getTag(),"[stopScan] bluetoothLeScanner.stopScan error: " + e.getMessage());
        }
    }


    /**
     * The name comes only from mConnectDevice and only while isBleConnect is true; otherwise null.
     */
    @SuppressLint("MissingPermission")
    public String getBleName() {
        BluetoothDevice bluetoothDevice = null;
        if (dumpMessages) {
            logCall("getBleName");
        }
        if (isBleConnect()) {
            bluetoothDevice = mConnectDevice;
        }
        if (bluetoothDevice != null) {
            return bluetoothDevice.getName();
        }
        return null;
    }

    public int getConnectDeviceId() {
        if (dumpMessages) {
            logCall("getConnectDeviceId");
        }
        return connectDeviceId;
    }

    /**
     * 判断是否连接成功
     */
    @SuppressLint("MissingPermission")
    public
    boolean isBleConnect() {
        if (dumpMessages) {
            logCall("isBleConnect");
        }
        // With an in-process link, the answer comes from state, not from the OS.
        if (linkedDevice != null) {
            return isConnect();
        }
        BluetoothManager bluetoothManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null && mConnectDevice != null) {
            // Asks the OS for the GATT state of mConnectDevice, so it can differ from state during
            // a connect or a pending retry.
            int currentState = bluetoothManager.getConnectionState(mConnectDevice, BluetoothProfile.GATT);
            NotifyLogger.log(getTag(),"[isBleConnect] current state: " + currentState + " STATE_CONNECTED==" + BluetoothProfile.STATE_CONNECTED);
            return currentState == BluetoothProfile.STATE_CONNECTED;
        }
        NotifyLogger.log(getTag(),"[isBleConnect] return false! bluetoothManager: "+ bluetoothManager + " mConnectDevice: " + mConnectDevice);
        return false;
    }

    /**
     * Needs at least 40 hex characters, or 20 bytes, and reads fixed positions in the hex text;
     * shorter input is logged and gives null.
     */
    public final Map<String, String> decodeManufactureData (String dataHex) {
        //服从厂商自定义的规则，解析厂商信息
        if (dataHex != null && dataHex.length() >= 40) {
            Map<String, String> manufactureMap = new HashMap<>();
            // Characters 6–13 and 14–21 (bytes 3–6 and 7–10) are kept as hex text for devId and
            // devServId.
            String devId = dataHex.substring(6, 14);
            String devServId = dataHex.substring(14, 22);
            String sn = dataHex.substring(22, 30);
            StringBuilder truthSn = new StringBuilder();
            // Each pair of hex digits in characters 22–29 becomes one character, so "41423132"
            // gives "AB12".
            for (int i = 0; i < sn.length(); i+=2) {
                int asciiCode = RadixParser.parseInt(sn.substring(i, i + 2), 16);
                truthSn.append((char) asciiCode);
            }
            // major and minor are the two halves of the same eight hex digits that sn is read
            // from.
            String major = dataHex.substring(22, 26);
            String minor = dataHex.substring(26, 30);
            manufactureMap.put("sn", truthSn.toString());  //SN转成ASCII
            manufactureMap.put("devId", devId);
            manufactureMap.put("devServId", devServId);
            manufactureMap.put("major", major);
            manufactureMap.put("minor", minor);
            return manufactureMap;
        } else {
            NotifyLogger.log(getTag(),"[decodeManufactureData] data len is error!");
            return null;
        }
    }

    /**
     * Two uppercase digits per byte after masking with 0xFF, so -1 becomes "FF" and 20 bytes
     * become 40 characters; null or empty input gives "".
     */
    public final String bytesToHex(byte[] dataBin) {
        if (dataBin == null || dataBin.length == 0) {
            return "";
        }
        StringBuilder hex = new StringBuilder(dataBin.length * 2);
        for (byte b : dataBin) {
            hex.append(String.format("%02X", b & 0xFF)); // 将字节转换为十六进制字符串，补零到两位数
        }
        return hex.toString();
    }

    /**
     * False when startBluetooth has not set the adapter or stopBluetooth has cleared it, even if
     * the radio is on.
     */
    public boolean isBluetoothEnabled() {
        if (mBluetoothAdapter == null) {
            return false;
        }
        //判断蓝牙开关开启
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * Turns on local notification delivery, then writes the enable value to every descriptor of
     * the characteristic. The writes are issued one after another, and their results arrive in
     * onDescriptorWrite.
     */
    @SuppressLint("MissingPermission")
    public
    void enableNotify(BluetoothGattCharacteristic characteristic, UUID charId) {
        if (dumpMessages) {
            logCall("notifyEnable");
        }
        if (mBluetoothGatt == null) {
            NotifyLogger.log(getTag(),"[notifyEnable] mBluetoothGatt is null!");
            return;
        }
        if (characteristic == null) {
            NotifyLogger.log(getTag(),"[notifyEnable] characteristic is null!");
            return;
        }
        // Enable notifications for the characteristic
        if (!mBluetoothGatt.setCharacteristicNotification(characteristic, true)) {
            NotifyLogger.log(getTag(),"[notifyEnable] setCharacteristicNotification failed!");
            return;
        }
        // Enable notification for descriptors of the characteristic
        List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
        for (BluetoothGattDescriptor descriptor : descriptors) {
            // API 33 and up use the writeDescriptor overload that takes the value; older versions
            // put the value on the descriptor first.
            if (isSdkAtLeast33()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mBluetoothGatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                }
            } else {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mBluetoothGatt.writeDescriptor(descriptor);
            }
        }
        NotifyLogger.log(getTag(),"[notifyEnable] mBluetoothGatt.writeDescriptor done!");
    }

    public final boolean isSdkAtLeast33() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * The in-process link takes non-null data directly. Otherwise the write characteristic and
     * non-empty data are required, and the payload size for the current device decides the frame
     * size.
     */
    @SuppressLint("MissingPermission")
    public
    synchronized boolean sendBleMessage(byte[] data, String extraInfo) {
        if (dumpMessages) {
            logCall("sendBleMessage " + extraInfo);
        }
        if (linkedDevice != null && data != null) {
            linkedDevice.write(data);
            return true;
        }
        if (bluetoothGattCharacteristic == null) {
            NotifyLogger.log(getTag(),"[sendBleMessage] bluetoothGattCharacteristic is empty!");
            return false;
        }
        if (data ==null || data.length == 0) {
            NotifyLogger.log(getTag(),"[sendBleMessage] data is empty!");
            return false;
        }
        int mtu = getMTUSize(mConnectDevice);
        DingerLogger.debug(getTag(), "[sendBleMessage] data len: ", data.length, ", mtuSize: ", mtu, ", reason: ", extraInfo);
        // During OTA the packet goes out in one write, and the native layer paces it through
        // onCharacteristicWrite.
        if (OtaStatus.isRunning()) {  //OTA 中直接整包发送
            sendBytesWithRetry(data);
        } else {
            // Built on first use and reused, so the frame callback is set once.
            if (frameSender == null) {
                frameSender = new BleFrameSender();
                frameSender.setSendCallback(sendCallback);
            }
            frameSender.sendFrames(data, mtu);
        }
        return true;
    }

    /**
     * Does nothing when there is no GATT handle.
     */
    public
    void refreshDeviceCache() {
        if (mBluetoothGatt != null) {
            NotifyLogger.log(getTag(),"[refreshDeviceCache]");
            refreshGattCache(mBluetoothGatt);
        }
    }

    /**
     * Logs the OS state of the target and returns whether its address is in the OS list of
     * connected GATT devices. connectToDevice does not use the result.
     */
    @RequiresPermission(allOf = {Manifest.permission.BLUETOOTH_CONNECT})
    public final boolean checkConnectDevices(BluetoothDevice bluetoothDevice) {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                NotifyLogger.log(TAG, "[checkConnectDevices] failed: manager null");
                return false;
            }
            int connectState = bluetoothManager.getConnectionState(bluetoothDevice, BluetoothProfile.GATT);
            NotifyLogger.log(TAG, "[checkConnectDevices] target:" + bluetoothDevice.getAddress() + " state:" + connectState);
            List<BluetoothDevice> mConnectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            if (mConnectedDevices == null || mConnectedDevices.isEmpty()) {
                NotifyLogger.log(TAG, "[checkConnectDevices] empty");
                return false;
            }
            for (BluetoothDevice device : mConnectedDevices) {
                NotifyLogger.log(TAG, "[checkConnectDevices] connected:" + device.getAddress());
                if(TextUtils.equals(device.getAddress(), bluetoothDevice.getAddress())) {
                    NotifyLogger.log(TAG, "[checkConnectDevices] target connected:" + device.getAddress());
                    return true;
                }
            }
        } catch (Exception exception) {
            NotifyLogger.log(TAG, "[checkConnectDevices] exception:" + Log.getStackTraceString(exception));
        }
        return false;
    }

    /**
     * Logs each GATT-connected device whose cached UUIDs include serviceUuid. startBluetooth does
     * not use the result.
     */
    @RequiresPermission(allOf = {Manifest.permission.BLUETOOTH_CONNECT})
    public final boolean checkConnectA1() {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                NotifyLogger.log(TAG, "[checkConnectA1] failed: manager null");
                return false;
            }
            List<BluetoothDevice> mConnectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            if (mConnectedDevices == null || mConnectedDevices.isEmpty()) {
                NotifyLogger.log(TAG, "[checkConnectA1] empty");
                return false;
            }
            boolean findA1 = false;
            // The cached UUIDs can be null for a device that has not been queried yet; such
            // devices are skipped.
            for (BluetoothDevice bluetoothDevice : mConnectedDevices) {
                ParcelUuid[] uuids = bluetoothDevice.getUuids();
                if (uuids == null) {
                    continue;
                }
                for(ParcelUuid uuid: uuids) {
                    if (serviceUuid.equals(uuid.getUuid())) {
                        NotifyLogger.log(TAG, "[checkConnectA1] connected a1 :" + bluetoothDevice.getAddress() + " name:" + bluetoothDevice.getName());
                        findA1 = true;
                    }
                }
            }
            if (!findA1) {
                NotifyLogger.log(TAG, "[checkConnectA1] not found");
                return false;
            }
        } catch (Exception exception) {
            NotifyLogger.log(TAG, "[checkConnectA1] exception:" + Log.getStackTraceString(exception));
        }
        return false;
    }

    /**
     * Looks in the bonded list for the target, matched by address and name, and returns that entry
     * or null. Any Throwable, a missing adapter or a missing permission also gives null.
     */
    public final BluetoothDevice checkBluetoothBonded(BluetoothDevice bluetoothDevice) {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                NotifyLogger.log(TAG, "[checkBluetoothBonded] failed: manager null");
                return null;
            }
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                NotifyLogger.log(TAG, "[checkBluetoothBonded] failed: adapter null");
                return null;
            }
            // On API 31 and up, getBondedDevices needs BLUETOOTH_CONNECT, so the check runs first
            // and returns null without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(Doraemon.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                NotifyLogger.log(TAG, "[checkBluetoothBonded] failed: no permission");
                return null;
            }
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            if (bondedDevices != null) {
                for (BluetoothDevice device : bondedDevices) {
                    // A match raises the bonded alarm. When the bonded check is off, the bond is
                    // also removed so that the connect can go ahead.
                    if (device.getAddress().equals(bluetoothDevice.getAddress()) && TextUtils.equals(device.getName(),bluetoothDevice.getName())) {
                        NotifyLogger.log(TAG, "[checkBluetoothBonded] has bonded name:" + device.getName() + " address:" + device.getAddress());
                        if (!mEnableCheckBonded) {
                            removeBond(device);
                        }
                        DingerAlarmUtil.alarmBonded();
                        return device;
                    } else if (device.getName() != null && device.getName().contains("DingTalk") && device.getName().contains("A1")) {
                        NotifyLogger.log(TAG, "[checkBluetoothBonded] find A1:" + device.getName() + " address:" + device.getAddress());
                    }
                }
            }
        } catch (Throwable exception) {
            NotifyLogger.log(TAG, "[checkBluetoothBonded] exception:" + Log.getStackTraceString(exception));
        }
        NotifyLogger.log(TAG, "[checkBluetoothBonded] not bonded ");
        return null;
    }

    /**
     * Calls the hidden removeBond method by reflection; when the method is missing or throws, the
     * logged result stays false.
     */
    public final void removeBond(BluetoothDevice bluetoothDevice) {
        boolean result = false;
        try {
            Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond");
            result = (boolean) removeBondMethod.invoke(bluetoothDevice);
        } catch (Exception exception) {
            NotifyLogger.log(TAG, "[removeBonded] exception:" + Log.getStackTraceString(exception));
        }
        NotifyLogger.log(TAG, "[removeBonded] :" + result);
    }

    /**
     * True when any bonded device name fits the configured name list or holds both name fragments
     * checked below. A missing manager, adapter or permission, or an exception, gives false.
     */
    @RequiresPermission(allOf = {Manifest.permission.BLUETOOTH_CONNECT})
    public final boolean hasBondedA1 () {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                NotifyLogger.log(TAG, "[preCheckA1Bonded] failed: manager null");
                return false;
            }
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                NotifyLogger.log(TAG, "[preCheckA1Bonded] failed: adapter null");
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(Doraemon.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                NotifyLogger.log(TAG, "[preCheckA1Bonded] failed: no permission");
                return false;
            }
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            if(bondedDevices == null || bondedDevices.isEmpty()){
                NotifyLogger.log(TAG, "[preCheckA1Bonded] empty");
                return false;
            }
            String checkName = A1FeatureConfig.getNameListConfig();
            for (BluetoothDevice device: bondedDevices) {
                if (TextUtils.isEmpty(device.getName())) {
                    continue;
                }
                // The config text must contain the device name, ignoring case. Config "rec one,rec
                // two" matches a device named "Rec Two".
                if (!TextUtils.isEmpty(checkName) && checkName.toLowerCase().contains(device.getName().toLowerCase())) {
                    NotifyLogger.log(TAG, "[preCheckA1Bonded] find a1 by name list " + device.getName() + "-" + device.getAddress());
                    return true;
                }
                String lowerName = device.getName().toLowerCase();
                if (lowerName.contains("dingtalk") && lowerName.contains("a1")) {
                    NotifyLogger.log(TAG, "[preCheckA1Bonded] find a1 " + device.getName() + "-" + device.getAddress());
                    return true;
                }
            }
            NotifyLogger.log(TAG, "[preCheckA1Bonded] not found");
        }catch (Exception exception) {
            NotifyLogger.log(TAG, "[preCheckA1Bonded] exception:" + Log.getStackTraceString(exception));
        }
        return false;
    }

    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) Doraemon.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Without a LocationManager, or if the provider check throws, location counts as on, so
        // the check does not block the scan.
        if (locationManager == null) {
            return true;
        }
        // API 28 and up use the single system flag; older versions accept either the GPS or the
        // network provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        try {
            boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isGpsProviderEnabled || isNetworkProviderEnabled) {
                return true;
            }
        }catch (Throwable throwable) {
            throwable.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Calls the hidden refresh method of BluetoothGatt by reflection to drop its cached services;
     * failures are only logged, with the result false.
     */
    public final void refreshGattCache(BluetoothGatt mGatt) {
        boolean res = false;
        try {
            Method refreshMethod = mGatt.getClass().getMethod("refresh");
            if (refreshMethod != null) {
                res = (boolean) refreshMethod.invoke(mGatt);
            }
        } catch (Exception exception) {
            NotifyLogger.log(TAG, "[refreshDeviceCache] exception:" + Log.getStackTraceString(exception));
        }
        NotifyLogger.log(TAG, "[refreshDeviceCache] :" + res);
    }

    /**
     * Logs the name together with the full Thread description, which includes its name and
     * priority.
     */
    public final void logCall(String name) {
        NotifyLogger.log(TAG,"[" + name + "]" + Thread.currentThread());
    }

    /**
     * Returns the stored payload size for the device, or 20 when the device is null or has no
     * entry. The log fires only when the value differs from the last one returned.
     */
    public final int getMTUSize(BluetoothDevice bluetoothDevice) {
        if (dumpMessages) {
            logCall("getMTUSize");
        }
        int size = 20;
        if (bluetoothDevice == null) {
            NotifyLogger.log(getTag(),"[getMTUSize] bluetoothDevice is null! return default " + size);
            return size;
        }
        if (mMTUSizeMap.containsKey(bluetoothDevice)) {
            size = mMTUSizeMap.get(bluetoothDevice);
        }

        if (lastMtu != size) {
            lastMtu = size;
            NotifyLogger.log(getTag(),"[getMTUSize] mtu: " + size + " bluetoothDevice: " + bluetoothDevice);
        }
        if (dumpMessages) {
            NotifyLogger.log(getTag(),"[getMTUSize]" + Thread.currentThread().getName());
        }
        return size;
    }

    /**
     * Overwrites any earlier entry, unlike the server-side onMtuChanged. Values below 23 are
     * raised to 23, so the smallest payload stored is 20.
     */
    public final void putMtu(@NonNull BluetoothDevice device, int mtu) {
        if (mtu < 23) {
            mtu = 23;
        }
        mtu -= 3;
        NotifyLogger.log(TAG, "[putMTU] device: " + device + " mtu: " + mtu);
        mMTUSizeMap.put(device, mtu);
    }

    /**
     * Refuses a blocked connectDeviceId, then resets the retry and connect flags for a new
     * attempt. It returns true only when connectGatt gave a handle, and false when the bonded
     * check refuses.
     */
    @SuppressLint("MissingPermission")
    public final boolean connectToDevice(BluetoothDevice bluetoothDevice) {
        //设备被阻止时不连接
        if(isDeviceBlocked(String.valueOf(getConnectDeviceId()))){
            NotifyLogger.log(getTag(),"[connectToDevice] Device is blocked: " + bluetoothDevice.getAddress());
            return false;
        }
        // Stored before connecting, because the retry path and getMTUSize read mConnectDevice.
        mConnectDevice = bluetoothDevice;
        connectRetryCount = 0;
        gattConnected = false;
        boolean result = false;
        lastFailReason = null;

        if (useNewScan) {
            NotifyLogger.log(TAG, "[connectToDevice] device: " + bluetoothDevice.getAddress() + " name:" +
                    bluetoothDevice.getName() + " type:" + bluetoothDevice.getType() + " bondState:" +
                    bluetoothDevice.getBondState());
            checkConnectDevices(bluetoothDevice);
            // With the bonded check on, a target that is already bonded fails with "bonded". With
            // it off, checkBluetoothBonded removes any bond and the connect proceeds.
            if (mEnableCheckBonded) {
                BluetoothDevice bondDevice = checkBluetoothBonded(bluetoothDevice);
                if(bondDevice != null) {
                    NotifyLogger.log(TAG, "[connectToDevice] failed: has bonded");
                    lastFailReason = "bonded";
                    state.set(BleDeviceState.DISCONNECT);
                    return result;
                } else {
                    realConnect(bluetoothDevice);
                }
            } else {
                checkBluetoothBonded(bluetoothDevice);
                realConnect(bluetoothDevice);
            }
        }else {
            NotifyLogger.log(getTag(), "[connectToDevice] device: " + bluetoothDevice.getAddress());
            // Old flow: auto-connect lets the OS connect whenever the device is in range. The new
            // flow connects directly through realConnect.
            mBluetoothGatt = bluetoothDevice.connectGatt(Doraemon.getContext(), true, gattCallback);
        }
        // In the new flow mBluetoothGatt is set by realConnect, so this check covers both flows.
        if (mBluetoothGatt != null) {
            result = true;
        }else {
            NotifyLogger.log(getTag(), "[connectToDevice] bluetoothGatt is null!");
        }
        return result;
    }

    /**
     * API 23 and up force the LE transport; both branches connect directly without auto-connect
     * and replace mBluetoothGatt.
     */
    @RequiresPermission(allOf = {Manifest.permission.BLUETOOTH_CONNECT})
    public final void realConnect(BluetoothDevice bluetoothDevice) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotifyLogger.log(TAG, "[realConnect] new api device: " + bluetoothDevice.getAddress());
            mBluetoothGatt = bluetoothDevice.connectGatt(Doraemon.getContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            NotifyLogger.log(TAG, "[realConnect] device: " + bluetoothDevice.getAddress());
            mBluetoothGatt = bluetoothDevice.connectGatt(Doraemon.getContext(), false, gattCallback);
        }
    }

    public final void splitAndSend(byte[] data, int pieceCount) {
        // Stops when a piece would be under 20 bytes. For 30 bytes in 2 pieces, 30 / 2 = 15, so
        // nothing is sent and the call returns.
        if (pieceCount > data.length || data.length / pieceCount < 20) {  //分片太多，小于最小蓝牙mtu
            DingerLogger.debug(TAG,  "[trySplitTransmissionRecursive] Data too small to split further, aborting. Piece count: " + pieceCount + ", data length: " + data.length);
            return;
        }
        DingerLogger.debug(TAG, "[trySplitTransmissionRecursive] Attempting to split data into " + pieceCount + " pieces");
        // Spreads the remainder over the first pieces: 45 bytes in 2 pieces gives sizes 23 and 22.
        int baseSize = data.length / pieceCount;
        int remaining = data.length % pieceCount;
        //创建分片数组
        byte[][] fragments = new byte[pieceCount][];
        int currentOffset = 0;
        //分割数据
        for (int i = 0; i < pieceCount; i++) {
            int fragmentSize = baseSize + (i < remaining ? 1 : 0);
            fragments[i] = new byte[fragmentSize];
            System.arraycopy(data, currentOffset, fragments[i], 0, fragmentSize);
            currentOffset += fragmentSize;
        }
        DingerLogger.debug(TAG, "[trySplitTransmissionRecursive] 分片数量： " + pieceCount + " 分片每片的大小: " + describeSegments(fragments));
        boolean allSuccessful = true;
        // Sends pieces in order and stops at the first one that fails after its retries; the
        // pieces already sent are not sent again before the next split.
        for (int i = 0; i < pieceCount; i++) {
            String dataLabel = "片数 " + (i + 1) + "/" + pieceCount;
            if (!transmitDataSegment(fragments[i], dataLabel)) {
                allSuccessful = false;  //发送失败
                break;
            }
        }
        if (allSuccessful) {
            DingerLogger.debug(TAG, "[trySplitTransmissionRecursive] All pieces transmitted successfully");
        } else {
            // For example, 100 bytes failing in 2 pieces: 100 / 4 = 25, so 4 pieces of 25 are
            // tried next. Otherwise Bluetooth is stopped with destroy true.
            if (data.length/(pieceCount + 2) >= 20) {  // 没有全部发送，还能再分一次
                DingerLogger.debug(TAG, "[trySplitTransmissionRecursive] 分片失败，用 " + pieceCount + " 片, 尝试使用 " + (pieceCount + 2) + " 片");
                splitAndSend(data, pieceCount + 2);
            } else {  //无法再分片，停止蓝牙
                NotifyLogger.log(TAG, ("[trySplitTransmissionRecursive] 传输失败且无法再分片传输了"));
                getInstance().stopBluetooth("sendBleMessage_final_failed",true);
            }
        }
    }

    /**
     * An empty segment counts as sent. Otherwise the value is set once and writeCharacteristic is
     * tried up to three times, 10 ms apart.
     */
    @SuppressLint("MissingPermission")
    public final boolean transmitDataSegment(byte[] data, String dataLabel) {
        if (data == null || data.length == 0) {
            return true;
        }
        if (bluetoothGattCharacteristic == null || mBluetoothGatt == null) {
            DingerLogger.debug(TAG, "[transmitDataSegment] Bluetooth GATT or characteristic is null!");
            return false;
        }
        bluetoothGattCharacteristic.setValue(data);
        int attempt = 0;
        while (attempt < 3) {  //重试3次，如果失败即为全部失败
            if (mBluetoothGatt == null) {
                DingerLogger.debug(TAG, "[transmitDataSegment] mBluetoothGatt is null!");
                return false;
            }
            boolean writeSuccess = mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
            if (writeSuccess) {
                DingerLogger.debug(TAG, "[transmitDataSegment] " + dataLabel + " sent successfully, len: " + data.length);
                return true;
            } else {
                DingerLogger.debug(TAG, "[transmitDataSegment] Failed to send " + dataLabel + ", len: " + data.length + ", retry: " + attempt);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    DingerLogger.debug(TAG, "[transmitDataSegment] interrupted: " + e.getMessage());
                    // Restores the interrupt flag and reports failure, so splitAndSend moves to a
                    // finer split or stops.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            attempt++;
        }
        DingerLogger.debug(TAG, "[transmitDataSegment] " + dataLabel + " transmission failed after retries");
        return false;
    }

    /**
     * Lists piece sizes for logging, e.g. "[23, 22]".
     */
    public final String describeSegments(byte[][] fragments) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < fragments.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(fragments[i].length);
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Tries writeCharacteristic up to three times. A write the OS refuses is retried after 10 ms,
     * or after 1000 ms with the long-delay flag. Only the third failure triggers the OTA or split
     * handling.
     */
    @SuppressLint("MissingPermission")
    public final void sendBytesWithRetry(byte[] data) {
        if (bluetoothGattCharacteristic == null || mBluetoothGatt == null) {
            NotifyLogger.log(getTag(),"[sendBleMessage] is null!");
            return;
        }
        // The value is set once before the loop, so every try sends the same bytes.
        bluetoothGattCharacteristic.setValue(data);
        int allCount = 3;
        int retryCount = 0;
        while (retryCount < allCount) {
            if (mBluetoothGatt == null) {
                NotifyLogger.log(getTag(),"[sendBleMessage] mBluetoothGatt is null!");
                return;
            }
            boolean writeRet = mBluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic);
            int sentLenght = data == null ? 0 : data.length;
            if (writeRet) {
                sendBleMessageSentSize = sentLenght;
                if (DingerLogger.isDebugEnabled()) {
                    DingerLogger.debug(getTag(), "[sendBleMessage] Data sent successfully len: ", sentLenght);
                }
                break;
            } else {
                NotifyLogger.log(getTag(),"[sendBleMessage] Failed to send data len: " + sentLenght + " retry: " + retryCount);
                // Last try during OTA: raises the send-failed alarm and, when enabled, stores a
                // smaller size for retryMtuSize.
                if (retryCount == allCount-1 && OtaStatus.isRunning()) {  //最后一次重试且处于 OTA 中
                    DingerAlarmUtil.alarmSendFailed(new HashMap<>(), "sendBleMessage error len:" + sentLenght);  //发送失败告警
                    if (mEnableMTUSizeAdjust) {
                        // Halves the packet with the header counted: 244 bytes gives (247 / 2) - 3
                        // = 120. Any result under 20, as for 30 bytes giving 13, is stored as 20.
                        int mtuSize = sentLenght + 3;
                        mtuSize = mtuSize/2 - 3;  //发送包大小不够，则自动缩小一半
                        retryMtuSize = mtuSize < 20 ?  20 : mtuSize;  //最小为20
                        NotifyLogger.log(getTag(),"[sendBleMessage] 需要重试的mtu大小: " + retryMtuSize );
                    }
                } else if (retryCount == allCount -1 && mEnableSplitSendMessage) {  //当前重试次数到了最后一次，而且这个配置开启了，会进行二次分片重试
                    // Outside OTA, on the last try, the payload is re-sent in halves and then
                    // finer splits before the final sleep.
                    NotifyLogger.log(getTag(), "[sendBleMessage] 蓝牙传输信息失败，尝试分片传输");
                    splitTransmitStart(data);
                }
                try {
                    if (mEnableLongRetryDelay) {
                        Thread.sleep(1000);
                    } else {
                        Thread.sleep(10);
                    }
                } catch (InterruptedException e) {
                    NotifyLogger.log(getTag(), "[sendBleMessage] e: " + e.getMessage());
                }
            }
            retryCount++;
        }
    }

    /**
     * One byte or less cannot be split. Anything else starts at two pieces, and splitAndSend
     * itself checks the 20-byte piece minimum.
     */
    public final void splitTransmitStart(byte[] data) {
        if (data == null || data.length <= 1) {  //没法继续分片传输了，直接退出
            return;
        }
        splitAndSend(data, 2);
    }

}
