package com.alibaba.android.mozisdk.conf.service;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoResultModel;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConfError;

@RunWith(RobolectricTestRunner.class)
public class ShareServiceImplTest {
    private final List<String> results = new ArrayList<>();
    private final List<String> rpcCalls = new ArrayList<>();

    /** The conference server's RPC: it knows room code 123456 for conference c1. */
    @SuppressWarnings("unchecked")
    private final IConfRpcService rpc = (IConfRpcService) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{IConfRpcService.class}, (p, m, args) -> {
                if (m.getName().equals("queryRoomCodeInfo")) {
                    RequestCallback<MoziQueryRoomCodeInfoResultModel> cb = (RequestCallback<MoziQueryRoomCodeInfoResultModel>) args[1];
                    rpcCalls.add(((MoziQueryRoomCodeInfoModel) args[0]).conferenceId + "@" + cb.getRequestBuilder().getTimeout());
                    MoziQueryRoomCodeInfoResultModel result = new MoziQueryRoomCodeInfoResultModel();
                    result.roomCode = "123456";
                    cb.onSuccess(result);
                }
                return null;
            });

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
        public String getConfId() {
            return "c1";
        }

        @Override
        public IConfRpcService getConfRpcService() {
            return rpc;
        }
    };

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
    public void roomCodeIsAskedOnceWithATimeoutThenCached() {
        ShareServiceImpl service = new ShareServiceImpl();
        service.attach(RuntimeEnvironment.getApplication(), session);
        service.getRoomCode(record());
        service.getRoomCode(record());
        assertEquals(List.of("123456", "123456"), results);
        assertEquals(List.of("c1@3000"), rpcCalls);
    }

    @Test
    public void shareInfoV2OfAConferenceTheServerDoesNotKnowFails() {
        ShareServiceImpl service = new ShareServiceImpl();
        service.attach(RuntimeEnvironment.getApplication(), session);
        service.getShareInfoV2(record());
        assertEquals(List.of("fail 404"), results);
    }
}
