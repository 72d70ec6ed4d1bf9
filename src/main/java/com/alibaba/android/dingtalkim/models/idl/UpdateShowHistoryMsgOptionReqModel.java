package com.alibaba.android.dingtalkim.models.idl;

import java.io.Serializable;

/** Sets the history option of a group (cid). */
public class UpdateShowHistoryMsgOptionReqModel implements Serializable {
    public String cid;
    public ShowHistoryMsgOptionModel optionModel;
}
