/*
 * Feeds lists of popup models to DingNewPopupWindowSyncHandler.onReceived and checks what reaches
 * the DingPopupWindowManager and DingPopupWindowStore singletons and the SyncAck. The
 * ding_popup_new_style switch in FeatureConfig gates the handling. tearDown clears every switch so
 * one test's switch cannot carry into the next; the singletons are not reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.ding.consts.DingPopupWindowStatus;
import com.alibaba.android.ding.data.DingPopupWindowManager;
import com.alibaba.android.ding.data.idl.DingPopupWindowModel;
import com.alibaba.wukong.sync.SyncAck;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DingNewPopupWindowSyncHandlerTest {

    /**
     * Sets only the ding id, version and status.
     */
    private static DingPopupWindowModel model(long dingId, long version, int status) {
        DingPopupWindowModel model = new DingPopupWindowModel();
        model.dingId = dingId;
        model.version = version;
        model.status = status;
        return model;
    }

    @After
    public void tearDown() {
        FeatureConfig.SWITCHES.clear();
    }

    @Test
    public void newestPopupOfEachDingIsShownAndOlderOnesDropped() {
        FeatureConfig.setSwitch("ding_popup_new_style", true);
        SyncAck ack = new SyncAck("t", 0, 0L, 0L, 0);
        new DingNewPopupWindowSyncHandler().onReceived(new ArrayList<>(Arrays.asList(
                model(11L, 2L, 1), model(11L, 3L, 1), model(12L, 1L, 0))), ack);
        assertTrue(ack.getResult());
        // Version 3 wins over version 2 for the same ding.
        assertEquals(3L, DingPopupWindowManager.getInstance().getPopupWindow(11L).version);
        assertEquals(11L, DingPopupWindowManager.getInstance().getCurrentDingId());
        // The store keeps version 3 under the ding id as text.
        assertEquals(3L, DingPopupWindowStore.getInstance().getVersion("11"));
        // Ding 12, which had status 0, reads -1 from the store.
        assertEquals(-1L, DingPopupWindowStore.getInstance().getVersion("12"));

        // A version 1 model for ding 11 is older than the stored 3, so the popup keeps its SHOW
        // status.
        new DingNewPopupWindowSyncHandler().onReceived(new ArrayList<>(Arrays.asList(model(11L, 1L, 0))), ack);
        assertEquals(DingPopupWindowStatus.SHOW, DingPopupWindowManager.getInstance().getPopupWindow(11L).status);
    }

    @Test
    public void switchOffOnlyAcknowledges() {
        SyncAck ack = new SyncAck("t", 0, 0L, 0L, 0);
        // tearDown cleared the switch, so it is off here.
        new DingNewPopupWindowSyncHandler().onReceived(new ArrayList<>(Arrays.asList(model(21L, 1L, 1))), ack);
        assertTrue(ack.getResult());
        // No popup is stored, yet the ack still reports success.
        assertNull(DingPopupWindowManager.getInstance().getPopupWindow(21L));
    }
}
