package com.alibaba.android.dingtalkim.models.idl;

import java.io.Serializable;
import java.util.List;

/** The history options a group can choose from. */
public class ListShowHistoryMsgOptionsModel implements Serializable {
    public List<ShowHistoryMsgOptionModel> options;
}
