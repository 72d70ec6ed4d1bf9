/*
 * Runs an AI transcription permission request through a live conference page. Each test creates a
 * conference from the launcher with callee 2002, builds the TeleVideoConfActivity that the
 * launcher started, and then dispatches permission push events built by push(). A pushed request
 * shows the host a TeleCommonAlertDialog; accepting it stores "granted" on MoziPermissionServer,
 * and a later push for the same user with state 2 closes the dialog. Each test destroys the page
 * and terminates the session at the end, so no conference is left running for the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionUserModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziPermissionAppService;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.laiwang.idl.server.MoziPermissionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** A participant asks the host to turn on AI transcription: the running page's behaviour shows the host a dialog, and accepting grants it on the permission server. */
@RunWith(RobolectricTestRunner.class)
public class AsrPermissionBehaviorTest {
    /**
     * The same key goes into every pushed permission info and is used to read the server state
     * back.
     */
    private static final String KEY = "ai_agent_summary_permission";

    /**
     * Builds a permission push with one info item for KEY, the given user and state, with
     * eventType 10; the tests send state 0 for a new request.
     */
    private ConfPushEvent push(String confId, String uid, int state) {
        MoziPermissionInfoModel info = new MoziPermissionInfoModel();
        info.permissionKey = KEY;
        info.state = state;
        info.user = new MoziPermissionUserModel();
        info.user.userId = uid;
        ConfPushEvent.ConfPermissionPushEvent event = new ConfPushEvent.ConfPermissionPushEvent();
        event.eventType = 10;
        event.confId = confId;
        event.permissionInfoList = Collections.singletonList(info);
        return event;
    }

    @Test
    public void hostAcceptsAnApplicant() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ConfCreateParams params = new ConfCreateParams();
        // Callee 2002 is the same user the pushes name as "2002".
        params.calleeList.add(2002L);
        TelConfInterface.getInstance().createConf(launcher, params, null);
        // The idle runs work queued by createConf, so the current conf and the started intent
        // exist before they are read.
        ShadowLooper.idleMainLooper();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        // The page is built from the intent the launcher started, and it is the page whose
        // behaviour shows the host dialog.
        ActivityController<TeleVideoConfActivity> page = Robolectric.buildActivity(TeleVideoConfActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();

        // the conference server pushes the callee's request
        ConfPushEventDispatcher.getInstance().dispatchPushEvents(Collections.singletonList(push(session.getConfId(), "2002", 0)));
        // The cast throws ClassCastException if the latest dialog is of any other type.
        TeleCommonAlertDialog dialog = (TeleCommonAlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The service is cast to the server so its stored permission state can be read.
        MoziPermissionServer server = (MoziPermissionServer) ServiceLocator2.getService(MoziPermissionAppService.class);
        assertEquals("granted", server.getState(session.getConfId(), "2002", KEY));
        // once the page is closed its behaviour hears no more requests
        page.destroy();
        ConfPushEventDispatcher.getInstance().dispatchPushEvents(Collections.singletonList(push(session.getConfId(), "2003", 0)));
        // Same-instance check: the latest dialog is still the first one, so no new dialog was
        // created for 2003.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        // Ends the conference this test created.
        session.terminate(10004);
    }

    @Test
    public void requestAnsweredElsewhereClosesTheHostsDialog() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ConfCreateParams params = new ConfCreateParams();
        params.calleeList.add(2002L);
        TelConfInterface.getInstance().createConf(launcher, params, null);
        ShadowLooper.idleMainLooper();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        ActivityController<TeleVideoConfActivity> page = Robolectric.buildActivity(TeleVideoConfActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();

        // State 0: a new request from 2002 opens the host's dialog.
        ConfPushEventDispatcher.getInstance().dispatchPushEvents(Collections.singletonList(push(session.getConfId(), "2002", 0)));
        TeleCommonAlertDialog dialog = (TeleCommonAlertDialog) ShadowDialog.getLatestDialog();
        // the request is granted by another host, so this host's dialog goes away
        ConfPushEventDispatcher.getInstance().dispatchPushEvents(Collections.singletonList(push(session.getConfId(), "2002", 2)));
        assertFalse(dialog.isShowing());
        // Destroying the page and ending the session leave no conference behind.
        page.destroy();
        session.terminate(10004);
    }
}
