// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): the body of a synced message.
package com.alibaba.wukong.idl.im.models;

import java.util.Map;

public class BaseMessageModel {
    public Long messageId;
    public String conversationId;
    public Long senderId;
    public Long createdAt;
    public MessageContentModel content;
    public OpenIdExModel openIdEx;
    public Long convVersion;
    public Long memberVersion;
    public Integer groupNickTag;
    public Map<String, String> extension;
    public String uuid;
    public String threadId;
}
