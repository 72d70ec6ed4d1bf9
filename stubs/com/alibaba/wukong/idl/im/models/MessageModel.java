// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): a message as the sync stream carries it, with the receiver's private extensions.
package com.alibaba.wukong.idl.im.models;

import java.util.Map;

public class MessageModel {
    public BaseMessageModel baseMessage;
    public Map<String, String> privateExtension;
}
