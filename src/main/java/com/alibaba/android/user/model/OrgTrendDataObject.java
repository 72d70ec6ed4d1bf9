package com.alibaba.android.user.model;

import java.util.List;

/** An organisation's score: today's, the recent days' and the organisation's levels. */
public class OrgTrendDataObject implements java.io.Serializable {
    public OrgTrendItemObject today;
    public List<OrgTrendItemObject> recentTrendList;
    /** How far the organisation is certified (1 to 3; other values: a team). */
    public int orgAuthLeve;
    /** 201 to 206 an enterprise grade, 101 to 105 a team, 0 by the auth level. */
    public int orgRightLevel;
    public int industryCode;
}
