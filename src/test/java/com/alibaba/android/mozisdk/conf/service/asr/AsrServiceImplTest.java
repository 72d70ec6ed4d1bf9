package com.alibaba.android.mozisdk.conf.service.asr;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAiAgentSummarySettingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfSettingModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.laiwang.idl.server.MoziConfAIAgentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ConfError;

/** Transcription of a running conference against the start's servers, which grant no transcription licence. */
@RunWith(RobolectricTestRunner.class)
public class AsrServiceImplTest {
    private final List<String> results = new ArrayList<>();
    private final SessionConfig config = new SessionConfig();
    private final ConfInfo info = new ConfInfo("1");
    private final ConfMember self = new ConfMember() {
        {
            host = true;
        }
    };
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
            return "c1";
        }

        @Override
        public SessionConfig getSessionConfig() {
            return config;
        }

        @Override
        public ConfInfo getConfInfo() {
            return info;
        }

        @Override
        public ConfState getState() {
            return ConfState.Running;
        }

        @Override
        public ConfMember getSelf() {
            return self;
        }
    };
    private final AsrServiceImpl service = new AsrServiceImpl();

    private static MoziConfInfoModel model(int status, Integer autoStartFailedCode) {
        MoziConfInfoModel model = new MoziConfInfoModel();
        model.confSettingModel = new MoziConfSettingModel();
        model.confSettingModel.aiAgentSummarySetting = new MoziAiAgentSummarySettingModel();
        model.confSettingModel.aiAgentSummarySetting.status = status;
        model.confSettingModel.aiAgentSummarySetting.value = "Disabled";
        model.confSettingModel.aiAgentSummarySetting.autoStartFailedCode = autoStartFailedCode;
        return model;
    }

    @After
    public void tearDown() {
        service.onDestroy();
    }

    @Test
    public void failedAutoStartAsksTheLicenceAndStartIsRefusedWithoutOne() {
        config.setProperty(SessionConfig.GrayKey.ENABLE_ASR_COMMERCE, true);
        info.confInfoModel = model(0, 100);
        service.addLicenseObserver((scene, license) -> results.add(scene + " remain " + license.remain));
        service.attachSession(RuntimeEnvironment.getApplication(), session);
        service.startAsr("ai_agent", false, new DDCallback() {
            @Override
            public void onSuccess(Object result) {
                results.add("started");
            }

            @Override
            public void onFail(ConfError error) {
                results.add("fail " + error.getCode());
            }
        });
        assertEquals("[ongoing_conf_alert remain 0, fail " + MoziConfAIAgentServer.ERR_NO_LICENSE + "]", results.toString());
    }

    @Test
    public void statusPushOfThisConferenceChangesTheStateAndOthersAreIgnored() {
        config.setProperty(SessionConfig.GrayKey.OPT_ASR_STATE, false);
        info.confInfoModel = model(0, 0);
        service.attachSession(RuntimeEnvironment.getApplication(), session);
        service.addObserver((old, now) -> results.add(old.state + ">" + now.state));
        ConfPushEvent.ConfStatusPushEvent other = new ConfPushEvent.ConfStatusPushEvent();
        other.eventType = 3;
        other.confId = "c2";
        other.confInfoModel = model(1, 0);
        ConfPushEvent.ConfStatusPushEvent mine = new ConfPushEvent.ConfStatusPushEvent();
        mine.eventType = 3;
        mine.confId = "c1";
        mine.confInfoModel = model(2, 0);
        ConfPushEventDispatcher.getInstance().dispatchPushEvents(Arrays.asList(other, mine));
        assertEquals("[Default>Paused]", results.toString());
        assertEquals(AsrService.AsrState.Paused, service.getAsrInfo().state);
    }
}
