package com.alibaba.android.dingtalkim.activities;

/** A group action whose permission the owner sets; value() is the permission group the IM server keys it by. */
public enum GroupOperationPermission {
    AT_ALL("atAll"),
    GROUP_LIVE("groupLive"),
    GROUP_MEETING("groupMeeting"),
    CREATE_TOPIC("createTopic"),
    MODIFY_GROUP_NAME("modifyGroupName"),
    SHARE_GROUP("shareGroup"),
    MODIFY_GROUP_ICON("modifyGroupIcon"),
    GROUP_NOTE("groupNote"),
    GROUP_ANNOUNCEMENT("groupAnnouncement"),
    GROUP_BOTS("groupBots"),
    SEND_DING("sendDing"),
    STICK_MSG_ON_TOP("stickMsgOnTop"),
    PIN_MSG("pinMsg");

    private final String value;

    GroupOperationPermission(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
