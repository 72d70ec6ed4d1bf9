/*
 * Uploads a new status for one calendar event of an account. Whatever the outcome, it records a
 * status in the default user account's mail calendar data and posts a "basic_UpdateCalendarEvent"
 * message through the app's event center. execute hands the upload and an anonymous RpcCallback to
 * the calendar service, then returns. A reply whose first calendar carries result code 200 stores
 * uploadStatus and posts code 1. Any other reply, a service error or a network error stores
 * syncStatus and posts code 2. The static handleServiceError and handleNetworkError let the
 * callback reach the outer task's error handlers.
 */
package unnamed;

import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.framework.model.UserAccountModel;
import com.alibaba.alimei.restfulapi.AlimeiResfulApi;
import com.alibaba.alimei.restfulapi.data.calendar.Calendar;
import com.alibaba.alimei.restfulapi.exception.NetworkException;
import com.alibaba.alimei.restfulapi.exception.ServiceException;
import com.alibaba.alimei.restfulapi.response.data.itemssync.SyncCalendarResult;
import com.alibaba.alimei.restfulapi.service.RpcCalendarService;
import com.alibaba.alimei.restfulapi.service.RpcCallback;
import com.alibaba.alimei.sdk.datasource.DatasourceCenter;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.io.IOException;
import java.util.Map;

public class CalendarStatusTask extends BaseTask {
    private static transient ISurgeon $surgeonFlag;
    public String accountName;
    /**
     * Status sent to the server; it is written locally and reported only after the reply confirms
     * it.
     */
    public int uploadStatus;
    /**
     * Fallback status; it is written locally and reported whenever the upload is not confirmed, so
     * the local record reverts to it.
     */
    public int syncStatus;
    public String calendarId;
    public String eventKey;

    /**
     * Mind the argument order: syncStatus comes before status, and status is the value stored as
     * uploadStatus.
     */
    public CalendarStatusTask(String accountName, String calendarId, String eventKey, int syncStatus, int status) {
        this.accountName = accountName;
        this.calendarId = calendarId;
        this.eventKey = eventKey;
        this.uploadStatus = status;
        this.syncStatus = syncStatus;
    }

    public final void onNetworkError(NetworkException networkException) {
        // When InstrumentAPI.support reports that $surgeonFlag handles this id, the task and
        // exception go to surgeon$dispatch and the handling below is skipped; every method in this
        // class that has a body of its own, except the two static helpers and onPreExecute, opens
        // with this kind of check.
        if (InstrumentAPI.support($surgeonFlag, "-515406878")) {
            $surgeonFlag.surgeon$dispatch("-515406878", new Object[]{this, networkException});
            return;
        }
        // Code 2 marks a failed update; the message carries the SDK form of the exception and
        // syncStatus, so listeners learn which status now applies.
        SyncEventMessage msg = new SyncEventMessage("basic_UpdateCalendarEvent", this.accountName, 2);
        msg.exception = AlimeiSdkException.buildSdkException(networkException);
        msg.status = this.syncStatus;
        AppServices.getEventCenter().postEventMessage(msg);
        UserAccountModel currentUserAccount = AppServices.getAccountApi().getDefaultUserAccount();
        // Without a default user account the local record is left as it is, but the failure
        // message has already been posted.
        if (currentUserAccount != null) {
            DatasourceCenter.getMessageDatasource().changMailCalenderStatus(currentUserAccount.getId(), this.accountName, this.syncStatus, this.calendarId);
        }
        ErrorLogger.logError("CalendarStatusTask", "Update calendar status ServiceException: ", networkException);
    }

    public final void onServiceError(ServiceException exception) {
        if (InstrumentAPI.support($surgeonFlag, "1954569705")) {
            $surgeonFlag.surgeon$dispatch("1954569705", new Object[]{this, exception});
            return;
        }
        // Same steps and order as onNetworkError; only the wrapped and logged exception type
        // differs.
        SyncEventMessage msg = new SyncEventMessage("basic_UpdateCalendarEvent", this.accountName, 2);
        msg.exception = AlimeiSdkException.buildSdkException(exception);
        msg.status = this.syncStatus;
        AppServices.getEventCenter().postEventMessage(msg);
        UserAccountModel currentUserAccount = AppServices.getAccountApi().getDefaultUserAccount();
        if (currentUserAccount != null) {
            DatasourceCenter.getMessageDatasource().changMailCalenderStatus(currentUserAccount.getId(), this.accountName, this.syncStatus, this.calendarId);
        }
        ErrorLogger.logError("CalendarStatusTask", "Update calendar status ServiceException: ", exception);
    }

