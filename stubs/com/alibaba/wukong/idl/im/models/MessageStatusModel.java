// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): read state of a message: the receiver's read status, or the sender's unread and total receiver counts.
package com.alibaba.wukong.idl.im.models;

public class MessageStatusModel {
    public Integer readStatus;
    public Integer unReadCount;
    public Integer totalCount;
}
