/*
 * Tests MicControlServiceImpl against a hand-built IConfSession whose MediaControl and
 * reportSelfStatus append to a shared log, so each test can assert the exact order of mic toggles
 * and status reports. Joining with muteAll set closes the mic and logs a report with null status
 * values. In a large conference the mic opens, the report's reply has micOpenLimited set, and the
 * service closes the mic without a second report.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.JoinConfResultModel;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.mozi.session.MediaControl;
import com.alibaba.android.mozisdk.utils.DDCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The mic a member joins with, and the server's limit on open mics in a large conference. */
@RunWith(RobolectricTestRunner.class)
public class MicControlServiceImplTest {
    /**
     * Toggles and reports may arrive from the service's task queue thread, so appends go through a
     * synchronized list that the test reads with toString.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final SessionConfig config = new SessionConfig();
    private final ConfInfo info = new ConfInfo("1");
    private final ConfMember self = new ConfMember();
    /**
     * Written by toggleMic and read by both isMicOpen methods, possibly on different threads,
     * hence volatile.
     */
    private volatile boolean micOpen;
    private boolean large;

    /**
     * Each lookup returns the fixed fields above, with state Running and two members; only the mic
     * toggle and the status report have side effects.
     */
    private final IConfSession session = new IConfSession() {
        @Override
        public boolean isMicOpen() {
            return micOpen;
        }

        @Override
        public ValueExtension getLocalExtension() {
            return new ValueExtension();
        }

        @Override
        public SessionConfig getSessionConfig() {
            return config;
        }

        @Override
        public ConfInfo getConfInfo() {
            return info;
        }

        @Override
        public ConfState getState() {
            return ConfState.Running;
        }

        @Override
        public ConfMember getSelf() {
            return self;
        }

        @Override
        public boolean isLargeConf() {
            return large;
        }

        @Override
        public ConfMemberManager getSessionMembers() {
            return new ConfMemberManager(null) {
                @Override
                public int getMemberCount() {
                    return 2;
                }
            };
        }

        @Override
        public MediaControl getMediaControl() {
            return new MediaControl() {
                @Override
                public void toggleMic(boolean open) {
                    micOpen = open;
                    log.add("mic " + open);
                }

                @Override
                public boolean isMicOpen() {
                    return micOpen;
                }
            };
        }

        @Override
        public void reportSelfStatus(SelfStatus status, DDCallback<MoziUserStatusChangeResultModel> callback) {
            log.add("report " + status.statusValues);
            // Each reply sets micOpenLimited, which is what closes an already open mic in the
            // large-conference test.
            if (callback != null) {
                MoziUserStatusChangeResultModel result = new MoziUserStatusChangeResultModel();
                result.micOpenLimited = true;
                callback.onSuccess(result);
            }
        }
    };

    @Test
    public void muteAllClosesTheJoinersMicAndReportsIt() {
        // Both tests run the service with the status snapshot gray option switched off.
        config.setProperty(SessionConfig.GrayKey.OPT_CONF_LWP_STATUS_SNAPSHOT, false);
        info.muteAll = true;
        MicControlServiceImpl mic = new MicControlServiceImpl(session);
        mic.onAppJoined(new JoinConfResultModel());
        assertEquals("[mic false, report null]", log.toString());
        assertEquals(ConfMember.StateCause.Mic_MuteAll, mic.getMicStatus().cause);
        assertEquals(ConfMember.StateCause.Mic_MuteAll, self.getMicCause());
    }

    @Test
    public void serverLimitClosesAnOpenedMicInALargeConfWithoutReportingAgain() throws InterruptedException {
        config.setProperty(SessionConfig.GrayKey.OPT_CONF_LWP_STATUS_SNAPSHOT, false);
        large = true;
        MicControlServiceImpl mic = new MicControlServiceImpl(session);
        mic.onAppJoined(new JoinConfResultModel());
        // Waits up to 200 rounds of 10 ms for the service's task queue to empty, because the work
        // after joining is queued rather than done inline.
        for (int i = 0; i < 200 && !mic.getTaskQueue().getTasks().isEmpty(); i++) {
            Thread.sleep(10);
        }
        mic.release();
        // The mic opens, one report carries status values {9=2}, and the limited reply closes the
        // mic with no second report.
        assertEquals("[mic true, report {9=2}, mic false]", log.toString());
        assertFalse(mic.getMicStatus().isOpen);
    }
}
