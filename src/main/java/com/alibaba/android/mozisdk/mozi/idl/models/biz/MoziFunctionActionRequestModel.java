package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.util.Map;

/**
 * Asks the server to carry out a function's action (e.g. ask the admin for a licence).
 */
public class MoziFunctionActionRequestModel {
    public String requestId;
    public String conferenceId;
    public String functionId;
    public String action;
    public Map<String, String> actionAttributes;
}
