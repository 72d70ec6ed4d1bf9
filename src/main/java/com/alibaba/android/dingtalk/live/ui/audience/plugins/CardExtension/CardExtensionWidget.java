/*
 * A FrameLayout for a card extension that only passes its constructors on to FrameLayout.
 * bindData, bind, setVisible, k, release, setDismissCallback and setWidgetsHidden all have empty
 * bodies, so calls change nothing and the dismiss callback is not stored.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.CardExtension;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import android.view.ViewGroup;
import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCardExtensionObject;
import unnamed.ExtensionContext;







public class CardExtensionWidget extends FrameLayout {

    public CardExtensionWidget(Context context) {
        super(context);
    }

    public CardExtensionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(Object a0, LiveRoomCardExtensionObject a1) { }
    public void bind(ExtensionContext a0, LiveRoomCardExtensionObject a1, boolean a2) { }
    public void setVisible(boolean a0) { }
    public void k(boolean a0) { }
    public void release() { }
    public void setDismissCallback(Runnable a0) { }
    public void setWidgetsHidden(boolean a0) { }
}
