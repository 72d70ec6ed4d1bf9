package com.alibaba.dingtalk.cspacebase.idl.model;

/** Where a cloud-space choose request comes from. */
public class CSpaceSourceParam {
    public String scene;
    public String sid;
    public String operate;
}
