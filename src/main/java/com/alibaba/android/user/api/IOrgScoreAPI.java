package com.alibaba.android.user.api;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.model.OrgTrendDataObject;

/** The organisation score calls. */
public interface IOrgScoreAPI {
    /** The organisation's score data: today's, the recent days' and its levels. */
    void getTrendDataInfo(long orgId, ApiEventListener<OrgTrendDataObject> listener);
}
