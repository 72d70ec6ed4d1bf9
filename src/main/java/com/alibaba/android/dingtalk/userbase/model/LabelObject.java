package com.alibaba.android.dingtalk.userbase.model;

/** A contact label of an organisation: name, colour, its group and what the user may do with it. */
public class LabelObject implements java.io.Serializable {
    public boolean addMember;
    public int color;
    public boolean edit;
    public String groupName;
    public boolean hidden;
    public long id;
    public String matchedTagCode;
    public String name;
    public long orderAt;
    public long orgId;
    public String tagCode;
    public String tagGroupCode;
    public int type;
}
