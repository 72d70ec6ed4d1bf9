package unnamed;

import com.alibaba.alimei.framework.exception.AlimeiSdkException;

/**
 * An event of the mail SDK's sync: its type, the account, how it went (eventStatus 1 done,
 * 2 failed), the failure, and the value it carries (status).
 */
public class SyncEventMessage {
    public final String eventType;
    public final String accountName;
    public final int eventStatus;
    public AlimeiSdkException exception;
    public int status;

    public SyncEventMessage(String eventType, String accountName, int eventStatus) {
        this.eventType = eventType;
        this.accountName = accountName;
        this.eventStatus = eventStatus;
    }
}
