package com.alibaba.android.dingtalk.userbase.model.ownness;

import java.io.Serializable;

/** What a status list row hands to the detail page: the status without its replies and timing. */
public class OwnnessBriefObject implements Serializable {
    public String uniqueKey;
    public OwnnessType showType;
    public int type;
    public String status;
    public String icon;
    public String emojiKey;
}
