// Stands in for the IM SDK's wire model of one request to join a group.
package com.alibaba.wukong.idl.im.models;

public class ApplyJoinGroupRecordModel {
    public String applyId;
    public String cid;
    public String applyText;
    public Long inviterId;
    /** 0 pending, 1 accepted, 2 cleared. */
    public Integer status;
}
