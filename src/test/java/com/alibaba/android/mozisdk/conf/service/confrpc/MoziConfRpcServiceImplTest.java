/*
 * Tests conference creation and room access tokens through MoziConfRpcServiceImpl on a hand-built
 * session. A ConfEngine registered in ModuleManager returns that session as the current
 * conference, and it is unregistered after each test. The test creates a conference and then asks
 * for tokens for the created room and for an unknown room. It asks once more after destroy. All
 * results go into one list in call order.
 */
package com.alibaba.android.mozisdk.conf.service.confrpc;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfError;
import unnamed.ConfSessionState;
import unnamed.ModuleManager;

/** Conference creation and room tokens through the RPC service, against the servers the start registers. */
@RunWith(RobolectricTestRunner.class)
public class MoziConfRpcServiceImplTest {
    private final List<String> results = new ArrayList<>();
    /**
     * The session returns this extension as its local extension; the test puts bizType "conf" into
     * it before creating.
     */
    private final ValueExtension local = new ValueExtension();
    private final IConfSession session = new IConfSession() {
        // Each fake session keeps its own SessionConfig and returns it from getSessionConfig.
        private final SessionConfig config = new SessionConfig();

        @Override
        public boolean isMicOpen() {
            return false;
        }

        @Override
        public ValueExtension getLocalExtension() {
            return local;
        }

        @Override
        public SessionConfig getSessionConfig() {
            return config;
        }
    };

    @Before
    public void setUp() {
        // Anything that reaches ConfEngine through ModuleManager gets this stub, whose current
        // conference is the fake session.
        ModuleManager.getInstance().register(ConfEngine.class, new ConfEngine() {
            @Override
            public IConfSession getCurrentConf() {
                return session;
            }
        });
    }

    @After
    public void tearDown() {
        ModuleManager.getInstance().unregister(ConfEngine.class);
    }

    /**
     * A creation result is recorded as "roomId token"; any other success is cast to
     * ConfSessionState and only its token is recorded.
     */
    private <T> DDCallback<T> record() {
        return new DDCallback<T>() {
            @Override
            public void onSuccess(T result) {
                if (result instanceof CreateConfResultObject) {
                    CreateConfResultObject r = (CreateConfResultObject) result;
                    results.add(r.roomId + " " + r.accessInfo.token);
                } else {
                    results.add(((ConfSessionState) result).token);
                }
            }

            @Override
            public void onFail(ConfError error) {
                results.add("fail " + error.getCode());
            }
        };
    }

    @Test
    public void createdRoomHandsItsTokenAndUnknownRoomIsRefused() {
        local.setValue("bizType", "conf");
        MoziConfRpcServiceImpl rpc = new MoziConfRpcServiceImpl(session);
        CreateConfRequest request = new CreateConfRequest();
        request.confTitle = "Weekly";
        // The created room is room-1 and its access info carries token-room-1.
        rpc.createConf(request, record());
        // The null arguments are accepted for a known room, which returns the same token as
        // creation.
        rpc.getAccessInfo("room-1", null, null, null, this.<ConfSessionState>record());
        // An unknown room fails with code 404.
        rpc.getAccessInfo("room-9", null, null, null, this.<ConfSessionState>record());
        rpc.destroy();
        // After destroy, even the known room is refused with ConfError.CODE_STATE.
        rpc.getAccessInfo("room-1", null, null, null, this.<ConfSessionState>record());
        assertEquals("[room-1 token-room-1, token-room-1, fail 404, fail " + ConfError.CODE_STATE + "]", results.toString());
    }
}
