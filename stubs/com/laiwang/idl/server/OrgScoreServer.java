// Stands in for the organisation score server: a plain in-process stand-in that keeps each organisation's score data it is given and answers it by org id.
package com.laiwang.idl.server;

import com.alibaba.android.user.model.OrgTrendDataObject;

import java.util.HashMap;
import java.util.Map;

public final class OrgScoreServer {
    private static final OrgScoreServer INSTANCE = new OrgScoreServer();

    /** The score data of each organisation, by org id. */
    public final Map<Long, OrgTrendDataObject> trends = new HashMap<>();

    public static OrgScoreServer getInstance() {
        return INSTANCE;
    }

    /** The organisation's score data; null when the server holds none. */
    public synchronized OrgTrendDataObject getTrendData(long orgId) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/OrgScoreServer/getTrendData", trends.get(orgId), orgId);
    }

    public synchronized void clear() {
        trends.clear();
    }
}
