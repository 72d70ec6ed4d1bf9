// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): a change to one conversation (clear, hide).
package com.alibaba.wukong.idl.im.models;

import java.util.Map;

public class ConversationChangeModel {
    public String conversationId;
    public Map<String, String> bizExtension;
    public Long userDefinedView;
    public Integer status;
    public Long modifyTime;
}
