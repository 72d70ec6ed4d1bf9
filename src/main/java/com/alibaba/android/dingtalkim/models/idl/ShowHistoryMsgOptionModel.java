package com.alibaba.android.dingtalkim.models.idl;

import java.io.Serializable;

/** How much of a group's history a new member sees: the option's type and scope, and the text shown for it. */
public class ShowHistoryMsgOptionModel implements Serializable {
    public Integer type;
    public Integer scope;
    public String text;
}
