/*
 * The entry page of the Wi-Fi transfer flow. It sets the title, can fill in the third step's text,
 * and wires the action button so it moves the base view to the connecting content.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.dingtalk.dingerimpl.wifi.BaseContentView
import com.alibaba.dingtalk.dingerimpl.wifi.ContentType
import com.alibaba.dingtalk.dingerimpl.wifi.TransferDataCallback
import java.util.Locale

@SuppressLint("ViewConstructor")
internal class WifiTransferContentView(context: Context, dataCallback: TransferDataCallback)
    : BaseContentView(context, dataCallback, null) {
    override fun getContentId(): Int = LayoutRes4.dinger_wifi_transfer_entry

    override fun initContentView(contentView: View) {
        setTitle(context.getString(StringRes6.dt_dinger_wifi_transfer))
        if (mEnableOptWifiText) {
            // The safe call skips the text update if the layout has no such view.
            val mStep3 = findViewById<TextView>(ViewIdRes.tv_step_3_desc)
            val firstText = context.getString(StringRes6.dt_dinger_transmit_files_to_AT)
            val appName = context.getString(StringRes6.app_name)
            // Puts the app name into the format string's placeholder, using the device's default
            // locale.
            mStep3?.text = String.format(Locale.getDefault(), firstText, appName)
        }

        findViewById<View>(ViewIdRes.tv_action).setOnClickListener {
            // With the hide-sync-bar feature on, the link listener is not told about the click,
            // but the view still switches to connecting below.
            if (!A1FeatureConfig.isHideSyncBarEnabled()) {
                mDataCallback.transferListener?.onClickStartLink()
            }
            // 记录点击时机
            if (A1FeatureConfig.isWifiSuccessRateEnabled()) {
                EventTimeRecorder.record("wifi_transfer_start")
            }
            // Called on every click, whether or not either feature flag is set.
            switchContent(ContentType.Connecting)
        }
    }
}
