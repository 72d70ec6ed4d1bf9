/*
 * A FrameLayout for the bottom tools extension whose constructors only pass on to FrameLayout;
 * bindData, bind and bindPlayerInfo all have empty bodies, so nothing is drawn or kept.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.BottomToolsExtension;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomBottomToolsExtensionObject;
import unnamed.ExtensionContext;
import unnamed.PlayerInfo;







public class BottomToolsExtensionWidget extends FrameLayout {

    public BottomToolsExtensionWidget(Context context) {
        super(context);
    }

    public BottomToolsExtensionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static, so it needs no widget instance.
     */
    public static void bindData(ExtensionContext a0, LiveRoomBottomToolsExtensionObject a1) { }
    public void bind(ExtensionContext a0, LiveRoomBottomToolsExtensionObject a1) { }
    public void bindPlayerInfo(PlayerInfo a0, LiveRoomBottomToolsExtensionObject a1) { }
}
