// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): a conversation's user-defined red point set at a time.
package com.alibaba.wukong.idl.im.models;

public class ConvRedPointEventModel {
    public String cid;
    public Long userDefinedRedPointTime;
}
