package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.PermissionService;
import com.alibaba.android.mozisdk.conf.service.PermissionServiceImpl;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionUserModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziPermissionAppService;
import com.alibaba.android.mozisdk.utils.Filter;
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog;
import com.laiwang.idl.server.MoziPermissionServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/** A participant asks the host to turn on AI transcription: the host's dialog names them and accepting grants it on the permission server. */
@RunWith(RobolectricTestRunner.class)
public class AsrPermissionBehaviorTest {
    private static final String KEY = "ai_agent_summary_permission";
    private final AsrPermissionBehavior behavior = new AsrPermissionBehavior();
    private final PermissionServiceImpl permissions = new PermissionServiceImpl();
    private boolean hosting = true;
    private final ConfMember host = new ConfMember() {
        @Override
        public boolean isHost() {
            return hosting;
        }
    };
    private final ConfMember applicant = new ConfMember();
    private final IConfSession session = new IConfSession() {
        private final ValueExtension ext = new ValueExtension();
        private final ConfInfo info = new ConfInfo(null);
        public boolean isMicOpen() { return false; }
        public ValueExtension getLocalExtension() { return ext; }
        public String getConfId() { return "r1"; }
        public ConfInfo getConfInfo() { return info; }
        public ConfMember getSelf() { return host; }
        public List<ConfMember> getMemberList(Filter<ConfMember> filter) { return Collections.singletonList(applicant); }
        @SuppressWarnings("unchecked")
        public <T> T getAPI(Class<T> api) { return api == PermissionService.class ? (T) permissions : null; }
    };

    @After
    public void tearDown() {
        behavior.detach();
    }

    private ConfPushEvent apply(String uid) {
        return push(uid, 0);
    }

    private ConfPushEvent push(String uid, int state) {
        MoziPermissionInfoModel info = new MoziPermissionInfoModel();
        info.permissionKey = KEY;
        info.state = state;
        info.user = new MoziPermissionUserModel();
        info.user.userId = uid;
        ConfPushEvent.ConfPermissionPushEvent event = new ConfPushEvent.ConfPermissionPushEvent();
        event.eventType = 10;
        event.confId = "r1";
        event.permissionInfoList = Collections.singletonList(info);
        return event;
    }

    @Test
    public void hostAcceptsAnApplicant() {
        applicant.getAgent().userId = "u2";
        applicant.getAgent().userNick = "Ann";
        permissions.attachSession(RuntimeEnvironment.getApplication(), session);
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        behavior.attach(session);

        ConfPushEventDispatcher.getInstance().dispatchPushEvents(Collections.singletonList(apply("u2")));
        TeleCommonAlertDialog dialog = (TeleCommonAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(org.robolectric.Shadows.shadowOf(dialog).getTitle().toString().contains("Ann"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        MoziPermissionServer server = (MoziPermissionServer) ServiceLocator2.getService(MoziPermissionAppService.class);
        assertEquals("granted", server.getState("r1", "u2", KEY));
    }

    @Test
    public void aParticipantHearsTheHostDeclined() {
        hosting = false;
        behavior.attach(session);
        ConfPushEventDispatcher.getInstance().dispatchPushEvents(Collections.singletonList(push("1001", 3)));
        assertEquals(RuntimeEnvironment.getApplication().getString(RingtoneStringIds.dt_conf_host_reject_open_asr_tips),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
