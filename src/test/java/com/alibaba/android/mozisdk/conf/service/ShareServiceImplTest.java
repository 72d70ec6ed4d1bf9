/*
 * Creates a conference through TelConfInterface before each test and terminates it after. It asks
 * the session's ShareService for the room code twice and requires both answers to be the same
 * code. It also counts the room-code queries the registered conference server received, and
 * exactly one is allowed, so the second answer must come without a server request.
 */
package com.alibaba.android.mozisdk.conf.service;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.laiwang.idl.server.MoziConfServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfCreateParams;
import unnamed.ConfError;
import unnamed.ServiceLocator2;

/** Sharing a conference made from the start: its room code comes from the conference server once, then from the cache. */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceImplTest {
    private final List<String> results = new ArrayList<>();
    private IConfSession session;

    /**
     * Runs before each test; idling the main looper lets creation finish so getCurrentConf returns
     * the new session.
     */
    @Before
    public void createConference() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TelConfInterface.getInstance().createConf(launcher, new ConfCreateParams(), null);
        ShadowLooper.idleMainLooper();
        session = ConfEngine.getInstance().getCurrentConf();
    }

    /**
     * Runs after each test, also when an assertion failed, so the conference is always terminated.
     */
    @After
    public void endConference() {
        session.terminate(10004);
    }

    /**
     * A fresh callback per call that records String.valueOf(result) or "fail <code>" in call
     * order.
     */
    private <T> DDCallback<T> record() {
        return new DDCallback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(String.valueOf(result));
            }

            @Override
            public void onFail(ConfError error) {
                results.add("fail " + error.getCode());
            }
        };
    }

    @Test
    public void roomCodeIsAskedOnceThenCached() {
        ShareService service = session.getAPI(ShareService.class);
        service.getRoomCode(record());
        // The second request must be answered like the first; results holds both answers in order.
        service.getRoomCode(record());
        assertEquals(List.of("100000001", "100000001"), results);
        int asked = 0;
        // Walks every request the conference server received and counts only
        // MoziQueryRoomCodeInfoModel ones.
        for (Object request : ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getReceived()) {
            asked += request instanceof MoziQueryRoomCodeInfoModel ? 1 : 0;
        }
        // One query for two getRoomCode calls shows that the second answer came from the cache.
        assertEquals(1, asked);
    }
}
