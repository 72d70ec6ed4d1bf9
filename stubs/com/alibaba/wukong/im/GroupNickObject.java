// Stands in for the IM SDK's group nickname record (com.alibaba.wukong.im).
package com.alibaba.wukong.im;

import java.io.Serializable;

public class GroupNickObject implements Serializable {
    private String conversationId;
    private long openId;
    private String groupNick;
    private String groupNickPinyin;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public long getOpenId() {
        return openId;
    }

    public void setOpenId(long openId) {
        this.openId = openId;
    }

    public String getGroupNick() {
        return groupNick;
    }

    public void setGroupNick(String groupNick) {
        this.groupNick = groupNick;
    }

    public String getGroupNickPinyin() {
        return groupNickPinyin;
    }

    public void setGroupNickPinyin(String groupNickPinyin) {
        this.groupNickPinyin = groupNickPinyin;
    }
}
