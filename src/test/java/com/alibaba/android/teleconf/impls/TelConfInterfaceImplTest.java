package com.alibaba.android.teleconf.impls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.service.incoming.TeleBackgroundIncomingService;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.wukong.Callback;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.laiwang.idl.client.RequestHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.android.rimet.LauncherActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ConfCreateParams;
import unnamed.ModuleManager;
import unnamed.ServiceLocator2;

/** The conference plugin as the start registers it: looked up through TelConfInterface. */
@RunWith(RobolectricTestRunner.class)
public class TelConfInterfaceImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> errors = new ArrayList<>();

    private final IConfSession running = new IConfSession() {
        private final ValueExtension ext = new ValueExtension();
        private final ConfMember self = new ConfMember();
        public boolean isMicOpen() { return false; }
        public ValueExtension getLocalExtension() { return ext; }
        public ConfMember getSelf() { return self; }
    };

    private void registerEngine(final IConfSession current) {
        ModuleManager.getInstance().register(ConfEngine.class, new ConfEngine() {
            @Override
            public IConfSession getCurrentConf() {
                return current;
            }
        });
    }

    private final Callback<Void> callback = new Callback<Void>() {
        public void onSuccess(Void result) { }
        public void onException(String code, String reason) { errors.add(code); }
        public void onProgress(Void data, int progress) { }
    };

    @After
    public void tearDown() {
        ModuleManager.getInstance().unregister(ConfEngine.class);
    }

    @Test
    public void lookedUpPluginOpensTheCreateScreenWithTheBundlesTitleAndCallees() {
        TelConfInterface api = TelConfInterface.getInstance();
        assertTrue(api instanceof TelConfInterfaceImpl);
        assertEquals(TeleBackgroundIncomingService.class, unnamed.IncomingServiceConfig.getInstance().serviceClass);
        Bundle params = new Bundle();
        params.putString("title", "Weekly");
        params.putString("user_id", "7,8");
        api.navToCreateMoziVideoConf(null, params);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TeleVideoConfActivity.class.getName(), next.getComponent().getClassName());
        CreateConfIntent create = (CreateConfIntent) next.getSerializableExtra(TeleVideoConfActivity.EXTRA_CREATE);
        assertEquals("Weekly", create.confTitle);
        assertTrue(create.needPreCreate);
    }

    @Test
    public void createdConferenceIsOpenedAndItsIdAnswered() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Weekly sync";
        params.calleeList.add(2002L);
        final List<String> ids = new ArrayList<>();
        TelConfInterface.getInstance().createConf(launcher, params, new Callback<String>() {
            public void onSuccess(String id) { ids.add(id); }
            public void onException(String code, String reason) { ids.add(code); }
            public void onProgress(String data, int progress) { }
        });
        ShadowLooper.idleMainLooper();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        assertEquals(Collections.singletonList(session.getConfId()), ids);
        assertEquals("Weekly sync", session.getConfInfo().confTitle);
        assertEquals(TeleVideoConfActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        session.terminate(10004);
    }

    @Test
    public void hostOptionsAreRefusedToParticipantsAndNeedAConference() {
        TelConfInterface api = TelConfInterface.getInstance();
        registerEngine(null);
        api.setHostOption(true, callback);
        registerEngine(running);
        api.setHostOption(true, callback);
        assertEquals("[400, 401]", errors.toString());
    }

    @Test
    public void flashMinutesDoNotStartWhileAConferenceHoldsTheMicrophone() {
        registerEngine(running);
        final List<String> codes = new ArrayList<>();
        TelConfInterface.getInstance().startFlashMinutes(app, new java.util.HashMap<>(), new ApiEventListener<String>() {
            public void onDataReceived(String data) { }
            public void onException(String code, String reason) { codes.add(code + " " + reason); }
        });
        assertEquals("[16201 audio device is busy]", codes.toString());
    }

    @Test
    public void scheduledConfKnownToTheServerIsJoinedAndAnUnknownOneIsRefused() {
        final MoziConfInfoModel[] scheduled = new MoziConfInfoModel[1];
        MoziScheduleConfModel model = new MoziScheduleConfModel();
        model.virtualConferenceId = "Review";
        ServiceLocator2.getService(MoziConfAppService.class).scheduleConf(model, new RequestHandler<MoziScheduleConfResultModel>() {
            public void onSuccess(MoziScheduleConfResultModel result) { scheduled[0] = result.confInfo; }
            public void onException(String code, String reason, Throwable throwable) { }
        });
        scheduled[0].extInfo = Collections.singletonMap("waitingRoom", "1");
        final MoziGetJoinInfoResultModel joinInfo = new MoziGetJoinInfoResultModel();
        joinInfo.confInfo = scheduled[0];
        ModuleManager.getInstance().register(ConfEngine.class, new ConfEngine() {
            public IConfSession getCurrentConf() { return null; }
            public void getJoinConfInfo(String confId, DDCallback<MoziGetJoinInfoResultModel> cb) { cb.onSuccess(joinInfo); }
        });
        ApiEventListener<Void> listener = new ApiEventListener<Void>() {
            public void onDataReceived(Void data) { errors.add("joined"); }
            public void onException(String code, String reason) { errors.add(code); }
        };
        TelConfInterface api = TelConfInterface.getInstance();
        api.navToJoinScheduledConf(app, scheduled[0].conferenceId, null, null, null, listener);
        api.navToJoinScheduledConf(app, "unknown", null, null, null, listener);
        assertEquals("[joined, 404]", errors.toString());
        JoinConfIntent join = (JoinConfIntent) shadowOf(app).getNextStartedActivity().getSerializableExtra(TeleVideoConfActivity.EXTRA_JOIN);
        assertEquals(scheduled[0].conferenceId, join.confId);
        assertTrue(join.needWaitingRoom);
    }
}
