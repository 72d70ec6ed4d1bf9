// Stands in for the app framework's (com.alibaba.doraemon) URL navigator: opens the Activity whose manifest intent-filter takes the URL;
// an http(s) URL that no screen takes opens, with its extras, in the program's web page (the light-app runtime's).
package com.alibaba.doraemon.navigator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class Navigator {
    private static final String TAG = "Navigator";
    /** The web page that shows the URL of the intent's data. */
    private static final String WEB_PAGE = "com.alibaba.lightapp.runtime.activity.CommonWebViewActivity";

    private final Context mContext;

    public Navigator() {
        this(null);
    }

    private Navigator(Context context) {
        mContext = context;
    }

    /** A navigation started from the given context (an Activity, or any context with NEW_TASK). */
    public Navigator from(Context context) {
        return new Navigator(context);
    }

    public void to(String url) {
        to(url, null, null);
    }

    public void to(String url, IntentRewriter rewriter) {
        to(url, null, rewriter);
    }

    /** Opens the page for a result (to the Activity it is started from) under requestCode. */
    public void to(String url, IntentRewriter rewriter, int requestCode) {
        to(url, null, rewriter, requestCode);
    }

    public void to(String url, String packageName, IntentRewriter rewriter) {
        to(url, packageName, rewriter, -1);
    }

    private void to(String url, String packageName, IntentRewriter rewriter, int requestCode) {
        if (mContext == null || TextUtils.isEmpty(url)) {
            Log.w(TAG, "no context or url: " + url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(TextUtils.isEmpty(packageName) ? mContext.getPackageName() : packageName);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (rewriter != null) {
            Intent rewritten = rewriter.onIntentRewrite(intent);
            if (rewritten != null) {
                intent = rewritten;
            }
        }
        String scheme = intent.getScheme();
        if (("http".equals(scheme) || "https".equals(scheme)) && intent.getComponent() == null
                && mContext.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            intent.setClassName(mContext, WEB_PAGE);
        }
        try {
            if (requestCode >= 0 && mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(intent, requestCode);
            } else {
                mContext.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no page for " + url, e);
        }
    }
}
