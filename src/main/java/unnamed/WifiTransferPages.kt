/*
 * Five pages of the Wi-Fi transfer flow, each a BaseContentView that inflates the same status
 * layout and sets the same title, differing only in the status text and in what the action button
 * says and does. The connecting page starts joining as soon as it is shown, and its cancel button
 * calls stopConnecting. The two error pages retry by switching content: the Bluetooth one back to
 * Entry, the Wi-Fi one to Connecting. The downloading page hides the button and rewrites its text
 * on each progress report, while the complete page's acknowledge button also calls stopConnecting.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.dingtalk.dingerimpl.wifi.BaseContentView
import com.alibaba.dingtalk.dingerimpl.wifi.ContentType
import com.alibaba.dingtalk.dingerimpl.wifi.TransferDataCallback

/** Joining the device's hotspot: starts at once, the button stops it. */
@SuppressLint("ViewConstructor")
class ConnectingContentView(context: Context, dataCallback: TransferDataCallback) :
    BaseContentView(context, dataCallback, null) {
    override fun getContentId(): Int = R.layout.dinger_wifi_transfer_status

    /**
     * Joining is started from onShown, not from initContentView, so it waits until the base
     * reports the page as shown.
     */
    override fun onShown() {
        startConnecting()
    }

    override fun initContentView(contentView: View) {
        setTitle(context.getString(R.string.dt_dinger_wifi_transfer))
        findViewById<TextView>(ViewIdRes.tv_text).setText(R.string.dt_dinger_connect_a1_lan)
        findViewById<TextView>(ViewIdRes.tv_action).apply {
            setText(R.string.dt_common_cancel)
            setOnClickListener { stopConnecting() }
        }
    }
}

/** Files coming over Wi-Fi: shows which file and how fast. */
@SuppressLint("ViewConstructor")
class DownloadingContentView(context: Context, dataCallback: TransferDataCallback) :
    BaseContentView(context, dataCallback, null) {
    override fun getContentId(): Int = R.layout.dinger_wifi_transfer_status

    override fun initContentView(contentView: View) {
        setTitle(context.getString(R.string.dt_dinger_wifi_transfer))
        // This page offers no way to cancel the download, because its action button is hidden.
        findViewById<View>(ViewIdRes.tv_action).visibility = View.GONE
    }

    override fun onTransferProgress(progress: Int, fileCount: Int, transferredCount: Int, speedInfo: String) {
        // The text is set inside post, so the update runs on the view's UI thread whichever thread
        // reports progress.
        post {
            // transferredCount is shown plus one so the file in flight is numbered from 1: with 2
            // of 5 files done, the text names file 3 of 5. The safe call skips the update if
            // tv_text is not found.
            findViewById<TextView>(ViewIdRes.tv_text)?.text =
                context.getString(R.string.dt_dinger_wifi_transfer_progress, transferredCount + 1, fileCount, progress, speedInfo)
        }
    }
}

/** All files came over. */
@SuppressLint("ViewConstructor")
class CompleteContentView(context: Context, dataCallback: TransferDataCallback) :
    BaseContentView(context, dataCallback, null) {
    override fun getContentId(): Int = R.layout.dinger_wifi_transfer_status

    override fun initContentView(contentView: View) {
        setTitle(context.getString(R.string.dt_dinger_wifi_transfer))
        findViewById<TextView>(ViewIdRes.tv_text).setText(R.string.dt_dinger_wifi_transfer_complete)
        findViewById<TextView>(ViewIdRes.tv_action).apply {
            setText(R.string.dt_common_i_know)
            // Acknowledging the finished transfer also calls stopConnecting, as the cancel button
            // on the connecting page does.
            setOnClickListener { stopConnecting() }
        }
    }
}

/** The Bluetooth link to the device broke: retrying starts over from the entry page. */
@SuppressLint("ViewConstructor")
class BleConnectErrorContentView(context: Context, dataCallback: TransferDataCallback) :
    BaseContentView(context, dataCallback, null) {
    override fun getContentId(): Int = R.layout.dinger_wifi_transfer_status

    override fun initContentView(contentView: View) {
        setTitle(context.getString(R.string.dt_dinger_wifi_transfer))
        findViewById<TextView>(ViewIdRes.tv_text).setText(R.string.dt_dinger_ble_connect_fail)
        findViewById<TextView>(ViewIdRes.tv_action).apply {
            setText(R.string.dt_dinger_retry)
            setOnClickListener { switchContent(ContentType.Entry) }
        }
    }
}

/** Joining the device's hotspot failed: retrying joins again. */
@SuppressLint("ViewConstructor")
class WifiConnectErrorContentView(context: Context, dataCallback: TransferDataCallback) :
    BaseContentView(context, dataCallback, null) {
    override fun getContentId(): Int = R.layout.dinger_wifi_transfer_status

    override fun initContentView(contentView: View) {
        setTitle(context.getString(R.string.dt_dinger_wifi_transfer))
        findViewById<TextView>(ViewIdRes.tv_text).setText(R.string.dt_dinger_connect_device_ap_failed)
        findViewById<TextView>(ViewIdRes.tv_action).apply {
            setText(R.string.dt_dinger_retry)
            // Retry switches straight to the Connecting page, whose onShown starts joining again.
            setOnClickListener { switchContent(ContentType.Connecting) }
        }
    }
}
