package com.alibaba.android.user.model;

/** How an organisation lets its members invite others, as the server sends it. */
public class OrgInviteObject implements java.io.Serializable {
    public long orgId;
    /** Whether members may invite through a DingTalk message. */
    public boolean toggle;
}
