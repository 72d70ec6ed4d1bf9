package com.alibaba.alimei.idl.model;

/**
 * Whether the user is subscribed to a mail content resource.
 */
public enum SubscribeStatusEnum {
    SUB_STATUS_OFF, SUB_STATUS_ON
}
