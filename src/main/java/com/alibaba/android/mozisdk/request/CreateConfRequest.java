package com.alibaba.android.mozisdk.request;

import java.io.Serializable;
import java.util.Map;

/**
 * A request to create a conference; each member is added by the part whose callers need it.
 */
public class CreateConfRequest implements Serializable {
    // part 10
    public String confTitle;
    /** The caller's extra keys, as a JSON object text (e.g. {"bizType":"5"}). */
    public String extInfo;
    public String bizType;
    public String orgId;
    /** The media mode the room is created in (e.g. "conference", "p2p"). */
    public String mode;
    /** Set when the user chose to go on although the org's conference quota is used up. */
    public boolean forceCreateWhenOveruse;
    public Map<String, String> bookAttributes;

    public String getConfTitle() {
        return confTitle;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getBizType() {
        return bizType;
    }
}
