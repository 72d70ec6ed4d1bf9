package com.alibaba.android.teleconf.mozi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfCreateNavigator;
import unnamed.ModuleManager;
import unnamed.RingtoneStringIds;
import unnamed.ViewIds3;

/** The create page opens from the navigator's create route; starting it creates the conference on the engine. */
@RunWith(RobolectricTestRunner.class)
public class TeleVideoConfCreateFragmentV3Test {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<CreateConfRequest> creates = new ArrayList<>();
    private final ValueExtension ext = new ValueExtension();
    private final ConfMember self = new ConfMember();
    private String confId;

    private final IConfSession session = new IConfSession() {
        public boolean isMicOpen() { return false; }
        public ValueExtension getLocalExtension() { return ext; }
        public ConfMember getSelf() { return self; }
        public String getConfId() { return confId; }
    };

    @After
    public void tearDown() {
        ModuleManager.getInstance().unregister(ConfEngine.class);
    }

    private TeleVideoConfActivity openCreatePage() {
        ModuleManager.getInstance().register(ConfEngine.class, new ConfEngine() {
            @Override
            public IConfSession getCurrentConf() {
                return session;
            }

            @Override
            public void newBlankConf(NewBlankConfRequest request, DDCallback<IConfSession> callback) {
                callback.onSuccess(session);
            }

            @Override
            public void createConf(CreateConfRequest request, DDCallback<IConfSession> callback) {
                creates.add(request);
                confId = "conf-1";
                callback.onSuccess(session);
            }
        });
        ConfCreateNavigator.getInstance().navToCreateVideoConf(app, "home");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(TeleVideoConfActivity.class, intent).setup().get();
    }

    private void start(TeleVideoConfActivity activity, String title) {
        ViewGroup titleHost = activity.findViewById(ViewIds3.create_conf_title_host);
        ((EditText) titleHost.getChildAt(0)).setText(title);
        activity.findViewById(ViewIds3.create_conf_start_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startingTheCreatePageCreatesTheConferenceAndOpensIt() {
        TeleVideoConfActivity activity = openCreatePage();
        start(activity, "Weekly sync");
        assertEquals(1, creates.size());
        assertEquals("Weekly sync", creates.get(0).confTitle);
        assertEquals("true", ext.getValue("KEY_CREATE_PAGE_CLICKED_JOINING"));
        Intent running = shadowOf(app).getNextStartedActivity();
        assertEquals(TeleVideoConfActivity.class.getName(), running.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTitleOfOnlySpacesIsRefused() {
        TeleVideoConfActivity activity = openCreatePage();
        start(activity, "   ");
        assertTrue(creates.isEmpty());
        assertEquals(app.getString(RingtoneStringIds.dt_calendar_input_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
