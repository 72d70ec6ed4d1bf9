package com.alibaba.android.mozisdk.conf.service;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziPermissionAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.Filter;
import com.laiwang.idl.server.MoziPermissionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ConfError;
import unnamed.PermissionInfo;
import unnamed.ServiceLocator2;

/** Speaker permission requests go to the permission server the start registers; member changes reach the listeners. */
@RunWith(RobolectricTestRunner.class)
public class PermissionServiceImplTest {
    private static final String SPEAKER = "dingtalk_speaker_permission";
    private final List<String> results = new ArrayList<>();
    private final ConfMember self = new ConfMember();
    private final ConfMember other = new ConfMember();
    private final IConfSession session = new IConfSession() {
        @Override
        public boolean isMicOpen() {
            return false;
        }

        @Override
        public ValueExtension getLocalExtension() {
            return new ValueExtension();
        }

        @Override
        public String getConfId() {
            return "r1";
        }

        @Override
        public ConfMember getSelf() {
            return self;
        }

        @Override
        public List<ConfMember> getMemberList(Filter<ConfMember> filter) {
            return Collections.singletonList(other);
        }
    };

    private final DDCallback<Object> callback = new DDCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
            results.add("ok");
        }

        @Override
        public void onFail(ConfError error) {
            results.add("fail " + error.getCode());
        }
    };

    @Test
    public void requestIsKeptByTheServerAndMemberChangesReachListeners() {
        self.getAgent().userId = "me";
        other.getAgent().userId = "u2";
        PermissionServiceImpl service = new PermissionServiceImpl();
        service.attachSession(RuntimeEnvironment.getApplication(), session);
        service.addPermissionListener((member, key, old, now) -> results.add(member.getUid() + " " + key + " " + now.state));

        service.requestPermission(Collections.singletonList(SPEAKER), false, Collections.emptyMap(), callback);
        service.requestPermission(Collections.emptyList(), false, Collections.emptyMap(), callback);
        PermissionInfo granted = new PermissionInfo();
        granted.state = "granted";
        other.putPermissionInfo(SPEAKER, granted);

        MoziPermissionServer server = (MoziPermissionServer) ServiceLocator2.getService(MoziPermissionAppService.class);
        assertEquals("applying", server.getState("r1", "me", SPEAKER));
        assertEquals("[ok, fail " + ConfError.CODE_INVALID_PARAM + ", u2 " + SPEAKER + " granted]", results.toString());
    }
}
