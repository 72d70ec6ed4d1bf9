package com.alibaba.android.dingtalk.livebase.model.open;

import java.io.Serializable;

/** What a live room adds to the page: anchor entry, bottom tools, a card and a recommend card. */
public class LiveRoomCustomExtensionObject implements Serializable {
    public LiveRoomAnchorViewExtensionObject anchorViewExtension;
    public LiveRoomBottomToolsExtensionObject bottomToolsExtension;
    public LiveRoomCardExtensionObject cardExtension;
    public LiveRoomBottomToolsExtensionObject recommendCardExtensionObject;
}
