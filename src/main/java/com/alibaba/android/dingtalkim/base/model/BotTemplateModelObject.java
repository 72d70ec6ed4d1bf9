package com.alibaba.android.dingtalkim.base.model;

import java.io.Serializable;

/**
 * A robot template that can be added to a conversation: where it is added from and which org it belongs to.
 */
public class BotTemplateModelObject implements Serializable {
    /** The template belongs to the org the conversation belongs to. */
    public static final int ORG_TYPE_INNER = 1;
    /** The template belongs to another org, which the user must have joined. */
    public static final int ORG_TYPE_OUTER = 2;

    /** The web page that adds the robot; null for the native add page. */
    public String addBotURL;
    public BotOrgObject botOrgObject;
    /** Whether the robot can be added from a phone. */
    public boolean mobileAddable;
    public int orgType;

    public boolean canAddInMobile() {
        return mobileAddable;
    }

    public boolean isOrgInner() {
        return orgType == ORG_TYPE_INNER;
    }

    public boolean isOrgOuter() {
        return orgType == ORG_TYPE_OUTER;
    }

    /** The org a template belongs to. */
    public static class BotOrgObject implements Serializable {
        public long orgId;
    }
}