    @Override
    public boolean execute() {
        if (InstrumentAPI.support($surgeonFlag, "1404141311")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1404141311", new Object[]{this})).booleanValue();
        }
        RpcCalendarService calendarService = AlimeiResfulApi.getCalendarService(this.accountName, false);
        RpcCallback<SyncCalendarResult> callback = new RpcCallback<SyncCalendarResult>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onPreExecute(String argument, Map header) throws IOException {
                // Request headers are prepared by RpcCallbackHelper before the call goes out;
                // unlike the other callback methods, this one has no dispatch check.
                RpcCallbackHelper.preExecute(this, argument, header);
            }

            @Override
            public void onSuccess(SyncCalendarResult data) {
                if (InstrumentAPI.support($surgeonFlag, "717674596")) {
                    $surgeonFlag.surgeon$dispatch("717674596", new Object[]{this, data});
                } else if (data != null && data.getCalendars() != null && data.getCalendars().get(0) != null && ((Calendar) data.getCalendars().get(0)).getResultCode() == 200) {
                    UserAccountModel currentUserAccount = AppServices.getAccountApi().getDefaultUserAccount();
                    if (currentUserAccount != null) {
                        // On this path the status is stored first and the code-1 message is posted
                        // only inside the account check, so with no default account nothing is
                        // stored or posted.
                        DatasourceCenter.getMessageDatasource().changMailCalenderStatus(currentUserAccount.getId(), CalendarStatusTask.this.accountName, CalendarStatusTask.this.uploadStatus, CalendarStatusTask.this.calendarId);
                        SyncEventMessage msg = new SyncEventMessage("basic_UpdateCalendarEvent", CalendarStatusTask.this.accountName, 1);
                        msg.status = CalendarStatusTask.this.uploadStatus;
                        AppServices.getEventCenter().postEventMessage(msg);
                    }
                } else {
                    // Any unconfirmed reply, for example result code 500 on the first calendar or
                    // a null result, is treated like an error: code 2 with syncStatus is posted
                    // before the local status is reverted, but no exception is attached.
                    SyncEventMessage msg = new SyncEventMessage("basic_UpdateCalendarEvent", CalendarStatusTask.this.accountName, 2);
                    msg.status = CalendarStatusTask.this.syncStatus;
                    AppServices.getEventCenter().postEventMessage(msg);
                    UserAccountModel currentUserAccount = AppServices.getAccountApi().getDefaultUserAccount();
                    if (currentUserAccount != null) {
                        DatasourceCenter.getMessageDatasource().changMailCalenderStatus(currentUserAccount.getId(), CalendarStatusTask.this.accountName, CalendarStatusTask.this.syncStatus, CalendarStatusTask.this.calendarId);
                    }
                }
            }

            @Override
            public void onPostExecute(SyncCalendarResult data) {
                if (InstrumentAPI.support($surgeonFlag, "2062855026")) {
                    $surgeonFlag.surgeon$dispatch("2062855026", new Object[]{this, data});
                }
            }

            @Override
            public void onServiceException(ServiceException exception) {
                if (InstrumentAPI.support($surgeonFlag, "-1620316826")) {
                    $surgeonFlag.surgeon$dispatch("-1620316826", new Object[]{this, exception});
                    return;
                }
                // Goes through the static helper so that the outer task's onServiceError runs for
                // this exception.
                CalendarStatusTask.handleServiceError(CalendarStatusTask.this, exception);
            }

            @Override
            public void onNetworkException(NetworkException exception) {
                if (InstrumentAPI.support($surgeonFlag, "698753048")) {
                    $surgeonFlag.surgeon$dispatch("698753048", new Object[]{this, exception});
                    return;
                }
                CalendarStatusTask.handleNetworkError(CalendarStatusTask.this, exception);
            }
        };
        // execute returns true right after this call whatever the upload's outcome, which is
        // learned only through the callback.
        calendarService.uploadCalendarStatus(this.calendarId, this.eventKey, this.uploadStatus, callback);
        return true;
    }

    public static void handleServiceError(CalendarStatusTask task, ServiceException exception) {
        task.onServiceError(exception);
    }

    public static void handleNetworkError(CalendarStatusTask task, NetworkException exception) {
        task.onNetworkError(exception);
    }

    @Override
    public String getTaskName() {
        if (InstrumentAPI.support($surgeonFlag, "2055904694")) {
            return (String) $surgeonFlag.surgeon$dispatch("2055904694", new Object[]{this});
        }
        // Returns the same fixed label for every instance, whatever the account or event.
        return "CalendarStatusTask";
    }
}
