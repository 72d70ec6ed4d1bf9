/*
 * Runs DentryDeleteTask on local entries saved in DentryDatasource for account "a", next to a
 * folder created on the in-memory SpaceDentryServer. Clean entries are sent in the delete request.
 * Only the one the server actually deletes leaves the device and is reported in deletedDentries. A
 * dirty entry is removed locally without being sent. Every saved entry is deleted by id after each
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.cspace.SpaceDentryServer;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DentryDeleteTaskTest {
    private final List<DentryModel> kept = new ArrayList<>();

    @After
    public void tearDown() {
        for (DentryModel model : kept) {
            DentryDatasource.getInstance().delete(model.getId());
        }
    }

    /**
     * Saves under account "a" and records the model, so tearDown deletes it even when an assertion
     * fails.
     */
    private DentryModel keep(DentryModel model) {
        DentryDatasource.getInstance().saveOrUpdate("a", model);
        kept.add(model);
        return model;
    }

    @Test
    public void onlyEntriesTheServerDeletedLeaveTheDeviceAndDirtyOnesGoAtOnce() {
        final long[] serverId = new long[1];
        // The folder is created on the server first so the local entry can carry the id it
        // returns; the test relies on the handler running before createFolder returns, as serverId
        // is read on the next lines.
        SpaceDentryServer.getInstance().createFolder("s9", "/docs/a", new RequestHandler<Long>() {
            @Override
            public void onSuccess(Long id) {
                serverId[0] = id;
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        // The parent folder entry is saved but not passed to the task.
        keep(new DentryModel(900, "s9", null, "/docs"));
        DentryModel onServer = keep(new DentryModel(901, "s9", String.valueOf(serverId[0]), "/docs/a"));
        DentryModel missing = keep(new DentryModel(902, "s9", null, "/docs/gone"));
        DentryModel dirty = keep(new DentryModel(903, "s9", null, "/docs/draft"));
        dirty.setDirty(true);

        DentryDeleteTask task = new DentryDeleteTask("t1", new ArrayList<>(Arrays.asList(onServer, missing, dirty)), false);
        task.execute();

        // Two items go out: the entry with a server id, whose request path is that id, and the
        // entry without one; the dirty entry is not sent.
        assertEquals(2, task.request.getItems().size());
        assertEquals(String.valueOf(serverId[0]), task.request.getItems().get(0).getPath());
        assertNull(DentryDatasource.getInstance().getDentryModel("a", "s9", "/docs/a"));
        assertNull(DentryDatasource.getInstance().getDentryModel("a", "s9", "/docs/draft"));
        // The entry the server had no record of stays on the device, as the server did not delete
        // it.
        assertNotNull(DentryDatasource.getInstance().getDentryModel("a", "s9", "/docs/gone"));
        assertEquals(Arrays.asList(onServer), task.deletedDentries);
    }

    @Test
    public void aDirtyEntryBeforeTheOthersLeavesTheServersAnswersWithTheirEntries() {
        final long[] serverId = new long[1];
        SpaceDentryServer.getInstance().createFolder("s8", "/notes/b", new RequestHandler<Long>() {
            @Override
            public void onSuccess(Long id) {
                serverId[0] = id;
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        keep(new DentryModel(910, "s8", null, "/notes"));
        DentryModel dirty = keep(new DentryModel(911, "s8", null, "/notes/draft"));
        dirty.setDirty(true);
        DentryModel onServer = keep(new DentryModel(912, "s8", String.valueOf(serverId[0]), "/notes/b"));

        // Here the dirty entry comes first in the input; the server's answer must still be matched
        // to the server-side entry, so /notes/b is removed and only it is reported.
        DentryDeleteTask task = new DentryDeleteTask("t2", new ArrayList<>(Arrays.asList(dirty, onServer)), false);
        task.execute();

        assertNull(DentryDatasource.getInstance().getDentryModel("a", "s8", "/notes/b"));
        assertEquals(Arrays.asList(onServer), task.deletedDentries);
    }
}
