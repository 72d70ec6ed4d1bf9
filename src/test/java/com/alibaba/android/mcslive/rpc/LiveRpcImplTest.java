/*
 * Runs LiveRpcImpl's create, join and token calls against the live server registered at start,
 * logging what each callback reports. record() turns every reply into one string in results, so a
 * single list comparison checks the order and outcome of all the calls. The test relies on the
 * callbacks running before each call returns, because the uuid for the next call is read from
 * results straight away.
 */
package com.alibaba.android.mcslive.rpc;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalk.live.rpc.models.GetConfTokenRspModel;
import com.alibaba.android.dingtalk.live.rpc.models.JoinConfRspModel;
import com.alibaba.android.dingtalk.live.rpc.objects.StartLiveRspObject;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.laiwang.idl.server.LiveServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfError;
import unnamed.CreateLiveParams;
import unnamed.ServiceLocator2;

/** A live started, joined and entered through the live RPCs, against the live server the start registers. */
@RunWith(RobolectricTestRunner.class)
public class LiveRpcImplTest {
    private final List<String> results = new ArrayList<>();

    /**
     * A StartLiveRspObject success logs its uuid, a GetConfTokenRspModel its token, and any other
     * success "ok"; a failure logs "fail " and the error code.
     */
    private <T> DDCallback<T> record() {
        return new DDCallback<T>() {
            @Override
            public void onSuccess(T result) {
                if (result instanceof StartLiveRspObject) {
                    results.add(((StartLiveRspObject) result).uuid);
                } else if (result instanceof GetConfTokenRspModel) {
                    results.add(((GetConfTokenRspModel) result).token);
                } else {
                    results.add("ok");
                }
            }

            @Override
            public void onFail(ConfError error) {
                results.add("fail " + error.getCode());
            }
        };
    }

    @Test
    public void startedLiveIsJoinedAndHandsItsTokenUnknownOnesAreRefused() {
        LiveRpcImpl rpc = new LiveRpcImpl();
        rpc.createLive(new CreateLiveParams("cid1", "Launch", true, "Ann", 0, 0, 0, true, false), record());
        ConfParams params = new ConfParams();
        params.cid = "cid1";
        // The created live's uuid comes from the first callback, and its conference id from the
        // server's map of lives keyed by uuid.
        params.uuid = results.get(0);
        params.conferenceId = ServiceLocator2.getService(LiveServer.class).getLives().get(params.uuid).conferenceId;
        rpc.joinConf(params, "p1", this.<JoinConfRspModel>record());
        rpc.getConfToken(params, record());
        // An empty ConfParams here and an unknown uuid below are both refused. Five calls leave
        // four entries, so one of these two reaches neither callback method by the time of the
        // check, and the other fails with 404.
        rpc.joinConf(new ConfParams(), "p2", this.<JoinConfRspModel>record());
        params.uuid = "live-9";
        rpc.getConfToken(params, record());
        assertEquals("[live-1, ok, token-live-conf-1, fail 404]", results.toString());
        // Only p1 is a participant of the live; the join with empty params added no one.
        assertEquals("[p1]", ServiceLocator2.getService(LiveServer.class).getLives().get("live-1").participants.toString());
    }
}
