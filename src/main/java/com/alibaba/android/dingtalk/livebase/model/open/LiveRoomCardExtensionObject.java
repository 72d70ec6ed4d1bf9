package com.alibaba.android.dingtalk.livebase.model.open;

import java.io.Serializable;

/** A card a live room shows over the video. */
public class LiveRoomCardExtensionObject implements Serializable {
    public LiveRoomCustomExtensionItemObject card;
}
