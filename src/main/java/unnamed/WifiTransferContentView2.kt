/*
 * Shows the connecting stage of a WiFi transfer on top of BaseContentView. getContentId picks the
 * v2 layout when mEnableOptWifiText is set. initContentView fills that layout's texts and wires
 * the stop button. onShown starts connecting whenever the view is shown. Connecting and stopping
 * go through BaseContentView's startConnecting and stopConnecting.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.dingtalk.dingerimpl.wifi.BaseContentView
import com.alibaba.dingtalk.dingerimpl.wifi.TransferDataCallback
import java.util.Locale

/**
 * WiFi 传输界面：连接中
 */
@SuppressLint("ViewConstructor")
class WifiTransferContentView2(context: Context, dataCallback: TransferDataCallback) :
    BaseContentView(context, dataCallback, null) {
    override fun onShown() {
        super.onShown()
        // Connecting begins each time the view is shown, not when it is built.
        startConnecting()
    }

    override fun initContentView(contentView: View) {
        val title = context.getString(R.string.dt_dinger_wifi_transfer)
        setTitle(title)
        val enableOptWifiText = mEnableOptWifiText
        // These texts are filled only under the same mEnableOptWifiText flag that selects the v2
        // layout in getContentId. Each view lookup is null-checked, so a missing view is simply
        // skipped.
        if (enableOptWifiText) {
            val tvAllowAppJoinWifi: TextView? =
                findViewById(R.id.tv_allow_app_join_wifi)
            val tvAppWantJoinWifi: TextView? =
                findViewById(R.id.tv_app_want_join_wifi)
            val tvAllowATJoinWifi =
                context.getString(R.string.dt_dinger_allow_AT_join_lan)
            val tvATWantJoinWifi =
                context.getString(R.string.dt_dinger_connect_a1_lan)
            val appName = context.getString(R.string.app_name)
            if (tvAllowAppJoinWifi != null) {
                // The app name is inserted into each localized format string using the device's
                // default locale.
                val text =
                    String.format(Locale.getDefault(), tvAllowATJoinWifi, appName)
                tvAllowAppJoinWifi.text = text
            }
            if (tvAppWantJoinWifi != null) {
                val text =
                    String.format(Locale.getDefault(), tvATWantJoinWifi, appName)
                tvAppWantJoinWifi.text = text
            }
        }
        // Tapping stop always ends the connection; the cancel event is tracked only when
        // A1FeatureConfig enables the WiFi success-rate feature.
        findViewById<View>(R.id.tv_stop_connect).setOnClickListener {
            if (A1FeatureConfig.isWifiSuccessRateEnabled()) {
                TrackUtils.track("wifi_transfer_cancel")
            }
            stopConnecting()
        }
    }

    override fun getContentId(): Int {
        return if (mEnableOptWifiText) R.layout.dinger_wifi_transfer_connecting_v2 else R.layout.dinger_wifi_transfer_connecting
    }
}
