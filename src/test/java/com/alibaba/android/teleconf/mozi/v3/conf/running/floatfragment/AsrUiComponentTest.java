package com.alibaba.android.teleconf.mozi.v3.conf.running.floatfragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.asr.AsrService;
import com.alibaba.android.mozisdk.conf.service.asr.AsrServiceImpl;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAiAgentSummarySettingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfSettingModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.teleconf.mozi.uicomponent.ConfUiComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

import unnamed.LongStrings;
import unnamed.ViewIds3;

/** The AI-transcription entry of a running inner conference follows its AsrService's state. */
@RunWith(RobolectricTestRunner.class)
public class AsrUiComponentTest {
    private final SessionConfig config = new SessionConfig();
    private final ConfInfo info = new ConfInfo("1");
    private final ConfMember self = new ConfMember();
    private final AsrServiceImpl asr = new AsrServiceImpl();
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

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getAPI(Class<T> api) {
            return api == AsrService.class ? (T) asr : null;
        }
    };

    private static MoziConfInfoModel model(int status) {
        MoziConfInfoModel model = new MoziConfInfoModel();
        model.extInfo = new HashMap<>();
        model.extInfo.put("innerConf", "1");
        model.extInfo.put("orgId", String.valueOf(LongStrings.getCurrentOrgId()));
        model.confSettingModel = new MoziConfSettingModel();
        model.confSettingModel.aiAgentSummarySetting = new MoziAiAgentSummarySettingModel();
        model.confSettingModel.aiAgentSummarySetting.status = status;
        return model;
    }

    @After
    public void tearDown() {
        asr.onDestroy();
    }

    private AsrUiComponent attach(FragmentActivity activity) {
        AsrUiComponent component = new AsrUiComponent(activity);
        FrameLayout container = new FrameLayout(activity);
        container.addView(component.createView(activity, container));
        activity.setContentView(container);
        ConfUiComponent.Config uiConfig = new ConfUiComponent.Config();
        uiConfig.setSession(session);
        component.attach(uiConfig);
        return component;
    }

    @Test
    public void entryShowsTranscribeAndTurnsToTranscribingWhenAsrBecomesActive() {
        config.setProperty(SessionConfig.GrayKey.OPT_ASR_STATE, false);
        info.confInfoModel = model(0);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        asr.attachSession(activity, session);
        attach(activity);
        TextView text = activity.findViewById(ViewIds3.text_agent_asr);
        assertEquals("AI transcribe", text.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds3.switch_agent_asr).getVisibility());

        ConfPushEvent.ConfStatusPushEvent push = new ConfPushEvent.ConfStatusPushEvent();
        push.eventType = 3;
        push.confId = "c1";
        push.confInfoModel = model(1);
        ConfPushEventDispatcher.getInstance().dispatchPushEvents(Collections.singletonList(push));
        assertEquals("AI transcribing", text.getText().toString());
        assertEquals(View.GONE, activity.findViewById(ViewIds3.switch_agent_asr).getVisibility());
    }

    @Test
    public void conferenceNotInnerToTheOrgShowsNoEntry() {
        info.confInfoModel = model(0);
        info.confInfoModel.extInfo.remove("innerConf");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        asr.attachSession(activity, session);
        attach(activity);
        assertEquals(View.GONE, ((View) activity.findViewById(ViewIds3.text_agent_asr).getParent()).getVisibility());
    }
}
