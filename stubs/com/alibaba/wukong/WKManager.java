// Stands in for the IM SDK's (com.alibaba.wukong) connection manager: the device id it reports (kept per install) and the listeners of the long connection, told of each state change reported to it.
package com.alibaba.wukong;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WKManager {
    private static final List<ConnectionListener> sListeners = new CopyOnWriteArrayList<>();

    private WKManager() {
    }

    /** A random id made on first use and kept for the install. */
    public static synchronized String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("wk_device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static void registerConnectionListener(ConnectionListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static List<ConnectionListener> getConnectionListeners() {
        return sListeners;
    }
}
