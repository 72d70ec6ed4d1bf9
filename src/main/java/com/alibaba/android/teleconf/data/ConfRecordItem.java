package com.alibaba.android.teleconf.data;

/** One past call or conference in the conference home history. */
public class ConfRecordItem {
    public String conferenceId;
    public String title;
    public long startTime;
    /** The other party of a 1:1 call. */
    public long peerUid;
    public boolean singleUserCall;

    public boolean isSingleUserCall() {
        return singleUserCall;
    }
}
