package com.alibaba.android.user.model;

/** One day of an organisation's score. */
public class OrgTrendItemObject implements java.io.Serializable {
    /** The day's total score; -1 when the day has no score. */
    public int scoreTotal;
    /** The day, as the chart labels it. */
    public String date;
}
