/*
 * Drives one phone-side Wi-Fi link to a device: startConnectWifi checks location services and
 * permission, openDingerWifiAp asks the device over the BLE protocol to open its hotspot, and
 * connectToWifi joins that hotspot. On API 29 and above the join uses a WifiNetworkSpecifier
 * request; on lower levels it uses a WifiConfiguration, a state-change receiver and a
 * once-per-second poll. A 60 s timer, the network callback, the receiver and the process network
 * binding are shared fields; onConnected, onConnectFailed and onDisconnected settle each attempt,
 * and the last two tear these down. Results reach the listener through posts on a main-looper
 * handler, and destroy stops all of this.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager;
import com.alibaba.dingtalk.dingerimpl.util.PingUtils;
import com.alibaba.dingtalk.dingerimpl.wifi.OnWifiConnectListener;
import com.alibaba.dingtalk.dingerimpl.wifi.WifiError;
import com.alibaba.dingtalk.dingerimpl.wifi.WifiLinkData;
import com.alibaba.dingtalk.dingerimpl.wifi.WifiType;
import com.alibaba.doraemon.Doraemon;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Wifi 处理
 *
 */
public class DingerWifiManager {

    /**
     * tag
     */
    private static final String LOG_TAG = "DingerWifiManager";

    /**
     * 是否开启详细日志
     */
    public boolean verboseLog = DingerConfig.isWifiTransferOpt1030Enabled();
    /**
     * 配网失败后是否保留超时检测
     */
    public boolean keepTimeoutOnFailure = DingerConfig.isWifiTransferOpt1120Enabled();

    /**
     * 是否使用带30s超时的网络请求
     */
    public boolean useTimedNetworkRequest = DingerConfig.isWifiConnectOptEnabled();

    // region instance fields
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sent with the open-hotspot request in openDingerWifiAp; fixed for the object's lifetime.
     */
    @NonNull
    public final WifiType wifiType;
    /**
     * 标记Wifi AP开启情况
     */
    public boolean wifiApOpened = false;
    /**
     * 标记Wifi连接情况
     */
    public boolean wifiConnected = false;
    /**
     * 是否需要关闭Wifi AP
     */
    public boolean needCloseAp = false;

    /**
     * Set only by destroy; openDingerWifiAp and its success callback check it through isDestroyed,
     * so a late BLE result does not start a new connection.
     */
    public boolean destroyed = false;
    /**
     * 是否保持热点开启
     */
    public boolean isApKeptOpen = DingerConfig.isCloseWifiApV3Enabled();
    /**
     * 是否回调开启AP的结果
     */
    public boolean notifyOpenResult = DingerConfig.isHideSyncBarEnabled();
    /**
     * Both services are fetched once in the constructor and may be null, so each method that uses
     * them checks first.
     */
    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;
    /**
     * Callback of the current request.
     */
    public ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Use to track connect flow
     */
    public WifiLinkData linkData;

    /**
     * Network the process is currently bound to, or null. bindNetworkToWifi and onAvailable set
     * it, unbindNetwork clears it, and onLost compares against it to ignore other networks.
     */
    public Network boundNetwork;

    /**
     * Pending 60 s timeout posted by startTimeout; cancelTimeout removes it from handler and
     * clears the field.
     */
    public Runnable timeoutRunnable;
    /**
     * May be null; the post methods check it before posting an event.
     */
    public OnWifiConnectListener listener;
    /**
     * Kept for UI work only: permission requests, the location-settings screen and dialogs.
     */
    public final Activity activity;
    /**
     * Created lazily by ensureWifiStateReceiver and registered only on the WifiConfiguration path;
     * null means nothing is registered.
     */
    public BroadcastReceiver wifiStateReceiver;

    /**
     * Holds the builder of the dialog on screen so dismissAlertDialog and isAlertDialogShowing can
     * reach it; null means no dialog.
     */
    public DDAppCompatAlertDialog.Builder alertDialogBuilder;
    // endregion

    public DingerWifiManager(@NonNull Activity activity, @NonNull WifiType type) {
        DingerLogger.log(LOG_TAG, "init, type: ", type);
        this.activity = activity;
        this.wifiType = type;
        // Services are looked up on the application context rather than on the passed Activity.
        Context appContext = Doraemon.getContext().getApplicationContext();
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        DingerLogger.log(LOG_TAG, "constructor, mWifiManager: ", wifiManager, ", mConnManager: ", connectivityManager);
    }

