/*
 * Declares the page-UI callbacks of a mail web view in the module's own types (APWebView,
 * APJsResult, APJsPromptResult, APPermissionRequest), so an implementation does not depend on a
 * particular web engine's classes. Only plain platform types such as ConsoleMessage,
 * ValueCallback, Message, Bitmap and View cross it. The JS dialog methods each hand over a result
 * object that the implementation answers with confirm or cancel. The two nested callbacks answer a
 * custom view being hidden and a geolocation prompt.
 */
package com.alibaba.alimei.cmail.widget.webview;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

/**
 * The page-UI callbacks of the mail module's web view, independent of the web engine.
 */
public interface APWebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }

    interface GeolocationCallback {
        /**
         * The same shape as the platform's geolocation callback: allow grants or refuses the
         * origin, and retain asks that the decision be remembered.
         */
        void invoke(String origin, boolean allow, boolean retain);
    }

    boolean onConsoleMessage(ConsoleMessage message);

    boolean onJsAlert(APWebView view, String url, String message, APJsResult result);

    boolean onJsBeforeUnload(APWebView view, String url, String message, APJsResult result);

    boolean onJsConfirm(APWebView view, String url, String message, APJsResult result);

    /**
     * Answered through result.confirm(value) with the text to return to the page, or through
     * result.cancel(); defaultValue is the text the page proposes.
     */
    boolean onJsPrompt(APWebView view, String url, String message, String defaultValue, APJsPromptResult result);

    /**
     * Calling callback.onCustomViewHidden() tells the view that the custom view has been left.
     */
    void onShowCustomView(View view, CustomViewCallback callback);

    /** multiple: the callback takes Uri[] (several files) rather than one Uri. */
    void openFileChooser(ValueCallback<?> callback, boolean multiple);

    Bitmap getDefaultVideoPoster();

    View getVideoLoadingProgressView();

    void getVisitedHistory(ValueCallback<String[]> callback);

    void onCloseWindow(APWebView view);

    boolean onCreateWindow(APWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    void onGeolocationPermissionsHidePrompt();

    void onGeolocationPermissionsShowPrompt(String origin, GeolocationCallback callback);

    void onHideCustomView();

    /**
     * The implementation answers with request.grant(...) for the resources it allows, taken from
     * getResources(), or with request.deny().
     */
    void onPermissionRequest(APPermissionRequest request);

    void onProgressChanged(APWebView view, int newProgress);

    void onReceivedIcon(APWebView view, Bitmap icon);

    void onReceivedTitle(APWebView view, String title);

    void onReceivedTouchIconUrl(APWebView view, String url, boolean precomposed);

    void onRequestFocus(APWebView view);
}
