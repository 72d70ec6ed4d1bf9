package com.alibaba.android.mozisdk.statistic;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDLog;

import unnamed.ConfError;
import unnamed.StatRecord;

/**
 * Times the conference calls and logs each one's outcome and duration once it ends.
 */
public final class StatisticManager {
    private static final StatisticManager INSTANCE = new StatisticManager();

    public static StatisticManager getInstance() {
        return INSTANCE;
    }

    public StatRecord startRecord(IConfSession session, String name) {
        return new StatRecord(session == null ? null : session.getConfId(), name, System.currentTimeMillis());
    }

    /** A record of one step of the session's conference (as startRecord). */
    public StatRecord startSessionRecord(IConfSession session, String name) {
        return startRecord(session, name);
    }

    /** A record of one step outside any conference. */
    public StatRecord startRecord(String name) {
        return new StatRecord(null, name, System.currentTimeMillis());
    }

    /** A record of one step of the conference with the given id (as startRecord). */
    public StatRecord createItem(String confId, String name) {
        return new StatRecord(confId, name, System.currentTimeMillis());
    }

    public void success(StatRecord record) {
        finish(record, null);
    }

    public void fail(StatRecord record, ConfError error) {
        finish(record, error);
    }

    private void finish(StatRecord record, ConfError error) {
        if (record != null && record.finish(error, System.currentTimeMillis())) {
            DDLog.info("StatisticManager", record.toString());
        }
    }

    /** A record of one step of the session's conference (as startRecord). */
    public StatRecord startEvent(IConfSession session, String name) {
        return startRecord(session, name);
    }

    // engine
    /** A record of a step of a conference made through a caller's own service. */
    public StatRecord startSpecialRecord(String confId, String name) {
        return createItem(confId, name);
    }

    // session
    /** As startRecord. */
    public StatRecord start(IConfSession session, String name) {
        return startRecord(session, name);
    }

    /** Logs a media event of a conference. */
    public void onEvent(Event event) {
        if (event != null) {
            DDLog.info("StatisticManager", "event " + event.code + " room=" + event.roomId + " " + event.description);
        }
    }

    /** Logs a named event of the engine. */
    public void reportEvent(android.content.Context context, String name) {
        DDLog.info("StatisticManager", "report " + name);
    }
}
