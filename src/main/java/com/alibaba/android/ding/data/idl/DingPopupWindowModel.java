package com.alibaba.android.ding.data.idl;

/**
 * A Ding popup as the sync push carries it: the Ding, the popup's version and its status
 * (1 show, else close).
 */
public class DingPopupWindowModel {
    public Long dingId;
    public Long version;
    public Integer status;
}
