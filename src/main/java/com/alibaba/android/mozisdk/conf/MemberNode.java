package com.alibaba.android.mozisdk.conf;

/**
 * One view of a conference member on the screen (its video tile); each member is added by the part
 * whose callers need it.
 */
public class MemberNode {
    private final ConfMember confMember;

    public MemberNode(ConfMember confMember) {
        this.confMember = confMember;
    }

    public ConfMember getConfMember() {
        return confMember;
    }

    // running top float
    /** What the node shows: "screen-cast" while its member shares a screen, else "video". */
    public String getNodeType() {
        return confMember != null && confMember.getPublishState() == ConfMember.PublishState.ScreenPublished ? "screen-cast" : "video";
    }
}
