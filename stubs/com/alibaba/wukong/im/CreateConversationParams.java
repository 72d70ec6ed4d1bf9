// Stands in for the IM SDK's conversation creation parameters (com.alibaba.wukong.im).
package com.alibaba.wukong.im;

import com.alibaba.wukong.im.conversation.SubDomain;

import java.util.List;

public class CreateConversationParams {
    private String title;
    private String icon;
    private Message message;
    private int typeMask;
    private List<Long> openIds;
    private SubDomain subDomain;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public int getTypeMask() {
        return typeMask;
    }

    public void setTypeMask(int typeMask) {
        this.typeMask = typeMask;
    }

    public List<Long> getOpenIds() {
        return openIds;
    }

    public void setOpenIds(List<Long> openIds) {
        this.openIds = openIds;
    }

    public SubDomain getSubDomain() {
        return subDomain;
    }

    public void setSubDomain(SubDomain subDomain) {
        this.subDomain = subDomain;
    }
}
