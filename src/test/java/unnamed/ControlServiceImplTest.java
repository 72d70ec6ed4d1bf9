/*
 * Exercises the conference control service end to end. Before each test a launcher activity is set
 * up, then create makes a group conference with callee 2002 through ConfEngine, and its
 * ControlService is used against the conference server that ServiceLocator2 returns. One test
 * invites the callee and self and locks the room. Another rejoins by room code as a member who
 * does not host and expects a kickout to be refused with nothing sent. The third lets members open
 * their cameras. Each test ends its conference with terminate.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.laiwang.idl.server.MoziConfServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The controls of a conference made from the start reach the conference server the start registers. */
@RunWith(RobolectricTestRunner.class)
public class ControlServiceImplTest {
    private final List<String> log = new ArrayList<>();
    private LauncherActivity launcher;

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

    @Before
    public void start() {
        // Setting up the launcher runs the app start before every test, and the activity also
        // serves as the context for joining by room code in the second test.
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    private IConfSession create() {
        CreateConfRequest request = new CreateConfRequest(ConfType.GroupConf);
        request.calleeList.add("2002");
        ConfEngine.getInstance().createConf(request, (DDCallback) callback);
        // Idling the main looper lets the posted creation work run, so getCurrentConf returns the
        // conference just created.
        ShadowLooper.idleMainLooper();
        return ConfEngine.getInstance().getCurrentConf();
    }

    private MoziConfServer server() {
        return (MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class);
    }

    @Test
    public void inviteAndLockGoToTheServerAndAnUnconfirmedInviteeGoesBackToItsState() {
        IConfSession session = create();
        ControlService service = session.getAPI(ControlService.class);
        ConfInviteRequest invite = new ConfInviteRequest();
        // Self is invited along with the callee, and both uids must appear in the server's member
        // list in that order, 2002 first.
        for (String uid : new String[]{"2002", session.getSelf().getUid()}) {
            InviteeItem item = new InviteeItem();
            item.uid = uid;
            invite.getInvitees().add(item);
        }
        service.invite(invite, (DDCallback) callback);
        service.updateLockStatus(ConfInfo.LockStatus.LOCK, callback);

        List<String> members = new ArrayList<>();
        for (MoziConfUserModel member : server().getConfs().get(session.getConfId()).members) {
            members.add(String.valueOf(member.uid));
        }
        List<Object> received = server().getReceived();
        // The lock is the last model the server received, so it is read from the end of the list;
        // its commandType is expected to be 1 for a lock.
        MoziRoomCommandModel lock = (MoziRoomCommandModel) received.get(received.size() - 1);
        assertEquals("[ok, ok, ok]", log.toString());
        assertEquals("[2002, " + session.getSelf().getUid() + "]", members.toString());
        assertEquals(session.getConfId() + " 1", lock.conferenceId + " " + lock.commandType);
        // The server confirmed the callee, who is being invited; self, already in, goes back to its state.
        assertEquals(ConfMember.AttendState.Inviting, session.getMember("2002").getAttendState());
        assertEquals(ConfMember.AttendState.Active, session.getSelf().getAttendState());
        session.terminate(10004);
    }

    @Test
    public void aMemberWhoDoesNotHostCannotRemoveAnotherAndNothingIsSent() throws InterruptedException {
        IConfSession created = create();
        String confId = created.getConfId();
        // kept running by another member, so the room code joins it
        com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest.joinsOnTheServer(confId, "13900002732");
        created.leave();
        // Polls at most 100 times, 20 ms apart (about two seconds), until leaving clears the
        // current conference, idling the looper each round so posted leave work can run.
        for (int i = 0; i < 100 && ConfEngine.getInstance().getCurrentConf() != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // joined again by its room code, as a member who does not host it
        JoinParams params = new JoinParams();
        // The room code with directJoin set makes navigation join straight away, and the joined
        // conference must have the same id as the one created.
        params.code = "100000001";
        params.directJoin = true;
        TelConfInterface.getInstance().navToJoinConf(launcher, params);
        ShadowLooper.idleMainLooper();
        IConfSession joined = ConfEngine.getInstance().getCurrentConf();
        assertEquals(confId, joined.getConfId());

        // The received count is taken and the log cleared first, so the checks see only the
        // kickout's effect: one failure message and no new server model.
        int before = server().getReceived().size();
        log.clear();
        joined.getAPI(ControlService.class).kickout(new UserAgent("2002"), false, callback);
        assertEquals("[fail operation not permitted]", log.toString());
        assertEquals(before, server().getReceived().size());
        joined.terminate(10004);
    }

    @Test
    public void lettingMembersOpenTheirCamerasIsAnswered() {
        IConfSession session = create();
        log.clear();
        // Allowing members to open their own cameras must report exactly one success to the
        // callback.
        session.getAPI(ControlService.class).enableSelfOpenCamera(true, callback);
        assertEquals("[ok]", log.toString());
        session.terminate(10004);
    }
}
