/*
 * Static helpers that check the phone's network and location state before it joins a hotspot. They
 * compare the current Wi-Fi SSID, test whether GPS or network location is on, open the location
 * settings, ask for fine-location permission, detect an active VPN and log the current Wi-Fi. The
 * methods share no state. isLocationServiceEnabled and probeConnect take their context from
 * Doraemon.getContext(); the others use whatever the caller passes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;

/**
 * Wi-Fi and location checks for joining the recorder's hotspot.
 */
public class WifiUtils {
    /** Whether the phone's current Wi-Fi network has this SSID (quotes around it are ignored). */
    public static boolean isConnectedToSsid(WifiManager wifiManager, String ssid) {
        // A null manager or an empty SSID returns false before any lookup, so callers need no
        // checks of their own.
        if (wifiManager == null || TextUtils.isEmpty(ssid)) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return false;
        }
        // getSSID() may wrap the name in double quotes, and stripping them makes "\"Rec-01\""
        // equal "Rec-01". The ssid argument is compared exactly as given, so quotes in it are not
        // removed.
        return ssid.equals(info.getSSID().replace("\"", ""));
    }

    public static boolean isLocationServiceEnabled() {
        Context context = Doraemon.getContext();
        // With no global context the manager stays null, and the method returns false.
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough: GPS off with network location on still returns true.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openLocationSetting(Activity activity) {
        if (activity != null) {
            // A null activity is ignored. Otherwise the system location settings screen opens on
            // top of the caller.
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    public static void requestLocationPermission(Activity activity, PermissionCallback2 callback) {
        // 1027 is the request code handed to PermissionRequester. Only ACCESS_FINE_LOCATION is
        // requested.
        PermissionRequester.request(activity, 1027, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, callback);
    }

    public static boolean isVpnConnected(Context context) {
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        // No active network, or no capabilities for it, counts as no VPN.
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        // Returns true whenever the active network carries the VPN transport, even if it also
        // carries Wi-Fi or cellular.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** Writes the phone's current Wi-Fi network to the module log. */
    public static void probeConnect() {
        Context context = Doraemon.getContext();
        // The Wi-Fi service is taken from the application context. A null global context ends up
        // logging "none".
        WifiManager manager = context == null ? null : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // The SSID is logged as the platform reports it, quotes included.
        NotifyLogger.log("WifiUtils", "[probeConnect] wifi: " + (info == null ? "none" : info.getSSID()));
    }
}
