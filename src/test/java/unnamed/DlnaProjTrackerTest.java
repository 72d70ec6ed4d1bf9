/*
 * Runs a DlnaProjTracker through the stages of one projection: pre-request, its result, request,
 * response, success and exit. It works on the request that DlnaApiBu's proj() holds as current,
 * and the test reads back the events committed to the ut() list and the ticks in the request's
 * runtime info. tearDown clears the current request and the list, so the order check starts empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class DlnaProjTrackerTest {

    @After
    public void tearDown() {
        DlnaApiBu.api().proj().start(null);
        SupportApiBu.api().ut().committed.clear();
    }

    @Test
    public void eachStageOfAProjectionIsStampedAndReported() {
        DlnaPublic.DlnaProjReq req = new DlnaPublic.DlnaProjReq(new Client("Living room TV", "Acme"), "http://media.example/v.mp4");
        // Started first so the tracker has a current request to stamp.
        DlnaApiBu.api().proj().start(req);
        DlnaProjTracker tracker = new DlnaProjTracker();
        tracker.onPreReq();
        tracker.onPreResult(true, "ok");
        tracker.onReq();
        // Response code 0 is reported as tp_req_succ.
        tracker.onReqResp(0, "");
        // A single onSucc commits two events, tp_succ_ex and tp_succ_play.
        tracker.onSucc(DlnaPublic.DlnaProjSuccReason.STAT, DlnaPublic.DlnaProjSuccMode.STAT_OR_PROG);
        tracker.onExit(DlnaPublic.DlnaProjExitReason.USER);

        List<String> names = new ArrayList<>();
        Properties play = null;
        for (Object[] evt : SupportApiBu.api().ut().committed) {
            names.add((String) evt[0]);
            if ("tp_succ_play".equals(evt[0])) {
                play = (Properties) evt[1];
            }
        }
        // The exact order of seven events from six stage calls.
        assertEquals("[tp_pre, tp_pre_result, tp_req, tp_req_succ, tp_succ_ex, tp_succ_play, tp_exit]", names.toString());
        // The play event carries the success reason and the device name from the request's client.
        assertEquals("STAT", play.getProperty("proj_succ_reason"));
        assertEquals("Living room TV", play.getProperty("dev_name"));
        DlnaPublic.DlnaProjRuntimeInfo runtime = req.runtime();
        // A STAT success sets only the stat tick; the prog tick stays 0.
        assertTrue(runtime.mStatSuccTick != 0 && runtime.mProgSuccTick == 0);
        assertEquals(DlnaPublic.DlnaProjExitReason.USER, runtime.mExitReason);
        assertTrue(runtime.checkTick());
    }

    @Test(expected = IllegalStateException.class)
    public void anExitWithoutAReasonIsRefused() {
        // A request with a null client and a null url is made current.
        DlnaApiBu.api().proj().start(new DlnaPublic.DlnaProjReq(null, null));
        // An exit with no reason throws IllegalStateException.
        new DlnaProjTracker().onExit(null);
    }
}
