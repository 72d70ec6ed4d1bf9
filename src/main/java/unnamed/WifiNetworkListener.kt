/*
 * Waits for the LWP network to connect, then unregisters itself and asks the connect helper to
 * start a connection with false.
 */
package unnamed

import com.laiwang.protocol.android.LWP
import com.laiwang.protocol.android.NetworkListener

class WifiNetworkListener : NetworkListener.NetworkListenerAdapter() {
    override fun onConnected() {
        DingerLogger.log(WifiTransferManager.TAG, "[onConnected]")
        // Removing itself before connecting makes each registered instance trigger the connect
        // only once.
        LWP.removeNetworkListener(this)
        DingerManager.getInstance().connectHelper.startConnect(false)
    }

    override fun onDisconnected(e: Exception?) {
        DingerLogger.log(WifiTransferManager.TAG, "[onDisconnected]")
    }
}
