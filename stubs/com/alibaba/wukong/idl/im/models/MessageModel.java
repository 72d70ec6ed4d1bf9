// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): a message as the sync stream carries it.
package com.alibaba.wukong.idl.im.models;

public class MessageModel {
    public BaseMessageModel baseMessage;
}
