/*
 * Sends calendar invitation status updates for one mail account to MailCalendarServer and reports
 * through an RpcCallback. Each upload first calls onPreExecute, and an IOException there is
 * reported as a ServiceException with code "-1" before anything is sent. On success, the server's
 * result code is wrapped in a one-event SyncCalendarResult and handed to onSuccess and then
 * onPostExecute. A server failure goes only to onServiceException.
 */
package com.alibaba.alimei.restfulapi.service;

import com.alibaba.alimei.restfulapi.data.calendar.Calendar;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.response.data.itemssync.SyncCalendarResult;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.mail.MailCalendarServer;

import java.io.IOException;
import java.util.Collections;

/**
 * The calendar requests of one mail account.
 */
public class RpcCalendarService {
    private final String accountName;

    public RpcCalendarService(String accountName) {
        this.accountName = accountName;
    }

    /** Sends the event's new status (for example accepted or declined); the callback gets the answer. */
    public void uploadCalendarStatus(final String calendarId, String eventKey, int status, final RpcCallback<SyncCalendarResult> callback) {
        try {
            // The header argument is always null here.
            callback.onPreExecute(calendarId, null);
        } catch (IOException e) {
            callback.onServiceException(new ServiceException("-1", e.getMessage()));
            return;
        }
        MailCalendarServer.getInstance().updateEventStatus(accountName, calendarId, eventKey, status, new RequestHandler<Integer>() {
            @Override
            public void onSuccess(Integer resultCode) {
                // For example, a result code of 200 becomes one Calendar carrying this calendarId
                // and code 200.
                SyncCalendarResult result = new SyncCalendarResult(Collections.singletonList(new Calendar(calendarId, resultCode)));
                callback.onSuccess(result);
                callback.onPostExecute(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                // On failure onPostExecute is skipped, and this method never calls
                // onNetworkException.
                callback.onServiceException(new ServiceException(code, reason));
            }
        });
    }
}
