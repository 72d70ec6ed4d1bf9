// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): a conversation's messages and unread point sent together.
package com.alibaba.wukong.idl.im.models;

import java.util.List;

public class SyncConversationDataModel {
    public String cid;
    public Integer unreadPoint;
    public List<MessageModel> messageModels;
}
