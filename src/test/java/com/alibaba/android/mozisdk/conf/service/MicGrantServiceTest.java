/*
 * Checks that a mic grant service attached to a hand-built session turns its own member's remote
 * "mic_granted" value into open and close calls on the session's MicController. The fake session
 * shares the fields self, state and toggles with the tests, so a test changes what the service
 * sees just by writing to them. After onDestroy, or while the conference is not Running, grants
 * must produce no toggle.
 */
package com.alibaba.android.mozisdk.conf.service;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MicController;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MicGrantServiceTest {
    private final ConfMember self = new ConfMember();
    private final List<String> toggles = new ArrayList<>();
    private IConfSession.ConfState state = IConfSession.ConfState.Running;
    /**
     * Each call is recorded as "open:cause:self", so "true:Mic_Host:false" means an open with
     * cause Mic_Host and self false.
     */
    private final MicController mic = (open, param) -> toggles.add(open + ":" + param.cause + ":" + param.self);

    private final IConfSession session = new IConfSession() {
        @Override
        public boolean isMicOpen() {
            return false;
        }

        @Override
        public ValueExtension getLocalExtension() {
            return null;
        }

        @Override
        public ConfState getState() {
            return state;
        }

        @Override
        public ConfMember getSelf() {
            return self;
        }

        @Override
        public <T> T getAPI(Class<T> api) {
            // Only MicController is served; any other API lookup yields null.
            return api == MicController.class ? api.cast(mic) : null;
        }
    };

    @Test
    public void hostGrantOpensAndRevokeClosesTheMic() {
        MicGrantService service = new MicGrantService();
        service.attach(RuntimeEnvironment.getApplication(), session);
        self.getRemoteExtension().setValue("mic_granted", "1");
        // A change to an unrelated key must add no toggle, which is why exactly two entries are
        // expected.
        self.getRemoteExtension().setValue("other", "1");
        self.getRemoteExtension().setValue("mic_granted", "0");
        assertEquals(List.of("true:Mic_Host:false", "false:Mic_Host:false"), toggles);

        service.onDestroy();
        // After onDestroy a new grant adds nothing, so the size stays at 2.
        self.getRemoteExtension().setValue("mic_granted", "1");
        assertEquals(2, toggles.size());
    }

    @Test
    public void grantOutsideRunningConferenceIsDropped() {
        // Set before attach, so the session reports Joining from the start and the grant must be
        // dropped.
        state = IConfSession.ConfState.Joining;
        new MicGrantService().attach(RuntimeEnvironment.getApplication(), session);
        self.getRemoteExtension().setValue("mic_granted", "1");
        assertEquals(0, toggles.size());
    }
}
