/*
 * Shows one mail from MailBoxServer in a RimetWebView and lets the user share it as a picture.
 * onCreate looks up the mail by the intent's "mail_id" and closes at once when none is found.
 * Otherwise it builds the web view, the mail JS API and a local broadcast receiver. Calls from the
 * page come through the secure interface, run on the UI thread in callMailJsApi, and their answers
 * go back into the page by callbackId. The share menu item captures the visible content to a PNG
 * and broadcasts the result, and onDestroy releases the parts in reverse order of creation.
 */
package com.alibaba.alimei.mail.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.alimei.mail.MailJsApiImpl;
import com.alibaba.dingtalk.cmailbase.mail.IMailJsApi;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.lightapp.runtime.webview.RimetWebView;
import com.alibaba.wukong.Callback;
import com.laiwang.idl.mail.MailBoxServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.alibaba.android.rimet.R;

/**
 * The screen that shows one mail ("mail_id", kept by the mailbox) in a web view. The web view runs
 * no script from the mail; the mail JS API sits behind the secure bridge; "share as picture"
 * captures the mail and announces the capture (action_mail_detail_capture_finish), which
 * MailDetailCaptureReceiver shares.
 */
public class MailDetailActivity extends MailBaseActivity {
    /**
     * Action of the local broadcast sent after every capture attempt, successful or not; onCreate
     * registers the receiver for it.
     */
    public static final String ACTION_CAPTURE_FINISH = "action_mail_detail_capture_finish";

    public MailBoxServer.Mail mail;
    public RimetWebView webView;
    public IMailJsApi mailJsApi;
    public MailDetailCaptureReceiver captureReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mail = MailBoxServer.getInstance().getMail(getIntent().getStringExtra("mail_id"));
        // finish() alone does not end onCreate, so the return keeps the rest from running on a
        // null mail and leaves the later fields null.
        if (mail == null) {
            finish();
            return;
        }
        setTitle(mail.subject);
        webView = new RimetWebView(this);
        webView.getSettings().setJavaScriptEnabled(false);
        setContentView(webView);
        mailJsApi = new MailJsApiImpl(this);
        IMailJsApi.IMailJsApiBridge.callOnCreate(mailJsApi);
        // The bridge returns an empty string at once; the real answer reaches the page later
        // through answerPage, since the call is posted to the UI thread.
        webView.addSecureJavascriptInterface((method, args) -> {
            runOnUiThread(() -> callMailJsApi(method, args));
            return "";
        }, WebViewWrapper.SECURE_INTERFACE_NAME);
        // The sender is HTML-escaped before it is placed above the body, while the body content
        // goes in as given.
        webView.loadDataWithBaseURL(null, "<p>" + Html.escapeHtml(mail.from) + "</p>" + mail.content, "text/html", "utf-8", null);
        captureReceiver = new MailDetailCaptureReceiver();
        captureReceiver.activity = this;
        LocalBroadcastManager.getInstance(this).registerReceiver(captureReceiver, new IntentFilter(ACTION_CAPTURE_FINISH));
    }

    /** Runs the page's call (its arguments carry the page's "callbackId") and answers into the page. */
    public void callMailJsApi(String method, JSONObject args) {
        // optString gives an empty string when the page sent no callbackId, so an answer still
        // goes out, with an empty id.
        final String callbackId = args.optString("callbackId");
        try {
            // The page's method becomes "action" and its whole argument object becomes "params" of
            // the request.
            IMailJsApi.IMailJsApiBridge.dispatchRequest(mailJsApi, new JSONObject().put("action", method).put("params", args),
                    new Callback<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            // Success is always answered with code "0".
                            answerPage(callbackId, "0", result, null);
                        }

                        @Override
                        public void onException(String code, String reason) {
                            answerPage(callbackId, code, null, reason);
                        }
                    });
        } catch (JSONException e) {
            // A request that can't be built is answered with code "2" and the exception's message.
            answerPage(callbackId, "2", null, e.getMessage());
        }
    }

    private void answerPage(String callbackId, String code, JSONObject result, String reason) {
        JSONObject answer = new JSONObject();
        try {
            // In org.json, put with a null value removes the key, so a success answer carries no
            // errorMessage and a failure carries no result.
            answer.put("errorCode", code).put("result", result).put("errorMessage", reason);
        } catch (JSONException ignored) {
        }
        // The script checks for WebViewJavascriptBridge first, so it does nothing on a page
        // without the bridge.
        if (webView != null) {
            webView.evaluateJavascript("window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromNative("
                    + JSONObject.quote(callbackId) + "," + answer + ")", null);
        }
    }

    /** Draws the shown mail into a picture file; returns its path, or null when it can't be drawn. */
    public String captureMail() {
        View content = findViewById(android.R.id.content);
        // A view that is not yet laid out has zero size, and createBitmap rejects zero dimensions,
        // so null is returned instead.
        if (mail == null || content == null || content.getWidth() <= 0 || content.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        // The name is built from the mail id, so capturing the same mail again overwrites the
        // earlier file in the cache directory.
        File file = new File(getCacheDir(), "mail_capture_" + mail.id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }

    /** Captures the mail and announces the result: the file, or no file when the capture failed. */
    public void shareAsPicture() {
        Intent done = new Intent(ACTION_CAPTURE_FINISH);
        String path = captureMail();
        if (path != null) {
            // A broadcast without this extra tells the receiver that the capture failed.
            done.putExtra("intent_key_mail_capture_file_path", path);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(done);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 ties this entry to the check in onOptionsItemSelected.
        menu.add(Menu.NONE, 1, 0, R.string.dt_mail_share_as_picture).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            shareAsPicture();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Each release is guarded because onCreate may have returned before creating that part.
        if (captureReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(captureReceiver);
        }
        if (mailJsApi != null) {
            IMailJsApi.IMailJsApiBridge.callOnDestroy(mailJsApi);
        }
        if (webView != null) {
            webView.release();
            webView.destroyWebView();
        }
        super.onDestroy();
    }
}
