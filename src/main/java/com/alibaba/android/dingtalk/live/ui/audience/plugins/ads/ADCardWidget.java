/*
 * A FrameLayout for an ad card; its static hide and show have empty bodies, and IADCallback is
 * declared for the close tap and the loaded view, but no member takes one.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.ads;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ADCardWidget extends FrameLayout {

    public ADCardWidget(Context context) {
        super(context);
    }

    public ADCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void hide() { }
    public static void show() { }
    public interface IADCallback {
        void onADCloseClick();
        void onADViewLoaded();
    }
}
