package com.alibaba.dingtalk.cspace.model;

/**
 * Who may open a space file through its share link, and with which role.
 */
public class CSpaceLinkShareAclResultObject {
    public String role;
}
