package com.alibaba.dingtalk.telebase.models;

/**
 * A request to mute or unmute members of a conference.
 */
public class ConfMuteRequest {
    // plugin
    /** Whom the request is about: oneself, everyone, the member speaking, or the listed uids. */
    public enum MemberType {
        Self,
        All,
        SpeakingMember,
        Uid
    }

    public MemberType memberType;
    /** True mutes, false unmutes. */
    public boolean mute;
    public java.util.List<String> uids;
}
