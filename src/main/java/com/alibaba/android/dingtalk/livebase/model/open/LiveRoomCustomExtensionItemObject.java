package com.alibaba.android.dingtalk.livebase.model.open;

import java.io.Serializable;

/** One entry a live room adds to the page: title, icon, the page it opens and its business type. */
public class LiveRoomCustomExtensionItemObject implements Serializable {
    public String title;
    public String iconMediaId;
    public String jumpUrl;
    public String bizType;
}
