package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.conf.service.confrpc.MoziConfRpcServiceImpl;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.Filter;
import com.laiwang.idl.server.MoziConfServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The host's controls reach the conference server the start registers. */
@RunWith(RobolectricTestRunner.class)
public class ControlServiceImplTest {
    private final List<String> log = new ArrayList<>();
    private boolean selfHosts;
    private final ConfMember self = new ConfMember() {
        @Override
        public boolean isHost() {
            return selfHosts;
        }
    };
    private final ConfMember guest = new ConfMember();
    private final IConfSession session = new IConfSession() {
        private final IConfRpcService rpc = new MoziConfRpcServiceImpl(this);
        private final SessionConfig config = new SessionConfig();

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
        public IConfRpcService getConfRpcService() {
            return rpc;
        }

        @Override
        public ConfMember getSelf() {
            return self;
        }

        @Override
        public ConfMemberManager getSessionMembers() {
            return new ConfMemberManager(null) {
                @Override
                public int getMemberCount() {
                    return 2;
                }
            };
        }

        @Override
        public List<ConfMember> getMemberList(Filter<ConfMember> filter) {
            return Arrays.asList(self, guest);
        }
    };
    private final DDCallback<Object> callback = new DDCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
            log.add("ok");
        }

        @Override
        public void onFail(ConfError error) {
            log.add("fail " + error.getMessage());
        }
    };

    private ControlServiceImpl start(boolean host) {
        selfHosts = host;
        self.getAgent().userId = "u1";
        guest.getAgent().userId = "u2";
        ControlServiceImpl service = new ControlServiceImpl();
        service.init(RuntimeEnvironment.getApplication(), session);
        return service;
    }

    private List<Object> received() {
        return ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getReceived();
    }

    @Test
    public void inviteAndLockGoToTheServerAndAnUnconfirmedInviteeGoesBackToItsState() {
        ControlServiceImpl service = start(true);
        ConfInviteRequest invite = new ConfInviteRequest();
        InviteeItem item = new InviteeItem();
        item.uid = "u2";
        invite.getInvitees().add(item);
        service.invite(invite, (DDCallback) callback);
        service.updateLockStatus(ConfInfo.LockStatus.LOCK, callback);

        List<Object> received = received();
        MoziAddMembersModel add = (MoziAddMembersModel) received.get(received.size() - 2);
        MoziRoomCommandModel lock = (MoziRoomCommandModel) received.get(received.size() - 1);
        assertEquals("[ok, ok]", log.toString());
        assertEquals("c1 u2", add.conferenceId + " " + add.addedCalleeList.get(0).userId);
        assertEquals("c1 1", lock.conferenceId + " " + lock.commandType);
        // The server confirmed no callee, so the invitee is no longer shown as being invited.
        assertEquals(ConfMember.AttendState.Active, guest.getAttendState());
    }

    @Test
    public void aMemberWhoDoesNotHostCannotRemoveAnotherAndNothingIsSent() {
        ControlServiceImpl service = start(false);
        int before = received().size();
        service.kickout(new UserAgent("u2"), false, callback);
        assertEquals("[fail operation not permitted]", log.toString());
        assertEquals(before, received().size());
    }
}
