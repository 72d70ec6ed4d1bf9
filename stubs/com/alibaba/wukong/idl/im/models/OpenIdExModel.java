// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): the sender's open id with its channel tag.
package com.alibaba.wukong.idl.im.models;

public class OpenIdExModel {
    public Long openId;
    public Long tag;
}
