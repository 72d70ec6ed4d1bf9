package com.alibaba.android.teleconf.mozi.api;

import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

import java.util.Map;

/**
 * A conference as the join and schedule lookups answer it; each part adds the fields its callers read.
 */
public class MoziConfInfoObjectImpl extends MoziConfInfoObject {
    // part 11
    /** Server state of the conference; 1 means it has ended. */
    public static final int CONF_STATUS_ENDED = 1;

    public String title;
    public String roomCode;
    public int confStatus;
    public Map<String, String> extInfo;
    /** The user's nick in this conference, and whether the user may change it. */
    public String selfNick;
    public boolean allowChangeNick;
}
