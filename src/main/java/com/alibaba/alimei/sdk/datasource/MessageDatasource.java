package com.alibaba.alimei.sdk.datasource;

import java.util.HashMap;
import java.util.Map;

/**
 * The mails kept on this device; here, the status of the calendar invitations they carry.
 */
public class MessageDatasource {
    private final Map<String, Integer> calendarStatuses = new HashMap<>();

    private static String key(long accountId, String accountName, String calendarId) {
        return accountId + "/" + accountName + "/" + calendarId;
    }

    public synchronized void changMailCalenderStatus(long accountId, String accountName, int status, String calendarId) {
        calendarStatuses.put(key(accountId, accountName, calendarId), status);
    }

    /** The stored status of the invitation, or null when none was stored. */
    public synchronized Integer getMailCalendarStatus(long accountId, String accountName, String calendarId) {
        return calendarStatuses.get(key(accountId, accountName, calendarId));
    }
}
