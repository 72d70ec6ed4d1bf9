/*
 * Runs CalendarStatusTask twice against the server stub and the message datasource, and records
 * every SyncEventMessage the event center posts. The first run stores status 2 both on the server
 * and locally. The second run uses an empty calendar id after the local status has been set to 2;
 * it is expected to post an exception and leave the local status at its fourth argument, 1.
 * tearDown removes the listener, the default account and the server data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.alimei.framework.model.UserAccountModel;
import com.alibaba.alimei.sdk.datasource.DatasourceCenter;
import com.laiwang.idl.mail.MailCalendarServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarStatusTaskTest {
    private final List<SyncEventMessage> events = new ArrayList<>();
    /**
     * The method reference is kept in a field so that tearDown can remove this same listener
     * object.
     */
    private final EventCenter.EventListener listener = events::add;

    @After
    public void tearDown() {
        AppServices.getEventCenter().removeListener(listener);
        AppServices.getAccountApi().setDefaultUserAccount(null);
        MailCalendarServer.getInstance().clear();
    }

    @Test
    public void acceptedStatusIsStoredAndARefusalRestoresTheSyncedOne() {
        AppServices.getEventCenter().addListener(listener);
        AppServices.getAccountApi().setDefaultUserAccount(new UserAccountModel(3L, "li@example.com"));

        new CalendarStatusTask("li@example.com", "c1", "k1", 0, 2).execute();
        assertEquals(Integer.valueOf(2), MailCalendarServer.getInstance().getEventStatus("li@example.com", "c1", "k1"));
        assertEquals(Integer.valueOf(2), DatasourceCenter.getMessageDatasource().getMailCalendarStatus(3L, "li@example.com", "c1"));
        // A successful run posts eventStatus 1 in the first event.
        assertEquals(1, events.get(0).eventStatus);

        // Setting the local status for the empty calendar id to 2 means the later check for 1
        // shows the task rewrote it.
        DatasourceCenter.getMessageDatasource().changMailCalenderStatus(3L, "li@example.com", 2, "");
        new CalendarStatusTask("li@example.com", "", "k2", 1, 2).execute();
        assertEquals(Integer.valueOf(1), DatasourceCenter.getMessageDatasource().getMailCalendarStatus(3L, "li@example.com", ""));
        assertEquals(2, events.get(1).eventStatus);
        assertEquals(1, events.get(1).status);
        assertNotNull(events.get(1).exception);
    }
}
