package com.alibaba.android.dingtalkim.base.model;

import java.io.Serializable;

/**
 * A chat robot: its ids, name and icon, its guide page, and the conversation it was added to.
 */
public class BotModelObject implements Serializable {
    public long botId;
    public long botUid;
    public long templateId;
    public String name;
    public String icon;
    public String mobileGuideURL;
    public BotConvObject conv;

    /** The conversation a robot belongs to. */
    public static class BotConvObject implements Serializable {
        public String cid;
    }

    /** The robot's settings page on the web; null for the native one. */
    public String settingBotURL;
    /** Whether the current user may change the robot's settings. */
    public boolean canManage;

    public boolean isManageable() {
        return canManage;
    }
}
