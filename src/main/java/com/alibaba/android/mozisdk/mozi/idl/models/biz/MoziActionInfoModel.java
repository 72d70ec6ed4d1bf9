package com.alibaba.android.mozisdk.mozi.idl.models.biz;

import java.util.Map;

/**
 * What the client does for a paid function the user lacks: open a link ("link"), send a request
 * to the server ("request") or show an alert ("alert"), with what each needs.
 */
public class MoziActionInfoModel {
    public String actionType;
    public String action;
    public Map<String, String> attributes;
    public String schema;
    public String mobileSchema;
    /** The alert's "title" and "content". */
    public Map<String, String> alertInfo;
}
