package com.alibaba.odyssey.webview

import android.content.Context
import android.util.AttributeSet
import com.alibaba.odyssey.webview.bridge.OdysseyJSFuncHandler
import com.uc.webview.export.WebView

/**
 * The web view a feed card or agent page runs in; its pages call the feed's JS APIs through
 * OdysseyJSFuncHandler, and may restyle its container and theme.
 */
class OdysseyFeedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(OdysseyJSFuncHandler(this), OdysseyJSFuncHandler.JS_INTERFACE_NAME)
    }

    var containerBackgroundColor: Int? = null
        private set
    var bizWebBackground: String? = null
        private set
    var themeGroupId: String? = null
        private set
    var themeSkinId: String? = null
        private set
    var themeImageId: String? = null
        private set

    fun setContainerBackgroundColor(color: Int) {
        containerBackgroundColor = color
        setBackgroundColor(color)
    }

    fun setBizWebBackground(imageUrl: String) {
        bizWebBackground = imageUrl
    }

    fun updateTheme(groupId: String?, skinId: String?, imageId: String?, backgroundColor: Int?) {
        themeGroupId = groupId
        themeSkinId = skinId
        themeImageId = imageId
        backgroundColor?.let { setBackgroundColor(it) }
    }
}
