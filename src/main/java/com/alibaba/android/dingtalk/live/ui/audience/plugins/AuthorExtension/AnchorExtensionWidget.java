/*
 * A FrameLayout for an anchor extension whose constructors only pass on to FrameLayout; update and
 * bind have empty bodies, so the relation data, context and extension object given to them change
 * nothing.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.AuthorExtension;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomAnchorViewExtensionObject;
import unnamed.AnchorRelationData;
import unnamed.ExtensionContext;







public class AnchorExtensionWidget extends FrameLayout {

    public AnchorExtensionWidget(Context context) {
        super(context);
    }

    public AnchorExtensionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(AnchorRelationData a0) { }
    public void bind(ExtensionContext a0, LiveRoomAnchorViewExtensionObject a1) { }
}
