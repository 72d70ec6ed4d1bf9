package com.alibaba.alimei.idl.model;

/**
 * A content resource that delivers mail, and whether the user is subscribed to it.
 */
public class CmailBusSubscribeStatus {
    public String resourceId;
    public String name;
    public String summary;
    public String logoUrl;
    public SubscribeStatusEnum status;
}
