/*
 * Creates a full conference through TelConfInterface with one callee, then drives the session's
 * PermissionService. One valid and one empty request, plus a permission put on a member, all
 * record into a single results list. The expected order of that list is "ok", then "fail" with the
 * invalid-parameter code, then the listener's line. The registered permission server is then asked
 * for the state it holds for the caller's own request.
 */
package com.alibaba.android.mozisdk.conf.service;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziPermissionAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.laiwang.idl.server.MoziPermissionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ConfCreateParams;
import unnamed.ConfError;
import unnamed.PermissionInfo;
import unnamed.ServiceLocator2;

/** A conference made from the start asks the permission server the start registers; member changes reach the listeners. */
@RunWith(RobolectricTestRunner.class)
public class PermissionServiceImplTest {
    /**
     * This is both the key requested by self and the key granted to member 2002, and it is the key
     * used to read the state back from the server.
     */
    private static final String SPEAKER = "dingtalk_speaker_permission";
    private final List<String> results = new ArrayList<>();

    /**
     * Appends "ok" or "fail <code>" to results, which also holds the listener's lines, so the list
     * shows callbacks and listener calls in the order they happened.
     */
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
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ConfCreateParams params = new ConfCreateParams();
        // The callee uid 2002 makes member "2002" present in the session for the getMember lookup
        // further down.
        params.calleeList.add(2002L);
        TelConfInterface.getInstance().createConf(launcher, params, null);
        // Runs the queued main-thread work so that the conference exists before getCurrentConf is
        // called.
        ShadowLooper.idleMainLooper();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        PermissionService service = session.getAPI(PermissionService.class);
        // The listener records "uid key newState", so the grant below yields "2002
        // dingtalk_speaker_permission granted".
        service.addPermissionListener((member, key, old, now) -> results.add(member.getUid() + " " + key + " " + now.state));

        service.requestPermission(Collections.singletonList(SPEAKER), false, Collections.emptyMap(), callback);
        // An empty permission list is refused with ConfError.CODE_INVALID_PARAM, as the final
        // assertion expects.
        service.requestPermission(Collections.emptyList(), false, Collections.emptyMap(), callback);
        PermissionInfo granted = new PermissionInfo();
        granted.state = "granted";
        // Storing new info on the member fires the listener with the new PermissionInfo.
        session.getMember("2002").putPermissionInfo(SPEAKER, granted);

        MoziPermissionServer server = (MoziPermissionServer) ServiceLocator2.getService(MoziPermissionAppService.class);
        // The server still holds self's request as "applying"; granting member 2002 changes
        // nothing for self.
        assertEquals("applying", server.getState(session.getConfId(), session.getSelf().getUid(), SPEAKER));
        assertEquals("[ok, fail " + ConfError.CODE_INVALID_PARAM + ", 2002 " + SPEAKER + " granted]", results.toString());
        session.terminate(10004);
    }
}
