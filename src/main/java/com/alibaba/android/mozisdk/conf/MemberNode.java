package com.alibaba.android.mozisdk.conf;

/**
 * One view of a conference member on the screen (its video tile); each member is added by the part
 * whose callers need it.
 */
public class MemberNode {
    // part 10
    private final ConfMember confMember;

    public MemberNode(ConfMember confMember) {
        this.confMember = confMember;
    }

    public ConfMember getConfMember() {
        return confMember;
    }
}
