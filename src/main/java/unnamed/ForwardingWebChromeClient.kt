/*
 * Receives UC web engine chrome callbacks and hands them to an optional APWebChromeClient, so the
 * AP layer never sees UC types. Result objects are wrapped through CallbackAdapters.adapt or
 * PermissionRequestAdapter into their AP counterparts. Engine callbacks are re-wrapped as lambdas
 * that relay the AP client's answer back to the original. Both fields are read on every call and
 * never reassigned. With no AP client set, boolean callbacks return false, getters return null and
 * void callbacks do nothing, so the engine sees each event as unhandled.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import com.alibaba.alimei.cmail.widget.webview.APJsPromptResult
import com.alibaba.alimei.cmail.widget.webview.APJsResult
import com.alibaba.alimei.cmail.widget.webview.APWebChromeClient
import com.alibaba.alimei.cmail.widget.webview.APWebView
import com.uc.webview.export.GeolocationPermissions
import com.uc.webview.export.JsPromptResult
import com.uc.webview.export.JsResult
import com.uc.webview.export.PermissionRequest
import com.uc.webview.export.WebChromeClient
import com.uc.webview.export.WebView

/**
 * Adapts UC WebChromeClient callbacks to an APWebChromeClient, passing the APWebView in place of the UC WebView.
 */
class ForwardingWebChromeClient(
    val apWebView: APWebView?,
    val apWebChromeClient: APWebChromeClient?
) : WebChromeClient() {

    /**
     * Null-safe relays used by the lambdas below, so the AP client can answer even when the engine
     * passed no callback; the answer is then dropped.
     */
    companion object {
        private fun invokeValueCallback(callback: ValueCallback<Array<String>>?, value: Array<String>?) {
            callback?.onReceiveValue(value)
        }

        private fun invokeGeolocationCallback(
            callback: GeolocationPermissions.Callback?,
            origin: String?,
            allow: Boolean,
            retain: Boolean
        ) {
            callback?.invoke(origin, allow, retain)
        }
    }

    /**
     * Passes the AP client a new ConsoleMessage copied field by field, with the level matched by
     * enum name. It returns true only when a client exists and reports the message handled.
     */
    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
        var messageHandled = false
        apWebChromeClient?.let {
            val consoleMessage = ConsoleMessage(
                message.message(), message.sourceId(), message.lineNumber(),
                ConsoleMessage.MessageLevel.valueOf(message.messageLevel().name)
            )

            if (apWebChromeClient.onConsoleMessage(consoleMessage)) {
                messageHandled = true
            }
        }

        return messageHandled
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // False when there is no client.
        return apWebChromeClient?.onJsAlert(apWebView, url, message,
            CallbackAdapters.adapt(APJsResult::class.java, result)) ?: false
    }

    /**
     * The result wrapper is built only when a client exists; the client's answer is returned as
     * is.
     */
    override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        var hasHandled = false

        apWebChromeClient?.let {
            hasHandled = it.onJsBeforeUnload(apWebView, url, message,
                CallbackAdapters.adapt(APJsResult::class.java, result))
        }

        return hasHandled
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return apWebChromeClient?.let {
            apWebChromeClient.onJsConfirm(apWebView, url, message,
                CallbackAdapters.adapt(APJsResult::class.java, result))
        } ?: false
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        // The prompt result is adapted to APJsPromptResult rather than APJsResult, so the client
        // can also supply the prompt's text.
        return apWebChromeClient?.onJsPrompt(apWebView, url, message, defaultValue,
            CallbackAdapters.adapt(APJsPromptResult::class.java, result)) ?: false
    }

    /**
     * Forwards the UC-supplied view itself rather than apWebView, with the custom-view callback
     * adapted to the AP callback type.
     */
    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        apWebChromeClient?.onShowCustomView(view,
            CallbackAdapters.adapt(APWebChromeClient.CustomViewCallback::class.java, callback))
    }

    /**
     * Ignores webView and fileChooserParams and passes the multi-Uri callback to openFileChooser
     * with true; openFileChooser below passes the single-Uri callback with false. It returns true
     * whenever a client exists, whatever that client does with the callback.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        var notHandledResult = false
        apWebChromeClient?.let {
            it.openFileChooser(callback, true)
            notHandledResult = true
        }

        return notHandledResult
    }

    /**
     * Null when there is no client, matching the nullable return type.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        return apWebChromeClient?.let {
            apWebChromeClient.getDefaultVideoPoster()
        }
    }

    override fun getVideoLoadingProgressView(): View? {
        return apWebChromeClient?.let {
            apWebChromeClient.getVideoLoadingProgressView()
        }
    }

    /**
     * The AP client answers through a lambda that forwards its array to the engine's callback;
     * without a client the engine callback is never invoked.
     */
    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        apWebChromeClient?.let {
            apWebChromeClient.getVisitedHistory { value ->
                invokeValueCallback(callback, value)
            }
        }
    }

    override fun onCloseWindow(view: WebView?) {
        apWebChromeClient?.let {
            apWebChromeClient.onCloseWindow(apWebView)
        }
    }

    /**
     * resultMsg is passed through unchanged, so the client must fill it in and send it for a new
     * window to open.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return apWebChromeClient?.onCreateWindow(apWebView, isDialog, isUserGesture, resultMsg) ?: false
    }

    override fun onGeolocationPermissionsHidePrompt() {
        apWebChromeClient?.let {
            apWebChromeClient.onGeolocationPermissionsHidePrompt()
        }
    }

    /**
     * Origin, allow and retain decided by the client reach the engine callback unchanged; without
     * a client the prompt gets no answer.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        apWebChromeClient?.onGeolocationPermissionsShowPrompt(origin) { callbackOrigin, allow, retain ->
            invokeGeolocationCallback(callback, callbackOrigin, allow, retain)
        }
    }

    override fun onHideCustomView() {
        apWebChromeClient?.let {
            apWebChromeClient.onHideCustomView()
        }
    }

    /**
     * The request is wrapped even when it is null; the adapter receives it as given.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        apWebChromeClient?.let {
            apWebChromeClient.onPermissionRequest(PermissionRequestAdapter(request))
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        apWebChromeClient?.let {
            apWebChromeClient.onProgressChanged(apWebView, newProgress)
        }
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        apWebChromeClient?.let {
            apWebChromeClient.onReceivedIcon(apWebView, icon)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        apWebChromeClient?.let {
            apWebChromeClient.onReceivedTitle(apWebView, title)
        }
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        apWebChromeClient?.let {
            apWebChromeClient.onReceivedTouchIconUrl(apWebView, url, precomposed)
        }
    }

    override fun onRequestFocus(view: WebView?) {
        apWebChromeClient?.let {
            apWebChromeClient.onRequestFocus(apWebView)
        }
    }

    override fun openFileChooser(callback: ValueCallback<Uri>?) {
        apWebChromeClient?.let {
            apWebChromeClient.openFileChooser(callback, false)
        }
    }
}
