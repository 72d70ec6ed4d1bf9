// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): whether one user has seen an @ in a message.
package com.alibaba.wukong.idl.im.models;

public class AtMeStatusModel {
    public Long uid;
    public Integer status;
}
