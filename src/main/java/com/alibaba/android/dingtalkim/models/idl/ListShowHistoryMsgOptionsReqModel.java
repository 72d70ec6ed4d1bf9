package com.alibaba.android.dingtalkim.models.idl;

import java.io.Serializable;

/** Asks for the history options a group (cid) can choose from. */
public class ListShowHistoryMsgOptionsReqModel implements Serializable {
    public String cid;
}
