package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alibaba.alimei.mail.activity.MailAgentConfigActivity;
import com.alibaba.alimei.mail.fragment.MailAgentConfigFragment;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.mail.MailOrgServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ResId;

@RunWith(RobolectricTestRunner.class)
public class MailAgentConfigActivityTest {

    @Before
    public void setUp() {
        AppContextHolder.get().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        MailOrgServer.getInstance().setLoginModeForced(null);
    }

    private List<Boolean> askForbid(MailAgentConfigActivity activity) {
        final List<Boolean> answers = new ArrayList<>();
        activity.isForbidEditMailAcount(new ApiEventListener<Boolean>() {
            @Override
            public void onDataReceived(Boolean data) {
                answers.add(data);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        return answers;
    }

    @Test
    public void plainMailPageAsksTheServerWhetherLoginModeIsForced() {
        MailAgentConfigActivity activity = Robolectric.buildActivity(MailAgentConfigActivity.class).setup().get();
        MailAgentConfigFragment fragment = (MailAgentConfigFragment) activity.getSupportFragmentManager().findFragmentById(ResId.cmail_container);
        assertSame(activity, fragment.callback);

        MailOrgServer.getInstance().setLoginModeForced(true);
        assertEquals(Boolean.TRUE, askForbid(activity).get(0));
    }

    @Test
    public void unsetLoginModeCountsAsNotForced() {
        MailAgentConfigActivity activity = Robolectric.buildActivity(MailAgentConfigActivity.class).setup().get();
        assertEquals(Boolean.FALSE, askForbid(activity).get(0));
    }
}
