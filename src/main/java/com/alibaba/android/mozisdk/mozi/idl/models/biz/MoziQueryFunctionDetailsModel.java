package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.util.List;

/**
 * Asks for the state of paid functions in a conference.
 */
public class MoziQueryFunctionDetailsModel {
    public String requestId;
    public String conferenceId;
    public List<String> functionIds;
}
