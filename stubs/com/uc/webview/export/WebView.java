// Stands in for the UC WebView SDK (com.uc.webview): hands on to the system android.webkit.WebView, and sets the view's frame where no engine behind it does.
package com.uc.webview.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    /** Core type 2: the system WebView core. */
    public static final int CORE_TYPE_SYSTEM = 2;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The system WebView hands its frame to its engine to set; where no engine set it, it is set here. */
    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = super.setFrame(left, top, right, bottom);
        if (getLeft() != left || getTop() != top || getRight() != right || getBottom() != bottom) {
            setLeft(left);
            setTop(top);
            setRight(right);
            setBottom(bottom);
            changed = true;
        }
        return changed;
    }

    public static int getCoreType() {
        return CORE_TYPE_SYSTEM;
    }

    /** Hands the UC client's callbacks on to the system client. */
    public void setWebViewClient(final WebViewClient client) {
        final WebView self = this;
        super.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(self, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(self, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(self, url);
            }
        });
    }
}
