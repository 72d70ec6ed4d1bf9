package com.alibaba.dingtalk.dingerimpl.wifi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import unnamed.DingerConfig
import unnamed.ViewIdRes

/**
 * A page of the Wi-Fi transfer dialog: its layout (getContentId) with a title view and a close
 * button, the dialog's data, and the way to switch to another page. Connecting pages start and
 * stop joining the device's hotspot.
 */
abstract class BaseContentView(
    context: Context,
    @JvmField protected val mDataCallback: TransferDataCallback,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), OnTransferProgressListener {

    @JvmField
    protected val mEnableOptWifiText: Boolean = DingerConfig.isWifiTextEnabled()

    private var contentTypeChangeListener: ((ContentType) -> Unit)? = null
    private var closeClickListener: (() -> Unit)? = null

    abstract fun getContentId(): Int

    abstract fun initContentView(contentView: View)

    fun setOnContentTypeChangeListener(listener: (ContentType) -> Unit) {
        contentTypeChangeListener = listener
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        closeClickListener = listener
    }

    fun initView() {
        val contentView = LayoutInflater.from(context).inflate(getContentId(), this, true)
        findViewById<View>(ViewIdRes.iv_close)?.setOnClickListener { closeClickListener?.invoke() }
        initContentView(contentView)
        onShown()
    }

    /** Called once the page is in the dialog. */
    open fun onShown() {
    }

    fun setTitle(title: String) {
        findViewById<TextView>(ViewIdRes.tv_title)?.text = title
    }

    fun switchContent(contentType: ContentType) {
        contentTypeChangeListener?.invoke(contentType)
    }

    /** Asks the device to open its hotspot and joins it. */
    fun startConnecting() {
        mDataCallback.getDingerWifiManager()?.startConnectWifi()
    }

    fun stopConnecting() {
        mDataCallback.getDingerWifiManager()?.destroy()
        closeClickListener?.invoke()
    }

    override fun onTransferProgress(progress: Int, fileCount: Int, transferredCount: Int, speedInfo: String) {
    }
}
