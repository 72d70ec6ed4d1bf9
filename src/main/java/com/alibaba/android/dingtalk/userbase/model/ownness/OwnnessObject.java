package com.alibaba.android.dingtalk.userbase.model.ownness;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoReplyTextItem;

/** One working status of the user: its text and icon or emoji, timing, and auto-reply texts. */
public class OwnnessObject {
    public String uniqueKey;
    public OwnnessType showType;
    public int type;
    public String status;
    public String icon;
    public String emojiKey;
    public boolean autoReply;
    public int bizUpdate;
    public OwnnessExtObject ext;
    public List<AutoReplyTextItem> replyTextList;

    /** A copy whose ext and reply texts are copies too, so later edits do not reach it. */
    @Override
    public OwnnessObject clone() {
        OwnnessObject copy = new OwnnessObject();
        copy.uniqueKey = uniqueKey;
        copy.showType = showType;
        copy.type = type;
        copy.status = status;
        copy.icon = icon;
        copy.emojiKey = emojiKey;
        copy.autoReply = autoReply;
        copy.bizUpdate = bizUpdate;
        copy.ext = ext == null ? null : ext.copy();
        if (replyTextList != null) {
            copy.replyTextList = new ArrayList<>();
            for (AutoReplyTextItem item : replyTextList) {
                copy.replyTextList.add(item == null ? null : item.copy());
            }
        }
        return copy;
    }
}
