// Stands in for the mail server's calendar: keeps the status each account gave each event (for example accepted or declined).
package com.laiwang.idl.mail;

import com.laiwang.idl.client.RequestHandler;

import java.util.HashMap;
import java.util.Map;

public final class MailCalendarServer {

    private static final MailCalendarServer INSTANCE = new MailCalendarServer();

    private final Map<String, Integer> statuses = new HashMap<>();

    public static MailCalendarServer getInstance() {
        return INSTANCE;
    }

    /** Answers the result code 200 once stored; an event without calendar id is refused. */
    public synchronized void updateEventStatus(String accountName, String calendarId, String eventKey, int status,
                                               RequestHandler<Integer> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/MailCalendarServer/updateEventStatus", handler, accountName, calendarId, eventKey, status);
        if (calendarId == null || calendarId.isEmpty()) {
            handler.onException("400", "calendarId is required", null);
            return;
        }
        statuses.put(accountName + "/" + calendarId + "/" + eventKey, status);
        handler.onSuccess(200);
    }

    /** The status last stored for the event, or null. */
    public synchronized Integer getEventStatus(String accountName, String calendarId, String eventKey) {
        return statuses.get(accountName + "/" + calendarId + "/" + eventKey);
    }

    /** Forgets every stored status. */
    public synchronized void clear() {
        statuses.clear();
    }
}
