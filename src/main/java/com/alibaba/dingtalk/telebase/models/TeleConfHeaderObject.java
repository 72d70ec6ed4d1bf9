package com.alibaba.dingtalk.telebase.models;

/**
 * The ongoing-conference bar shown on top of a conversation.
 */
public class TeleConfHeaderObject {
    // plugin
    /** The title and id of the conference going on in the conversation. */
    public String mConfTitle;
    public String mConfId;
}
