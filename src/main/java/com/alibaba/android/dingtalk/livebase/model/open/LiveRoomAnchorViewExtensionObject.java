package com.alibaba.android.dingtalk.livebase.model.open;

import java.io.Serializable;

/** The entry shown beside the anchor's name. */
public class LiveRoomAnchorViewExtensionObject implements Serializable {
    public LiveRoomCustomExtensionItemObject extension;
    public boolean enableAnchorRelation;
}
