/*
 * Fans each network state change out to every callback registered in NetworkStateMonitor's shared
 * map, skipping null entries.
 */
package unnamed

import com.alicloud.backup.util.OnNetworkStateChangedCallback

class CallbackBroadcaster : OnNetworkStateChangedCallback {
    override fun onNetWorkStateChanged(connected: Boolean, wifi: Boolean, cellular: Boolean, vpn: Boolean) {
        for (value in NetworkStateMonitor.callbacks.values) {
            value?.onNetWorkStateChanged(connected, wifi, cellular, vpn)
        }
    }
}
