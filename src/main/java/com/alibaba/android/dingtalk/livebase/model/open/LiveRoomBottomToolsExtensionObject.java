package com.alibaba.android.dingtalk.livebase.model.open;

import java.io.Serializable;
import java.util.List;

/** Tools a live room adds to the bottom bar. */
public class LiveRoomBottomToolsExtensionObject implements Serializable {
    public List<LiveRoomCustomExtensionItemObject> tools;
}
