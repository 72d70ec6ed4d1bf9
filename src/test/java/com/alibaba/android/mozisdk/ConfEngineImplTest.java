/*
 * Checks the conference engine singleton set up at start. The tests create a group conference,
 * list its members and close it; refuse a second create while one runs; and turn an invite push
 * into a single incoming session that a reject ends. record() logs each success result, or "ok"
 * for a null one, and each ConfError into results. A session ends on the engine's background
 * thread, so each test waits in awaitEnded before its engine is reused, and the checks for Ended
 * state and an empty current conference come after that wait.
 */
package com.alibaba.android.mozisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloseConfRequest;
import unnamed.ConfError;

@RunWith(RobolectricTestRunner.class)
public class ConfEngineImplTest {
    private ConfEngineImpl engine;
    private final List<Object> results = new ArrayList<>();

    /**
     * A null success becomes "ok", so the entry closeConf leaves can be compared with a string.
     */
    private <T> DDCallback<T> record() {
        return new DDCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(result == null ? "ok" : result);
            }

            @Override
            public void onFail(ConfError error) {
                results.add(error);
            }
        };
    }

    @Before
    public void setUp() {
        // the start registered and set up the engine
        engine = (ConfEngineImpl) ConfEngine.getInstance();
    }

    @After
    public void tearDown() {
        // The engine receives pushes as a handler of the dispatcher. Removing it after each test
        // keeps later pushes from reaching it.
        ConfPushEventDispatcher.getInstance().removePushEventHandler(engine);
    }

    @Test
    public void createJoinListMembersAndClose() {
        CreateConfRequest request = new CreateConfRequest(ConfType.GroupConf);
        request.calleeList.add("2002");
        ConfEngine.getInstance().createConf(request, record());
        // Idling the main looper lets the create finish and its callback run.
        ShadowLooper.idleMainLooper();

        IConfSession session = engine.getCurrentConf();
        assertTrue(String.valueOf(results), results.get(0) instanceof IConfSession);
        assertEquals(session, results.get(0));
        assertNotNull(session.getConfId());
        assertEquals(IConfSession.ConfState.Running, session.getState());
        List<String> uids = new ArrayList<>();
        for (ConfMember member : session.getMemberList(null)) {
            uids.add(member.getUid());
        }
        // Two members: the callee 2002 and one more.
        assertTrue(uids.toString(), uids.contains("2002") && uids.size() == 2);

        CloseConfRequest close = new CloseConfRequest();
        close.confId = session.getConfId();
        // closeConf reports "ok" without any idling. The session is still terminated and waited
        // for, so that the engine's current conference is cleared.
        engine.closeConf(close, record());
        assertEquals("ok", results.get(1));
        session.terminate(10004);
        awaitEnded(session);
        assertEquals(IConfSession.ConfState.Ended, session.getState());
        assertNull(engine.getCurrentConf());
    }

    @Test
    public void secondCreateWhileInConferenceFails() {
        ConfEngine.getInstance().createConf(new CreateConfRequest(ConfType.GroupConf), record());
        // No idle between the two creates: the second one meets the first conference and must
        // fail.
        ConfEngine.getInstance().createConf(new CreateConfRequest(ConfType.GroupConf), record());
        assertTrue(String.valueOf(results), results.get(1) instanceof ConfError);
        IConfSession session = engine.getCurrentConf();
        // Ends the first conference so the singleton engine is free for the next test.
        session.terminate(10004);
        awaitEnded(session);
    }

    @Test
    public void invitePushRingsInOnceAndRejectEndsIt() {
        ConfPushEvent.ConfInvitePushEvent push = new ConfPushEvent.ConfInvitePushEvent();
        push.eventType = 1;
        push.inviter = "3003";
        push.confInfo = new MoziConfInfoModel();
        push.confInfo.conferenceId = "c-invite";
        // An invite push carrying a conference id makes the engine hold an Incoming session for
        // that id.
        engine.onPushEvent(push);

        IConfSession session = engine.getCurrentConf();
        assertEquals("c-invite", session.getConfId());
        assertEquals(IConfSession.ConfState.Incoming, session.getState());
        // the same invite pushed again is a duplicate: no second session
        engine.onPushEvent(push);
        assertEquals(session, engine.getCurrentConf());

        // reject ends the session in the background, and awaitEnded waits for that.
        session.reject(null);
        awaitEnded(session);
        assertEquals(IConfSession.ConfState.Ended, session.getState());
        assertNull(engine.getCurrentConf());
    }

    /** The leave runs on the engine's background thread. */
    private static void awaitEnded(IConfSession session) {
        // Polls at most 100 times, 20 ms apart, about 2 s in all. On timeout or interrupt it
        // returns quietly, and the caller's Ended assertion is what reports the failure.
        for (int i = 0; i < 100 && session.getState() != IConfSession.ConfState.Ended; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