    /**
     * 检测设备wifi连接状态
     *
     * @param wifiData 需要连接的热点数据
     */
    private void checkConnectionStatus(WifiLinkData wifiData, int attempts) {
        // 每隔1秒检测连接状态，最多检测10次
        boolean isConnected = WifiUtils.isConnectedToSsid(wifiManager, wifiData.getSsid());
        // One step of the legacy poll: on success the timeout is cancelled, the process is bound
        // to Wi-Fi and the connection reported; otherwise the next step is scheduled with one more
        // attempt.
        if (isConnected) {
            cancelTimeout();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The bind result is only logged; onConnected is reported even when binding fails.
                boolean result = bindNetworkToWifi();
                DingerLogger.log(LOG_TAG, "bindNetworkToWiFi result: ", result);
            }
            onConnected(wifiData);
        } else {
            scheduleConnectionCheck(wifiData, attempts + 1);
        }
    }

    /**
     * Each dispatch method is the main-thread half of the matching post method and forwards one
     * event to listener.
     */
    private void dispatchConnectFailed(WifiError errorType) {
        listener.onWifiConnectFailed(errorType);
    }

    private void dispatchConnected(WifiLinkData wifiLinkData) {
        listener.onWifiConnected(wifiLinkData);
    }

    private void dispatchOpenApResult(boolean result) {
        listener.onOpenApResult(result);
    }

    private void dispatchDisconnected() {
        listener.onWifiDisconnected();
    }

    /**
     * Body of the 60 s timer; reports Timeout with the SSID from linkData, or null when no hotspot
     * data has arrived yet.
     */
    private void setupTimeout() {
        DingerLogger.log(LOG_TAG, "[setupTimeout] wifi link timeout");
        String ssid = null;
        if (linkData != null) ssid = linkData.getSsid();
        onConnectFailed(ssid, WifiError.Timeout);
    }

    private void onPositiveClick(DialogInterface.OnClickListener clickListener, DialogInterface dialog, int which) {
        // Dismissing first clears alertDialogBuilder, so a listener that opens another dialog is
        // not blocked by isAlertDialogShowing.
        dismissAlertDialog();
        if (clickListener != null) {
            clickListener.onClick(dialog, which);
        }
    }

    private void onNegativeClick(DialogInterface.OnClickListener clickListener, DialogInterface dialog, int which) {
        // Same order as onPositiveClick: the dialog is cleared before the caller's listener runs.
        dismissAlertDialog();
        if (clickListener != null) {
            clickListener.onClick(dialog, which);
        }
    }

    private void onLocationSettingClick(DialogInterface dialog, int which) {
        // Used as the confirm listener, so onPositiveClick has already dismissed the dialog when
        // the settings screen opens.
        DingerLogger.log(LOG_TAG, "showLocationServiceAuthDialog, openLocationSetting onClick");
        WifiUtils.openLocationSetting(activity);
    }

    /**
     * 将进程绑定到Wifi网络
     *
     * @return true if bind success, false if bind failed (still use mobile network)
     */
    @SuppressLint("MissingPermission")
    public final boolean bindNetworkToWifi() {
        // Without a ConnectivityManager nothing is bound and the result is false.
        if (connectivityManager == null) {
            DingerLogger.log(LOG_TAG, "[ERROR][bindNetworkToWiFi] connectivityManager is null");
            return false;
        }
        try {
            // Scans every network and binds the process to the first one with Wi-Fi transport,
            // then stops at the break.
            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        DingerLogger.log(LOG_TAG, "[bindNetworkToWiFi] API>= 23, bindProcessToNetwork");
                        // On API 23+ boundNetwork holds the network only if bindProcessToNetwork
                        // returned true.
                        boundNetwork = connectivityManager.bindProcessToNetwork(network) ? network : null;
                    } else if (ConnectivityManager.setProcessDefaultNetwork(network)) {
                        DingerLogger.log(LOG_TAG, "[bindNetworkToWiFi] API<23, setProcessDefaultNetwork");
                        boundNetwork = network;
                    } else {
                        DingerLogger.log(LOG_TAG, "[bindNetworkToWiFi] API<23, failed");
                        boundNetwork = null;
                    }
                    DingerLogger.log(LOG_TAG, "[bindNetworkToWiFi] " + "success");
                    break;
                }
            }
        } catch (Exception e) {
            DingerLogger.log(LOG_TAG, "[bindNetworkToWiFi] exception: ", e.getMessage());
        }
        // If no Wi-Fi network was found, boundNetwork is left unchanged, so an earlier binding
        // still yields true.
        return boundNetwork != null;
    }

    /**
     * 取消超时监控
     */
    public final void cancelTimeout() {
        // Does nothing when no timeout is pending, so callers may call it freely.
        if (timeoutRunnable != null) {
            DingerLogger.log(LOG_TAG, "[cancelTimeout]");
            handler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
    }

    public final void scheduleConnectionCheck(@NonNull final WifiLinkData wifiData, int attempts) {
        // Attempts start at 0 and each failed check passes attempts + 1. Checks run with attempts
        // 0 through 10, one per second, so eleven checks over about 11 s; a failed check at 10
        // calls here with 11 and the attempt fails with Timeout.
        if (attempts > 10) {
            DingerLogger.log(LOG_TAG, "[checkConnectionStatus] connect timeout, attempts > 10");
            cancelTimeout();
            onConnectFailed(wifiData.getSsid(), WifiError.Timeout);
            return;
        }
        // The check runs on the main-looper handler, so destroy removes a pending check.
        handler.postDelayed(() -> checkConnectionStatus(wifiData, attempts), 1000L);
    }

    public final boolean isDestroyed(String from) {
        // from is only a log label naming the caller.
        if (destroyed) {
            DingerLogger.log(LOG_TAG, "[WARN] destroyed, reason: ", from);
        }
        return destroyed;
    }

    /**
     * 请求定位权限，授权后开启热点
     */
    public final void requestLocationPermission() {
        DingerLogger.log(LOG_TAG, "checkLocationPermission");
        // Only a grant continues the flow into openDingerWifiAp; denial and never-ask just log,
        // and no listener event follows.
        WifiUtils.requestLocationPermission(activity, new PermissionCallback2() {
            @Override
            public void grant() {
                super.grant();
                DingerLogger.log(LOG_TAG, "requestLocationPermission grant");
                openDingerWifiAp();
            }

            @Override
            public void onDenied() {
                super.onDenied();
                DingerLogger.log(LOG_TAG, "[WARN] requestLocationPermission onDenied");
            }

            @Override
            public void onNeverAsk() {
                super.onNeverAsk();
                DingerLogger.log(LOG_TAG, "[WARN] requestLocationPermission onNeverAsk");
            }
        });
    }

    /**
     * 关闭 Wifi AP
     */
    public final void closeDingerWifiAp() {
        // With isApKeptOpen, closing goes ahead if the hotspot is open or an open request is
        // pending (needCloseAp); otherwise only if wifiApOpened is true.
        if (isApKeptOpen) {
            if (!wifiApOpened && !needCloseAp) {
                DingerLogger.log(LOG_TAG, "[closeDingerWifiAp] [WARN] closeAp invalid, mIsWifiApOpened=", wifiApOpened, ", mNeedCloseAp=", needCloseAp);
                return;
            }
        } else if (!wifiApOpened) {
            DingerLogger.log(LOG_TAG, "[closeDingerWifiAp] [WARN] closeAp invalid, mIsWifiApOpened=false");
            return;
        }
        DingerLogger.log(LOG_TAG, "[closeDingerWifiAp]");
        // When the hotspot is kept open and the open result has not arrived, the close is sent 1 s
        // later on MainThreadHandler, not on this object's handler, so destroy's handler clearing
        // does not cancel it.
        if (isApKeptOpen && !wifiApOpened) {
            MainThreadHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeWifiAp();
                }
            }, 1000L);
        } else {
            closeWifiAp();
        }
        // Cleared on every path that gets this far, so a repeated call returns early unless the
        // hotspot has been opened again.
        needCloseAp = false;
    }

    public final void closeWifiAp() {
        DingerLogger.log(LOG_TAG, "[closeWifiAp]");
        // The flag is cleared before the device answers; the BLE outcome is only logged and does
        // not change any state.
        wifiApOpened = false;
        DingerBleProtocol.getInstance().closeWifiAp(new Callback<Void>() {

            @Override
            public void onSuccess(Void result) {
                DingerLogger.log(LOG_TAG, "closeDingerWifiAp onSuccess");
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                DingerLogger.log(LOG_TAG, "closeDingerWifiAp onException, code: ", errorCode, ", reason: ", errorMessage);
            }
        });
    }

    /**
     * connect wifi in different ways, according to different api level
     *
     * @param wifiApData wifi data to connect
     */
    public final void connectToWifi(@NonNull WifiLinkData wifiApData) {
        // Called with the hotspot data returned by openDingerWifiAp; every outcome ends in
        // onConnected, onConnectFailed or the 60 s timeout.
        DingerLogger.log(LOG_TAG, "[connectToWifi] wifiApData: ", wifiApData);
        // Tears down the callback, receiver and process binding left by an earlier attempt before
        // starting a new one.
        if (keepTimeoutOnFailure) {
            releaseNetworkCallback();
            releaseWifiStateReceiver();
        }
        // Both early failures here happen before the timer starts, so onConnectFailed settles the
        // attempt at once.
        if (wifiManager == null) {
            DingerLogger.log(LOG_TAG, "[ERROR][connectToWifi] wifiManager is null");
            onConnectFailed(wifiApData.getSsid(), WifiError.WifiManagerNull);
            return;
        }

        // make sure the Wifi is enabled
        if (!wifiManager.isWifiEnabled()) {
            try {
                // A false result is only logged and the connection attempt continues; only an
                // exception ends it.
                boolean enableResult = wifiManager.setWifiEnabled(true);
                DingerLogger.log(LOG_TAG, "[WARN][connectToWifi] setWifiEnabled result: ", enableResult);
            } catch (Exception ex) {
                DingerLogger.log(LOG_TAG, "[ERROR][connectToWifi] setWifiEnabled error: ", ex.getMessage());
                onConnectFailed(wifiApData.getSsid(), WifiError.SetWifiEnabledException);
                return;
            }
        }
        // Started after Wi-Fi enabling and before either join path, so the 60 s limit covers both.
        startTimeout();
        if (verboseLog) {
            boolean isVpnConnected = WifiUtils.isVpnConnected(activity);
            DingerLogger.log(LOG_TAG, "[WARN][connectToWifi] isVpnConnected=", isVpnConnected);
        }
        // API 29+ uses a network request; lower levels use a saved WifiConfiguration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectWifiApWithSpecifier(wifiApData);
        } else {
            connectWifiApWithWifiConfiguration(wifiApData);
        }
    }

    /**
     * connect to wifi using connectivity manager
     *
     * @param wifiApData wifi ap data
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public final void connectWifiApWithSpecifier(@NonNull WifiLinkData wifiApData) {
        final String ssid = wifiApData.getSsid();
        final String pwd = wifiApData.getPassword();
        DingerLogger.log(LOG_TAG, "connectWifiApWithSpecifier, ssid: ", ssid);

        // The password is used as a WPA2 passphrase.
        WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(pwd).build();

        NetworkRequest request = new NetworkRequest.Builder()
                // remove internet capability to support connecting device without internet
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier).build();
        // Any callback left by an earlier request is released, and a new one is created for this
        // request.
        releaseNetworkCallback();
        networkCallback = null;
        if (networkCallback == null) {
            DingerLogger.log(LOG_TAG, "mConnNetworkCallback is null");
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    try {
                        connectivityManager.bindProcessToNetwork(network);
                        boundNetwork = network;
                        DingerLogger.log(LOG_TAG, "NetworkCallback-onAvailable");
                        onConnected(wifiApData);
                    } catch (Exception e) {
                        DingerLogger.log(LOG_TAG, "NetworkCallback-onAvailable, but bindProcessToNetwork error: ", e.getMessage());
                    }
                }

                @Override
                public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
                    super.onBlockedStatusChanged(network, blocked);
                    DingerLogger.log(LOG_TAG, "NetworkCallback-onBlockedStatusChanged, blocked: ", blocked);
                }

                @Override
                public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    DingerLogger.log(LOG_TAG, "NetworkCallback-onCapabilitiesChanged");
                }

                @Override
                public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    DingerLogger.log(LOG_TAG, "NetworkCallback-onLinkPropertiesChanged");
                }

                @Override
                public void onLosing(@NonNull Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    DingerLogger.log(LOG_TAG, "NetworkCallback-onLosing");
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    // 只处理已绑定网络的断开
                    if (network.equals(boundNetwork)) {
                        DingerLogger.log(LOG_TAG, "NetworkCallback-onLost");
                        unbindNetwork();
                        // onDisconnected also releases this callback, so no more events arrive for
                        // this request.
                        onDisconnected(ssid);
                    }
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    DingerLogger.log(LOG_TAG, "NetworkCallback-onUnavailable");
                    onConnectFailed(ssid, WifiError.Unavailable);
                }
            };
        }
        try {
            if (useTimedNetworkRequest) {
                // The 30 s request limit is shorter than the 60 s timer, so onUnavailable usually
                // settles the attempt first; the untimed form relies on the timer alone.
                connectivityManager.requestNetwork(request, networkCallback, 30 * 1000);
            } else {
                connectivityManager.requestNetwork(request, networkCallback);
            }
        } catch (Exception ex) {
            // A failed requestNetwork call falls back to the WifiConfiguration path when timed
            // requests are on; otherwise it reports RequestLimited.
            DingerLogger.log(LOG_TAG, "[connectWifiApWithSpecifier] requestNetwork error: ", Log.getStackTraceString(ex));
            // Verbose mode adds a dump of all registered callbacks and an error report.
            if (verboseLog) {
                printAllNetworkCallbacksInfo();
                ErrorReporter.report(ex);
            }
            if (useTimedNetworkRequest) {
                connectWifiApWithWifiConfiguration(wifiApData);
            } else {
                onConnectFailed(ssid, WifiError.RequestLimited);
            }
        }
    }

    /**
     * connect to wifi using wifiConfiguration
     *
     * @param wifiApData wifi ap data
     */
    @SuppressLint("MissingPermission")
    public final void connectWifiApWithWifiConfiguration(@NonNull WifiLinkData wifiApData) {
        final String ssid = wifiApData.getSsid();
        final String password = wifiApData.getPassword();
        DingerLogger.log(LOG_TAG, "connectWifiApWithWifiConfiguration, ssid: ", ssid);

        // Checked again because the fallback from connectWifiApWithSpecifier reaches here
        // directly.
        if (wifiManager == null) {
            DingerLogger.log(LOG_TAG, "[ERROR] wifiManager is null");
            onConnectFailed(ssid, WifiError.WifiManagerNull);
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes ASCII SSID and key wrapped in double quotes: SSID abc is stored
        // as "abc" with the quotes, which is also the form compared against saved networks below.
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + password + "\"";
        config.status = WifiConfiguration.Status.ENABLED;
        // WPA / WPA2 protocols
        config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        // Key management method
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        // wpa mix mode
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        // group ciphers
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

        // The saved-network list is read through a wrapper; any failure leaves it null and the
        // code falls through to addNetwork.
        List<WifiConfiguration> configuredNetworks = null;
        try {
            configuredNetworks = com.alibaba.wireless.security.aopsdk.replace.android.net.wifi.WifiManager.getConfiguredNetworks(wifiManager);
        } catch (Exception e) {
            DingerLogger.log(LOG_TAG, "[connectWifiApWithWifiConfiguration] getConfiguredNetworks error: ", Log.getStackTraceString(e));
        }
        int networkId = -1;
        if (configuredNetworks != null) {
            // The first saved entry with the same quoted SSID is reused as is, without writing the
            // new password into it.
            for (WifiConfiguration existWifiConfig : configuredNetworks) {
                if (existWifiConfig.SSID.equals(config.SSID)) {
                    networkId = existWifiConfig.networkId;
                    break;
                }
            }
        }
        DingerLogger.log(LOG_TAG, "connectWifiApWithWifiConfiguration, networkId: ", networkId);
        // -1 means no saved match; addNetwork also returns -1 on failure, and an exception leaves
        // it at -1.
        if (networkId == -1) {
            try {
                networkId = wifiManager.addNetwork(config);
                DingerLogger.log(LOG_TAG, "connectWifiApWithWifiConfiguration, add networkId: ", networkId);
            } catch (Exception e) {
                DingerLogger.log(LOG_TAG, "connectWifiApWithWifiConfiguration addNetwork error: ", Log.getStackTraceString(e));
                ErrorReporter.report(e);
            }
        }
        if (networkId == -1) {
            DingerLogger.log(LOG_TAG, "connectWifiApWithWifiConfiguration, networkId invalid");
            onConnectFailed(ssid, WifiError.AddNetworkError);
            return;
        }
        // The second argument true disables the other saved networks so the device joins this one.
        boolean enableResult = wifiManager.enableNetwork(networkId, true);
        DingerLogger.log(LOG_TAG, "connectWifiApWithWifiConfiguration, enableResult: ", enableResult);
        if (!enableResult) {
            onConnectFailed(ssid, WifiError.EnableNetworkError);
            return;
        }
        // The receiver and the poll below run side by side, and each can call onConnected on its
        // own.
        ensureWifiStateReceiver();
        if (wifiStateReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.STATE_CHANGE");
            // Registered on the shared app context, the same one releaseWifiStateReceiver
            // unregisters from.
            Doraemon.getContext().registerReceiver(wifiStateReceiver, intentFilter);
        }
        // Starts the poll at attempt 0; the first check runs 1 s later.
        scheduleConnectionCheck(wifiApData, 0);
    }

    /**
     * 知道要销毁，就不要再回调接口了
     */
    public void destroy() {
        DingerLogger.log(LOG_TAG, "destroy");
        // Order matters: the flag stops later BLE results, clearing the handler drops pending
        // timeouts, polls and undelivered listener events, and nulling the listener stops new
        // posts before resources are released.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        dismissAlertDialog();
        setListener(null);
        releaseWifiResources();
        // releaseWifiResources closes the hotspot only when it is not kept open, so this covers
        // the other case and the hotspot is closed either way.
        if (isApKeptOpen) {
            closeDingerWifiAp();
        }
    }

    /**
     * ping device
     *
     * @param wifiLinkData wifi connect data
     */
    public final void detectIotWifiAvailable(@NonNull final WifiLinkData wifiLinkData) {
        // Both IP and port are needed; without them no ping is sent.
        if (TextUtils.isEmpty(wifiLinkData.getIp()) || wifiLinkData.getPort() == null) {
            return;
        }
        // The trace id ties the request log line to the later ping result, which is only logged.
        final long traceId = ActivityUtils.generateTraceId();
        DingerLogger.log(LOG_TAG, "traceId: ", traceId, ", wifiData: ", wifiLinkData);
        PingUtils.ping(wifiLinkData.getIp(), wifiLinkData.getPort(), new PingUtils.PingCallback() {
            @Override
            public void onResult(PingUtils.PingResult pingResult) {
                DingerLogger.log(LOG_TAG, "[detectIotWifiAvailable] traceId=", traceId, ", pingResult: ", pingResult);
            }
        });
    }

    public final void dismissAlertDialog() {
        // dismiss is called on the builder, which tracks the dialog it created.
        if (alertDialogBuilder != null) {
            alertDialogBuilder.dismiss();
            alertDialogBuilder = null;
        }
    }

    public final void ensureWifiStateReceiver() {
        // Only one receiver instance is kept; a second call reuses it.
        if (wifiStateReceiver != null) {
            return;
        }
        wifiStateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Events are ignored until hotspot data exists and unless they are Wi-Fi network
                // state changes.
                if (linkData == null) {
                    return;
                }
                if (wifiManager == null) {
                    return;
                }
                String action = intent.getAction();
                if (!"android.net.wifi.STATE_CHANGE".equals(action)) {
                    return;
                }

                // The intent extras "wifiInfo" and "networkInfo" carry the current Wi-Fi info and
                // network info.
                WifiInfo wifiInfo = intent.getParcelableExtra("wifiInfo");
                if (wifiInfo == null || com.alibaba.wireless.security.aopsdk.replace.android.net.wifi.WifiInfo.getSSID(wifiInfo) == null) {
                    return;
                }

                // Broadcast SSIDs are quoted, so quotes are stripped before comparing: "abc" in
                // quotes becomes abc and matches linkData SSID abc.
                String ssid = com.alibaba.wireless.security.aopsdk.replace.android.net.wifi.WifiInfo.getSSID(wifiInfo).replace("\"", "");
                if (!TextUtils.equals(linkData.getSsid(), ssid)) {
                    return;
                }

                NetworkInfo netInfo = intent.getParcelableExtra("networkInfo");
                if (netInfo == null) {
                    return;
                }
                DingerLogger.log(LOG_TAG, "mWifiStateChangeReceiver-onReceive, wifi net state changed, ssid: ", ssid, ", isConnect: ", netInfo.isConnected());
                if (netInfo.isConnected()) {
                    // The SSID check is only logged; onConnected runs on any connected event for
                    // the target SSID.
                    boolean isConnectedToSSID = WifiUtils.isConnectedToSsid(wifiManager, ssid);
                    DingerLogger.log(LOG_TAG, "mWifiStateChangeReceiver-onReceive, isConnectedToSSID: ", isConnectedToSSID);

                    onConnected(linkData);
                } else {
                    // Any other state for the target SSID goes to onDisconnected, which
                    // unregisters this receiver and releases the callback.
                    onDisconnected(ssid);
                }
            }
        };
    }

    public final void postConnectFailed(@NonNull final WifiError errorType) {
        // The listener is checked only when posting; delivery happens later on the main thread,
        // where destroy's handler clearing can drop it.
        if (listener != null) {
            handler.post(() -> dispatchConnectFailed(errorType));
        }
    }

    public final void postConnected(@NonNull final WifiLinkData wifiLinkData) {
        // Same posting rule as postConnectFailed.
        if (listener != null) {
            handler.post(() -> dispatchConnected(wifiLinkData));
        }
    }

    public final void postOpenApResult(final boolean result) {
        // Only called when notifyOpenResult is set.
        if (listener != null) {
            handler.post(() -> dispatchOpenApResult(result));
        }
    }

    public final void postDisconnected() {
        // Same posting rule, using a method reference.
        if (listener != null) {
            handler.post(DingerWifiManager.this::dispatchDisconnected);
        }
    }


    /**
     * 连接失败
     *
     * @param errorCode errorCode
     */
    public final void onConnectFailed(@Nullable String ssid, @NonNull final WifiError errorCode) {
        DingerLogger.log(LOG_TAG, "onDingerWifiConnectFailed, ssid: ", ssid, ", error: ", errorCode);
        // With keepTimeoutOnFailure the timer stays pending, so when it fires it calls this method
        // again with Timeout.
        if (!keepTimeoutOnFailure) {
            cancelTimeout();
        }
        wifiConnected = false;
        // Releases the callback, Wi-Fi connection and receiver, and closes the hotspot unless it
        // is kept open, before the listener hears of the failure.
        releaseWifiResources();
        postConnectFailed(errorCode);
    }

    /**
     * 连接成功
     *
     * @param wifiLinkData wifi connect data
     */
    public final void onConnected(@NonNull final WifiLinkData wifiLinkData) {
        DingerLogger.log(LOG_TAG, "onDingerWifiConnected, ssid: ", wifiLinkData.getSsid());
        // Nothing is released here; the callback or receiver stays registered to report a later
        // loss through onDisconnected.
        cancelTimeout();
        wifiConnected = true;
        postConnected(wifiLinkData);
    }

    public final void onDisconnected(String ssid) {
        DingerLogger.log(LOG_TAG, "onDingerWifiDisconnected, ssid: ", ssid);
        // Same teardown as onConnectFailed, but the listener receives a disconnect instead of an
        // error.
        if (!keepTimeoutOnFailure) {
            cancelTimeout();
        }
        wifiConnected = false;
        releaseWifiResources();
        postDisconnected();
    }

    /**
     * 开启热点
     */
    public final void openDingerWifiAp() {
        DingerLogger.log(LOG_TAG, "openDingerWifiAp");
        if (isDestroyed("openDingerWifiAp-grant")) {
            return;
        }

        // Set before the BLE request so closeDingerWifiAp can close the hotspot even if destroy
        // runs before the open result arrives.
        needCloseAp = true;

        DingerBleProtocol.getInstance().openWifiAp(wifiType, new Callback<WifiLinkData>() {
            @Override
            public void onSuccess(WifiLinkData result) {
                // When the hotspot is not kept open, a destroyed manager ignores the result
                // entirely.
                if (!isApKeptOpen && isDestroyed("openDingerWifiAp-onSuccess")) {
                    return;
                }

                DingerLogger.log(LOG_TAG, "openDingerWifiAp onSuccess, result: ", result);
                linkData = result;
                wifiApOpened = true;
                // When it is kept open, linkData and wifiApOpened are recorded before the
                // destroyed check, so the open state is known even after destroy.
                if (isApKeptOpen && isDestroyed("openDingerWifiAp-onSuccess")) {
                    return;
                }

                if (notifyOpenResult) {
                    postOpenApResult(true);
                }

                // A null result starts no connection, and the listener gets no failure for it.
                if (result != null) {
                    if (DingerConfig.isWifiUnavailableTipEnabled()) {
                        detectIotWifiAvailable(result);
                    }

                    connectToWifi(result);
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                DingerLogger.log(LOG_TAG, "openDingerWifiAp onException, code: ", errorCode, ", reason: ", errorMessage);
                wifiApOpened = false;
                boolean isBleConnect = BleBluetoothManager.getInstance().isBleConnect();
                boolean isBleConnect2 = BleBluetoothManager.getInstance().isConnect();
                // Both BLE checks must be true to show the device's own error; otherwise a generic
                // BLE-failure toast is shown.
                if (isBleConnect && isBleConnect2) {
                    ActivityUtils.showError(errorCode, errorMessage);
                } else {
                    ActivityUtils.showToast(R.string.dt_dinger_ble_connect_fail);
                }

                if (notifyOpenResult) {
                    postOpenApResult(false);
                }

                // Only when this config check passes does the listener get a connect failure;
                // otherwise the open failure reaches it only through postOpenApResult.
                if (DingerConfig.isOpenApErrEnabled()) {
                    onConnectFailed(null, WifiError.OpenApError);
                }
            }
        });
    }

    /**
     * 通过反射打印当前进程注册的所有NetworkCallback
     */
    public final void printAllNetworkCallbacksInfo() {
        // Reads ConnectivityManager's private static sCallbacks map by reflection and logs its
        // size and each request; any failure, including a missing field, is only logged.
        try {
            Class classType = Class.forName("android.net.ConnectivityManager");
            Field declaredField = classType.getDeclaredField("sCallbacks");
            declaredField.setAccessible(true);
            HashMap<NetworkRequest, ConnectivityManager.NetworkCallback> networkCallbacks = (HashMap<NetworkRequest, ConnectivityManager.NetworkCallback>) declaredField.get(null);
            if (networkCallbacks != null) {
                DingerLogger.log(LOG_TAG, "[printAppAllNetworkCallbacksInfo] networkCallbacks count: ", networkCallbacks.size());
                Set<NetworkRequest> networkRequests = networkCallbacks.keySet();
                for (NetworkRequest netReq : networkRequests) {
                    if (netReq != null) {
                        DingerLogger.log(LOG_TAG, "[printAppAllNetworkCallbacksInfo] netReq: ", netReq);
                    }
                }
            }
        } catch (Exception e) {
            DingerLogger.log(LOG_TAG, "[printAppAllNetworkCallbacksInfo] get networkCallbacks error: ", Log.getStackTraceString(e));
        }
    }

    /**
     * 解绑网络并注销NetworkCallback
     */
    public final void releaseNetworkCallback() {
        if (connectivityManager != null) {
            // The process binding is dropped even when no callback is registered.
            unbindNetwork();
            if (networkCallback != null) {
                try {
                    DingerLogger.log(LOG_TAG, "[releaseNetworkCallback]");
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    // If unregistering throws, the field keeps the old callback.
                    networkCallback = null;
                } catch (Exception e) {
                    DingerLogger.log(LOG_TAG, "[releaseNetworkCallback] unregisterNetworkCallback error: ", e.getMessage());
                }
            }
        }
    }

    public final void releaseWifiManager() {
        // This disconnects whichever Wi-Fi network is current, not only the hotspot.
        if (wifiManager != null) {
            try {
                DingerLogger.log(LOG_TAG, "[releaseWifiManager]");
                // disconnect 不会清除网络配置，等同于手机上的wifi列表，点击断开连接
                wifiManager.disconnect();
            } catch (Exception e) {
                DingerLogger.log(LOG_TAG, "[releaseWifiManager] error: ", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * 关闭开启的服务
     */
    public final void releaseWifiResources() {
        DingerLogger.log(LOG_TAG, "releaseWifiResources");
        // With keepTimeoutOnFailure the 60 s timer survives teardown and still fires.
        if (!keepTimeoutOnFailure) {
            cancelTimeout();
        }
        // Order: process binding and callback, then the Wi-Fi connection, then the receiver, then
        // the hotspot.
        releaseNetworkCallback();
        releaseWifiManager();
        releaseWifiStateReceiver();
        // A kept-open hotspot is closed by destroy instead.
        if (!isApKeptOpen) {
            closeDingerWifiAp();
        }
    }

    /**
     * 关闭Receiver
     */
    public final void releaseWifiStateReceiver() {
        if (wifiStateReceiver != null) {
            DingerLogger.log(LOG_TAG, "releaseWifiStateReceiver");
            // Unregistered from the same context it was registered on; the field is cleared so a
            // repeat call does nothing.
            Doraemon.getContext().unregisterReceiver(wifiStateReceiver);
            wifiStateReceiver = null;
        }
    }

    /**
     * 开启超时检测
     */
    public final void startTimeout() {
        // Any earlier timer is removed first, so at most one is pending; 60 * 1000 = 60000 ms.
        cancelTimeout();
        timeoutRunnable = this::setupTimeout;
        handler.postDelayed(timeoutRunnable, 60 * 1000);
    }

    /**
     * 显示提示弹窗
     *
     * @param title               标题显示
     * @param message             内容显示
     * @param confirmText         确定按键文本
     * @param confirmClickListener 确定按键回调函数
     * @param cancelClickListener 取消按键回调函数
     */
    public final void showAlertDialog(@Nullable String title, @Nullable String message, @Nullable String confirmText, @Nullable final DialogInterface.OnClickListener confirmClickListener, @Nullable final DialogInterface.OnClickListener cancelClickListener) {

        // Refused when the activity is not usable or a dialog is already up, so at most one dialog
        // is shown at a time.
        if (!ActivityUtils.isActivitySafe(activity)) {
            DingerLogger.log(LOG_TAG, "[WARN] showAlertDialog activity not safe, return");
            return;
        }
        if (isAlertDialogShowing()) {
            DingerLogger.log(LOG_TAG, "[WARN] alertDialog is showing, return");
            return;
        }
        // The builder is created once and reused until dismissAlertDialog clears it.
        if (alertDialogBuilder == null) {
            alertDialogBuilder = new DDAppCompatAlertDialog.Builder(activity);
        }
        // An empty or null title is skipped; the cancel button always uses R.string.cancel.
        if (!TextUtils.isEmpty(title)) {
            alertDialogBuilder.setTitle(title);
        }
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(confirmText, (dialog, which) -> onPositiveClick(confirmClickListener, dialog, which));
        alertDialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> onNegativeClick(cancelClickListener, dialog, which));
        alertDialogBuilder.create().show();
    }

    /**
     * 定位服务未开启提示
     */
    public final void showLocationServiceAuthDialog() {
        DingerLogger.log(LOG_TAG, "showLocationServiceAuthDialog false");
        // The confirm button opens location settings; cancel only dismisses.
        DialogInterface.OnClickListener btnListener = (dialog, which) -> onLocationSettingClick(dialog, which);
        showAlertDialog(null, getStringRes(R.string.dt_alpha_location_service_closed_alert), getStringRes(R.string.dt_alpha_goto_open), btnListener, null);
    }

    public final String getStringRes(@StringRes int stringRes) {
        // Resolved against the shared app context, not the activity.
        return Doraemon.getContext().getString(stringRes);
    }

    public void startConnectWifi() {
        DingerLogger.log(LOG_TAG, "startConnectWifi");
        // Entry point: with location services on, the flow continues through the permission
        // request to opening the hotspot; otherwise the user is sent to enable them and the flow
        // stops here.
        if (WifiUtils.isLocationServiceEnabled()) {
            requestLocationPermission();
        } else {
            showLocationServiceAuthDialog();
        }
    }

    /**
     * 解除进程与网络的绑定
     */
    public final void unbindNetwork() {
        if (connectivityManager != null) {
            try {
                DingerLogger.log(LOG_TAG, "unbindNetwork");
                // Below API 23 no platform call is made, but boundNetwork is still cleared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(null);
                }
                boundNetwork = null;
            } catch (Exception ex) {
                DingerLogger.log(LOG_TAG, "unbindNetwork error: ", ex.getMessage());
            }
        }
    }

    /**
     * Set by a successful open; null before that.
     */
    public WifiLinkData getLinkData() {
        return linkData;
    }

    public final boolean isAlertDialogShowing() {
        // False when no builder is held, even if a dialog was created earlier.
        return alertDialogBuilder != null && alertDialogBuilder.isShowing();
    }

    /**
     * Passing null stops further posts; destroy does this.
     */
    public void setListener(OnWifiConnectListener listener) {
        this.listener = listener;
    }
}
