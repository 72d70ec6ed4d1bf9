package com.alibaba.android.dingtalk.livebase.model.open;

import java.io.Serializable;

/** The praise look a live room configures: its icon. */
public class PraiseConfigItemObject implements Serializable {
    public String iconUrl;
}
