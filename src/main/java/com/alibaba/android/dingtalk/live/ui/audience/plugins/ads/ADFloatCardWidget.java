/*
 * A FrameLayout for a floating ad card; the static hide and the two show overloads, e, release,
 * setCallback and setCardHidden all have empty bodies. The listener given to setCallback is not
 * kept, so its dismiss and loaded methods are not called from here.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.ads;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import android.view.ViewGroup;
import com.alibaba.android.dingtalk.livebase.model.AdvertisementConfigObject;







public class ADFloatCardWidget extends FrameLayout {

    public ADFloatCardWidget(Context context) {
        super(context);
    }

    public ADFloatCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void hide() { }
    public static void show() { }
    public static void show(AdvertisementConfigObject a0) { }
    public void e(boolean a0) { }
    public void release() { }
    public void setCallback(FloatCardADListener a0) { }
    public void setCardHidden(boolean a0) { }
    public interface FloatCardADListener {
        void onADFloatCardDismiss();
        void onADFloatCardViewLoaded();
    }
}
