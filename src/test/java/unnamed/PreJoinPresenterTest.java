package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.next;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.shown;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.mozi.v3.view.MoziMemberListItemView;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.laiwang.idl.server.MoziConfServer;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.JoinScheduleConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.TeleVideoConfPreJoinFragmentV5;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Pre-join by room code: the navigator opens the page, the room code is looked up on the conference server and the join goes to the engine. */
@RunWith(RobolectricTestRunner.class)
public class PreJoinPresenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<JoinConfRequest> joins = new ArrayList<>();

    private final IConfSession session = new IConfSession() {
        private final ValueExtension ext = new ValueExtension();
        private final ConfInfo info = new ConfInfo(null);
        private final VirtualBackgroundService vb = new VirtualBackgroundService(this);
        private final ConfMember self = new ConfMember();
        public ConfMember getSelf() { return self; }
        public boolean isMicOpen() { return false; }
        public ValueExtension getLocalExtension() { return ext; }
        public ConfInfo getConfInfo() { return info; }
        public ConfState getState() { return ConfState.Init; }
        public void join(JoinConfRequest request, DDCallback callback) { joins.add(request); callback.onSuccess(null); }
        @SuppressWarnings("unchecked")
        public <T> T getAPI(Class<T> api) { return api == VirtualBackgroundService.class ? (T) vb : null; }
    };

    @After
    public void tearDown() {
        IConfSession current = ConfEngine.getInstance().getCurrentConf();
        if (current != null) {
            current.terminate(10004);
        }
        UserContext.getInstance().setCurrentUid(0L);
        ModuleManager.getInstance().unregister(ConfEngine.class);
        ConfInfoHelper.clearConfInfoCache();
    }

    private TeleVideoConfPreJoinFragmentV5 openPreJoin(String roomCode) {
        ModuleManager.getInstance().register(ConfEngine.class, new ConfEngine() {
            @Override
            public IConfSession getCurrentConf() {
                return null;
            }

            @Override
            public void newBlankConf(NewBlankConfRequest request, DDCallback<IConfSession> callback) {
                callback.onSuccess(session);
            }

            @Override
            public void activateConf(IConfSession confSession, DDCallback callback) {
                callback.onSuccess(null);
            }
        });
        ConfCreateNavigator.getInstance().navToPreJoinConfByRoomCode(app, roomCode);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<TeleVideoConfActivity> controller = Robolectric.buildActivity(TeleVideoConfActivity.class, intent).setup();
        return (TeleVideoConfPreJoinFragmentV5) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.primary);
    }

    private MoziConfInfoObjectImpl schedule() {
        JoinScheduleConfRequest request = new JoinScheduleConfRequest();
        request.confId = "weekly";
        request.calendarId = "42";
        MoziConfInfoObjectImpl[] out = new MoziConfInfoObjectImpl[1];
        MoziConfMgr.joinScheduledConf(request, new DDCallback<MoziConfInfoObjectImpl>() {
            @Override
            public void onSuccess(MoziConfInfoObjectImpl result) {
                out[0] = result;
            }

            @Override
            public void onFail(ConfError error) {
            }
        });
        return out[0];
    }

    @Test
    public void joinByRoomCodeFromThePreJoinPage() {
        MoziConfInfoObjectImpl scheduled = schedule();
        TeleVideoConfPreJoinFragmentV5 fragment = openPreJoin(scheduled.roomCode);
        EditText input = (EditText) ((android.view.ViewGroup) fragment.getView()).getChildAt(2);
        assertEquals(scheduled.roomCode, input.getText().toString());
        ((android.view.ViewGroup) fragment.getView()).getChildAt(7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, joins.size());
        assertEquals(scheduled.confId, joins.get(0).getConfId());
        Intent running = shadowOf(app).getNextStartedActivity();
        assertEquals(TeleVideoConfActivity.class.getName(), running.getComponent().getClassName());
    }

    private void joinWith(TeleVideoConfPreJoinFragmentV5 fragment, String roomCode) {
        android.view.ViewGroup page = (android.view.ViewGroup) fragment.getView();
        ((EditText) page.getChildAt(2)).setText(roomCode);
        page.getChildAt(7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnknownRoomCodeShowsTheServersReasonAndStaysOnThePage() {
        TeleVideoConfPreJoinFragmentV5 fragment = openPreJoin(null);
        joinWith(fragment, "999 9999 9999");
        assertEquals("conference not found", ShadowToast.getTextOfLatestToast());
        assertTrue(joins.isEmpty());
        assertTrue(!fragment.isLoading() && !fragment.requireActivity().isFinishing());
    }

    @Test
    public void aCodeWithoutDigitsIsRejectedWithoutALookup() {
        TeleVideoConfPreJoinFragmentV5 fragment = openPreJoin(null);
        joinWith(fragment, "abc");
        assertEquals(app.getString(RingtoneStringIds.dt_conf_pre_join_enter_room_code), ShadowToast.getTextOfLatestToast());
        assertNull(fragment.getPresenter().pendingRoomCode);
    }

    /**
     * The plugin's joinByRoomCode opens the pre-join page of a scheduled conference, reading Mic on and Camera on; Join:
     * the page tells "The camera was turned off" and reads Camera off; the conference runs on the page's own session
     * (its marker on it), with the mic open and the camera off, in the session, on the server and on the running page's
     * own row.
     */
    @Test
    public void theConferenceJoinedHasTheMicAndCameraItsPageShowed() {
        LauncherActivity home = SignIn.asUser("13900002501", "pw");
        MoziConfInfoObjectImpl scheduled = schedule();
        TelConfInterface.getInstance().joinByRoomCode(home, scheduled.roomCode, null, null);
        TeleVideoConfActivity pre = next(home, TeleVideoConfActivity.class);
        View page = pre.getWindow().getDecorView();
        shown(page, "Mic on");
        shown(page, "Camera on");
        TeleVideoConfPreJoinFragmentV5 fragment = (TeleVideoConfPreJoinFragmentV5) pre.getSupportFragmentManager().findFragmentById(android.R.id.primary);
        IConfSession prepared = fragment.getPresenter().confSession;
        finger(pre, ((android.view.ViewGroup) fragment.getView()).getChildAt(7));
        assertEquals("The camera was turned off", ShadowToast.getTextOfLatestToast());
        shown(page, "Camera off");
        TeleVideoConfActivity running = next(pre, TeleVideoConfActivity.class);

        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        assertSame(prepared, session);
        assertEquals("true", session.getLocalExtension().getString("KEY_PRE_JOIN_PAGE_CLICKED_JOINING"));
        assertEquals("mic true, camera false", "mic " + session.isMicOpen() + ", camera " + session.isCameraOpen());
        assertEquals("mic 2, camera 1, row Camera off", own(running));
    }

    /** The mic and camera the server holds for the user ("1" closed, "2" open) and the camera of the running page's own row. */
    private static String own(TeleVideoConfActivity running) {
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        long self = UserContext.getInstance().getCurrentUid();
        MoziConfUserModel held = ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getConfs().get(session.getConfId())
                .members.stream().filter(m -> Long.valueOf(self).equals(m.uid)).findFirst().get();
        ArrayList<View> names = new ArrayList<>();
        running.getWindow().getDecorView().findViewsWithText(names, "(me)", View.FIND_VIEWS_WITH_TEXT);
        View row = names.get(0);
        while (!(row instanceof MoziMemberListItemView)) {
            row = (View) row.getParent();
        }
        return "mic " + held.micStatus + ", camera " + held.cameraStatus + ", row " + ((TextView) row.findViewById(ViewIds.conf_member_list_item_camera)).getText();
    }

    /**
     * Bob's conference goes on with Dana in it from her phone after he leaves; he opens its room code: the pre-join page
     * reads Camera on. With the camera permission granted, each finger on Camera turns the label and the page's session
     * camera off, on and off again; Join: the conference runs with the camera off, in the session, on the server and on
     * his row.
     */
    @Test
    public void thePreJoinPagesCameraFollowsEachFingerAndJoinsAsShown() {
        LauncherActivity home = SignIn.asUser("13900002740", "pw");
        String roomCode = leftWhileAnotherStays(home, "Review", "13900002741");

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TelConfInterface.getInstance().joinByRoomCode(home, roomCode, null, null);
        TeleVideoConfActivity pre = next(home, TeleVideoConfActivity.class);
        View page = pre.getWindow().getDecorView();
        IConfSession session = ((TeleVideoConfPreJoinFragmentV5) pre.getSupportFragmentManager().findFragmentById(android.R.id.primary)).getPresenter().confSession;
        finger(pre, shown(page, "Camera on"));
        assertFalse(session.isCameraOpen());
        finger(pre, shown(page, "Camera off"));
        assertTrue(session.isCameraOpen());
        finger(pre, shown(page, "Camera on"));
        assertFalse(session.isCameraOpen());
        shown(page, "Camera off");
        finger(pre, shown(page, "Join"));
        TeleVideoConfActivity running = next(pre, TeleVideoConfActivity.class);

        assertSame(session, ConfEngine.getInstance().getCurrentConf());
        assertFalse(session.isCameraOpen());
        assertEquals("mic 2, camera 1, row Camera off", own(running));
    }

    /**
     * Ann opens the code of Bob's running "Retro" with the camera not yet allowed. A finger on Camera off asks for the
     * camera and the page waits; she refuses, and it stays off. The next finger asks again; she allows it, and the page
     * reads Camera on without another finger. Join: the conference runs with her camera on, on the server and on her row.
     */
    @Test
    public void aCameraTheUserAllowsTurnsOnAndOneSheRefusesStaysOff() {
        LauncherActivity home = SignIn.asUser("13900003500", "pw");
        String roomCode = leftWhileAnotherStays(home, "Retro", "13900003501");

        TelConfInterface.getInstance().navToJoinConfByCode(home, roomCode);
        TeleVideoConfActivity pre = next(home, TeleVideoConfActivity.class);
        View page = pre.getWindow().getDecorView();
        finger(pre, shown(page, "Camera on"));
        finger(pre, shown(page, "Camera off"));
        answers(pre, PackageManager.PERMISSION_DENIED);
        finger(pre, shown(page, "Camera off"));
        answers(pre, PackageManager.PERMISSION_GRANTED);
        finger(pre, shown(page, "Join"));

        assertEquals("mic 2, camera 2, row Camera", own(next(pre, TeleVideoConfActivity.class)));
    }

    /** The signed-in user makes a conference, another user joins it from her phone, and he leaves it; the answer is its room code. */
    private static String leftWhileAnotherStays(LauncherActivity home, String title, String other) {
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = title;
        TelConfInterface.getInstance().createConf(home, params, null);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).getNextStartedActivity();
        IConfSession created = ConfEngine.getInstance().getCurrentConf();
        String roomCode = created.getConfInfo().getConfInfoModel().roomCode;
        TeleVideoConfActivityTest.joinsOnTheServer(created.getConfId(), other);
        created.leave();
        shadowOf(Looper.getMainLooper()).idle();
        return roomCode;
    }

    /** The user answers the system's camera dialog, which the page opened: an allowed camera is granted, and the page hears the answer. */
    private void answers(TeleVideoConfActivity page, int result) {
        Intent dialog = shadowOf(page).getNextStartedActivityForResult().intent;
        String[] asked = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        shadowOf(page).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        shadowOf(Looper.getMainLooper()).idle();
        shown(page.getWindow().getDecorView(), result == PackageManager.PERMISSION_GRANTED ? "Camera on" : "Camera off");
    }
}
