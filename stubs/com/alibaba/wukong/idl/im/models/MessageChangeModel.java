// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): a change to one message (recall, shield, delete, read, view, tags, extension).
package com.alibaba.wukong.idl.im.models;

import java.util.List;
import java.util.Map;

public class MessageChangeModel {
    public String conversationId;
    public Long messageId;
    public String uuid;
    public MessageStatusModel senderMessageStatus;
    public MessageStatusModel receiverMessageStatus;
    public Integer shieldStatus;
    public Integer recallStatus;
    public MessageModel messageModel;
    public Map<String, String> extension;
    public Long version;
    public Long privateTag;
    public Map<String, String> privateExtension;
    public Long privateVersion;
    public Long userDefinedView;
    public Integer viewStatus;
    public List<AtMeStatusModel> atMeStatus;
}
