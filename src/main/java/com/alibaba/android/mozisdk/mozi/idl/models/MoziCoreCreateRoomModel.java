package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziCoreCreateRoomModel {
    public String requestId;
    public String title;
    public String orgId;
    public String bizType;
    public String mode;
    public Integer protocolVersion;
    public Boolean overuse;
    public Map<String, String> bookAttributes;
    /** The users the room's conference calls in. */
    public java.util.List<MoziConfUserModel> calleeList;
    /** The caller's extra keys, kept as the conference's extension (e.g. "chat_conversation_id", the chat it was started from). */
    public Map<String, String> extInfo;
}
