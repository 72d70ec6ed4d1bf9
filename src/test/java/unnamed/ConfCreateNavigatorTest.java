/*
 * Registers a hand-made ConfEngine with ModuleManager so that ConfCreateNavigator runs against it,
 * then reads the intents it starts from the application's shadow. The engine's createConf either
 * fails with createError or makes the shared session current and succeeds. getJoinConfInfo returns
 * whatever join info the test passed in. The tests cover the create screen, a 1:1 talk marking the
 * session ready, a join that asks for the waiting room, and a failed 1:1 talk that only shows a
 * toast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Creating, 1:1 talks and joining through the conference navigator, against an engine made here. */
@RunWith(RobolectricTestRunner.class)
public class ConfCreateNavigatorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private IConfSession current;
    /**
     * Null unless a test sets it; when set, createConf fails with it instead of making the session
     * current.
     */
    private ConfError createError;

    /**
     * One session object serves every call, and its own ValueExtension lets a test read back
     * values the navigator stores on it.
     */
    private final IConfSession session = new IConfSession() {
        private final ValueExtension ext = new ValueExtension();
        public boolean isMicOpen() { return false; }
        public ValueExtension getLocalExtension() { return ext; }
        public String getConfId() { return "talk-1"; }
    };

    /**
     * Must run before the navigator is used; the engine reads current and createError when called,
     * not when registered.
     */
    private void registerEngine(MoziGetJoinInfoResultModel joinInfo) {
        ModuleManager.getInstance().register(ConfEngine.class, new ConfEngine() {
            @Override
            public IConfSession getCurrentConf() {
                return current;
            }

            @Override
            public void createConf(CreateConfRequest request, DDCallback<IConfSession> callback) {
                if (createError != null) {
                    callback.onFail(createError);
                } else {
                    // current is set before the callback, so getCurrentConf already returns the
                    // session when success arrives.
                    current = session;
                    callback.onSuccess(session);
                }
            }

            @Override
            public void getJoinConfInfo(String confId, DDCallback<MoziGetJoinInfoResultModel> callback) {
                callback.onSuccess(joinInfo);
            }
        });
    }

    @After
    public void tearDown() {
        ModuleManager.getInstance().unregister(ConfEngine.class);
    }

    /**
     * Pops the next intent started on the application, or returns null if none was started.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void createVideoConfThenOneToOneTalkOpenTheConfScreen() {
        registerEngine(null);
        ConfCreateNavigator.getInstance().navToCreateVideoConf(app, "home");
        // The create request travels as a serialized CreateConfIntent under EXTRA_CREATE.
        CreateConfIntent create = (CreateConfIntent) next().getSerializableExtra(TeleVideoConfActivity.EXTRA_CREATE);
        assertTrue(create.needPreCreate);
        assertEquals("home", create.startSource);

        // The 1:1 talk creates a conference through the engine and then opens
        // TeleVideoConfActivity.
        ConfCreateNavigator.getInstance().startSingleVideoTalk(app, 42L, "Bob");
        Intent running = next();
        assertEquals(TeleVideoConfActivity.class.getName(), running.getComponent().getClassName());
        // The navigator sets ready_to_make_call to 1 in the session's local extension.
        assertEquals("1", session.getLocalExtension().getValue("ready_to_make_call"));
    }

    @Test
    public void joinByIdGoesToTheWaitingRoomTheConfAsksFor() {
        MoziGetJoinInfoResultModel joinInfo = new MoziGetJoinInfoResultModel();
        joinInfo.confInfo = new MoziConfInfoModel();
        joinInfo.confInfo.conferenceId = "weekly";
        // The test expects needWaitingRoom to be true when the join info's extInfo has waitingRoom
        // set to 1.
        joinInfo.confInfo.extInfo = Collections.singletonMap("waitingRoom", "1");
        registerEngine(joinInfo);
        ConfCreateNavigator.getInstance().navToConfById(app, "weekly");
        JoinConfIntent join = (JoinConfIntent) next().getSerializableExtra(TeleVideoConfActivity.EXTRA_JOIN);
        assertEquals("weekly", join.confId);
        assertTrue(join.needWaitingRoom);
    }

    @Test
    public void oneToOneTalkTimeoutIsToldAndOpensNothing() {
        // Error code 50413 makes createConf fail, and the test expects the timeout toast for it.
        createError = ConfError.create("50413", "server busy");
        registerEngine(null);
        ConfCreateNavigator.getInstance().startSingleVideoTalk(app, 42L, "Bob");
        // No activity is started when the talk fails.
        assertNull(next());
        assertEquals(app.getString(RingtoneStringIds.dt_error_lwp_timeout), ShadowToast.getTextOfLatestToast());
    }
}
