/*
 * Tests transcription on a conference created through TelConfInterface before each test and
 * terminated after. Starting transcription must fail with the AI-agent server's no-licence error.
 * A second test sends two status pushes in one batch, one for another conference id and one for
 * this session. Only the second may move the AsrService state, which is checked both through an
 * observer and through getAsrInfo.
 */
package com.alibaba.android.mozisdk.conf.service.asr;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAiAgentSummarySettingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfSettingModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.laiwang.idl.server.MoziConfAIAgentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ConfCreateParams;
import unnamed.ConfError;

/** Transcription of a conference made from the start, against the start's servers, which grant no transcription licence. */
@RunWith(RobolectricTestRunner.class)
public class AsrServiceImplTest {
    private final List<String> results = new ArrayList<>();
    private IConfSession session;

    @Before
    public void createConference() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TelConfInterface.getInstance().createConf(launcher, new ConfCreateParams(), null);
        ShadowLooper.idleMainLooper();
        session = ConfEngine.getInstance().getCurrentConf();
    }

    @After
    public void endConference() {
        session.terminate(10004);
    }

    /**
     * Builds conference info whose AI-agent summary setting has the given status and the value
     * "Disabled"; the tests use status 1 for the other conference and 2 for this one.
     */
    private static MoziConfInfoModel model(int status) {
        MoziConfInfoModel model = new MoziConfInfoModel();
        model.confSettingModel = new MoziConfSettingModel();
        model.confSettingModel.aiAgentSummarySetting = new MoziAiAgentSummarySettingModel();
        model.confSettingModel.aiAgentSummarySetting.status = status;
        model.confSettingModel.aiAgentSummarySetting.value = "Disabled";
        return model;
    }

    @Test
    public void startIsRefusedWithoutALicence() {
        // A raw DDCallback records "started" or "fail <code>"; only the failure is expected.
        session.getAPI(AsrService.class).startAsr("ai_agent", false, new DDCallback() {
            @Override
            public void onSuccess(Object result) {
                results.add("started");
            }

            @Override
            public void onFail(ConfError error) {
                results.add("fail " + error.getCode());
            }
        });
        // The code is the server's ERR_NO_LICENSE constant, so the refusal comes from the server
        // and not from a local check.
        assertEquals("[fail " + MoziConfAIAgentServer.ERR_NO_LICENSE + "]", results.toString());
    }

    @Test
    public void statusPushOfThisConferenceChangesTheStateAndOthersAreIgnored() {
        // The gray switch is set on the session config before the service is fetched and observed.
        session.getSessionConfig().setProperty(SessionConfig.GrayKey.OPT_ASR_STATE, false);
        AsrService asr = session.getAPI(AsrService.class);
        // The observer records "oldState>newState" for each transition.
        asr.addObserver((old, now) -> results.add(old.state + ">" + now.state));
        ConfPushEvent.ConfStatusPushEvent other = new ConfPushEvent.ConfStatusPushEvent();
        // Both pushes use event type 3 and differ in confId, so the one for "c2" must be ignored
        // by conference id.
        other.eventType = 3;
        other.confId = "c2";
        other.confInfoModel = model(1);
        ConfPushEvent.ConfStatusPushEvent mine = new ConfPushEvent.ConfStatusPushEvent();
        mine.eventType = 3;
        mine.confId = session.getConfId();
        mine.confInfoModel = model(2);
        // Dispatched in one batch with the other conference first; only the matching push yields a
        // transition, which turns status 2 into Paused.
        ConfPushEventDispatcher.getInstance().dispatchPushEvents(Arrays.asList(other, mine));
        assertEquals("[Default>Paused]", results.toString());
        // The new state is kept by the service, not only reported to observers.
        assertEquals(AsrService.AsrState.Paused, asr.getAsrInfo().state);
    }
}
