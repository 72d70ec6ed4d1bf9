package com.alibaba.android.teleconf.mozi.v3.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.Filter;
import com.laiwang.idl.server.MoziConfServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import unnamed.ControlServiceImpl;
import unnamed.ServiceLocator2;
import unnamed.ViewIds;

/** A host's row for a member who left offers the invite, and the invite reaches the conference server. */
@RunWith(RobolectricTestRunner.class)
public class MoziMemberListItemViewTest {
    private final ConfMember self = new ConfMember() {
        @Override
        public boolean isHost() {
            return true;
        }
    };
    private final ConfMember left = new ConfMember();
    private final ControlServiceImpl control = new ControlServiceImpl();
    private final IConfSession session = new IConfSession() {
        private final SessionConfig config = new SessionConfig();
        private final com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService rpc = new com.alibaba.android.mozisdk.conf.service.confrpc.MoziConfRpcServiceImpl(this);
        public com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService getConfRpcService() { return rpc; }
        public boolean isMicOpen() { return false; }
        public ValueExtension getLocalExtension() { return new ValueExtension(); }
        public String getConfId() { return "c1"; }
        public SessionConfig getSessionConfig() { return config; }
        public ConfMember getSelf() { return self; }
        public List<ConfMember> getMemberList(Filter<ConfMember> filter) { return Arrays.asList(self, left); }
        @SuppressWarnings("unchecked")
        public <T> T getAPI(Class<T> api) { return api == ControlService.class ? (T) control : null; }
    };

    @Test
    public void hostInvitesAMemberWhoLeft() {
        self.getAgent().userId = "1001";
        left.getAgent().userId = "1002";
        left.getAgent().userNick = "Bob";
        left.setAttendState(ConfMember.AttendState.Left);
        control.init(RuntimeEnvironment.getApplication(), session);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoziMemberListItemView row = new MoziMemberListItemView(activity);
        row.setFragmentProxy(new com.alibaba.android.teleconf.mozi.fragment.IFragmentProxy() {
            public String getSourcePageSpm() { return "members"; }
            public androidx.fragment.app.FragmentManager getHostFragmentManager() { return null; }
        });
        row.bindMember(session, left);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("Bob", ((TextView) row.findViewById(ViewIds.conf_member_list_item_name)).getText().toString());
        View invite = row.findViewById(ViewIds.conf_manage_invite);
        assertEquals(View.VISIBLE, invite.getVisibility());
        invite.performClick();

        List<Object> received = ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getReceived();
        Object last = received.get(received.size() - 1);
        assertTrue(last instanceof MoziAddMembersModel);
        assertEquals("c1", ((MoziAddMembersModel) last).conferenceId);
        assertEquals(ConfMember.AttendState.Inviting, left.getAttendState());
    }

    @Test
    public void aNonHostGetsNoInviteOnAMemberWhoLeft() {
        ConfMember guest = new ConfMember();
        guest.getAgent().userId = "1003";
        left.getAgent().userId = "1002";
        left.setAttendState(ConfMember.AttendState.Left);
        IConfSession asGuest = new IConfSession() {
            private final SessionConfig config = new SessionConfig();
            public boolean isMicOpen() { return false; }
            public ValueExtension getLocalExtension() { return new ValueExtension(); }
            public SessionConfig getSessionConfig() { return config; }
            public ConfMember getSelf() { return guest; }
        };
        MoziMemberListItemView row = new MoziMemberListItemView(Robolectric.buildActivity(Activity.class).setup().get());
        row.bindMember(asGuest, left);
        assertEquals(View.GONE, row.findViewById(ViewIds.conf_manage_invite).getVisibility());
    }
}
