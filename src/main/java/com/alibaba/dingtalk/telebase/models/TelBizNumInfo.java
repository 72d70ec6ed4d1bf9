package com.alibaba.dingtalk.telebase.models;

/**
 * A business phone number and its owner.
 */
public class TelBizNumInfo {
    public String id;
    public String number;
    public String owner;
}
