/*
 * Creates a group conference through ConfEngine and checks that the session serves AsrService,
 * PermissionService, MicController and PhoneStateService. The teleconf plugin's lock and
 * screen-share calls then go through those session services, and the lock must show in
 * ConfLockState. Finally a simulated phone call must reach a phone-state listener. All outcomes go
 * into one results list, so each assertion checks the full order of events so far.
 */
package com.alibaba.android.mozisdk.conf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MicController;
import com.alibaba.android.mozisdk.conf.service.asr.AsrService;
import com.alibaba.android.mozisdk.device.PhoneStateService;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.wukong.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfError;
import unnamed.ConfLockState;

/** A conference made from the start serves its session services, each under the type its callers ask for. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderTest {
    private final List<String> results = new ArrayList<>();

    /**
     * Records "ok" on success or the error code on exception; progress is ignored.
     */
    private final Callback<Object> callback = new Callback<Object>() {
        public void onSuccess(Object result) { results.add("ok"); }
        public void onException(String code, String reason) { results.add(code); }
        public void onProgress(Object data, int progress) { }
    };

    @Test
    public void theTeleconfPluginLocksAndStopsSharingThroughTheSessionsServices() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // A failed creation would add "create <error>" to results and break the exact-list
        // assertions below.
        ConfEngine.getInstance().createConf(new CreateConfRequest(ConfType.GroupConf), new DDCallback<IConfSession>() {
            public void onSuccess(IConfSession session) { }
            public void onFail(ConfError error) { results.add("create " + error); }
        });
        // Lets the asynchronous creation finish before the current conference is read.
        ShadowLooper.idleMainLooper();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        assertNotNull(session.getAPI(AsrService.class));
        assertNotNull(session.getAPI(PermissionService.class));
        assertNotNull(session.getAPI(MicController.class));

        // Idling after the lock call lets its queued work and callback run before screen sharing
        // is stopped.
        TelConfInterface.getInstance().toggleConfLock(true, callback);
        ShadowLooper.idleMainLooper();
        TelConfInterface.getInstance().toggleScreenShare(false, callback);
        // Both the lock and the stop-sharing calls reported success.
        assertEquals("[ok, ok]", results.toString());
        // The lock requested through the plugin is visible as locked state on the session itself.
        assertTrue(ConfLockState.isLocked(session));

        // a phone call reaches who listens to the conference's phone state
        session.getAPI(PhoneStateService.class).addPhoneStateListener(state -> results.add("phone " + state));
        // Idling delivers the current call state first, which is the "phone 0"
        // (TelephonyManager.CALL_STATE_IDLE) entry.
        ShadowLooper.idleMainLooper();
        // Setting the shadow telephony call state to off-hook produces "phone 2", the value of
        // CALL_STATE_OFFHOOK.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals("[ok, ok, phone 0, phone 2]", results.toString());
        session.terminate(10004);
    }
}
