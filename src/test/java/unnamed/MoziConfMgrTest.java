/*
 * Tests MoziConfMgr's static entry points. Joining a scheduled conference yields a room code;
 * looking that code up returns the same conference and caches its info model in ConfInfoHelper,
 * while bad lookups report error codes through the callback. Leaving is checked against a
 * ConfEngine registered in ModuleManager whose current session only records leave calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.request.JoinScheduleConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;
import com.alibaba.wukong.Callback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Joining by schedule and room code through the registered conference server, and leaving. */
@RunWith(RobolectricTestRunner.class)
public class MoziConfMgrTest {
    /**
     * Collects what roomCallback receives, in arrival order: a conference object on success or the
     * error code string on failure.
     */
    private final List<Object> results = new ArrayList<>();

    @After
    public void tearDown() {
        // The engine registration and the cached conference info are process-wide, so both are
        // cleared after each test.
        ModuleManager.getInstance().unregister(ConfEngine.class);
        ConfInfoHelper.clearConfInfoCache();
    }

    private final Callback<MoziConfInfoObjectImpl> roomCallback = new Callback<MoziConfInfoObjectImpl>() {
        @Override
        public void onSuccess(MoziConfInfoObjectImpl result) {
            results.add(result);
        }

        @Override
        public void onException(String code, String reason) {
            results.add(code);
        }
    };

    /**
     * Joins conference weekly in calendar 42 with an optional password and returns what the
     * callback got. The one-element array lets the anonymous class write the result, which stays
     * null unless the callback runs before joinScheduledConf returns.
     */
    private MoziConfInfoObjectImpl schedule(String password) {
        JoinScheduleConfRequest request = new JoinScheduleConfRequest();
        request.confId = "weekly";
        request.calendarId = "42";
        request.password = password;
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
    public void joinScheduledThenByRoomCode() {
        MoziConfInfoObjectImpl scheduled = schedule(null);
        JoinByRoomRequest join = new JoinByRoomRequest();
        join.roomCode = scheduled.roomCode;
        MoziConfMgr.getConfInfoByRoomCode(join, roomCallback);
        MoziConfInfoObjectImpl joined = (MoziConfInfoObjectImpl) results.get(0);
        assertEquals(scheduled.confId, joined.confId);
        // A successful room lookup carries result code 200 and leaves the conference's info model
        // cached.
        assertEquals(Integer.valueOf(200), joined.resultCode);
        assertEquals(scheduled.confId, ConfInfoHelper.getCachedConfInfoModel().conferenceId);
    }

    @Test
    public void roomCodeErrors() {
        // A request with no room code fails with INVALID_PARAMS, which lands first in results.
        MoziConfMgr.getConfInfoByRoomCode(new JoinByRoomRequest(), roomCallback);
        JoinByRoomRequest wrongPassword = new JoinByRoomRequest();
        wrongPassword.roomCode = schedule("1234").roomCode;
        wrongPassword.password = "0000";
        MoziConfMgr.getConfInfoByRoomCode(wrongPassword, roomCallback);
        assertEquals(ErrorCodes.INVALID_PARAMS, results.get(0));
        // A wrong password for a code that needs 1234 fails with code 50532, and neither failure
        // leaves conference info cached.
        assertEquals("50532", results.get(1));
        assertNull(ConfInfoHelper.getConfInfoCache());
    }

    @Test
    public void leaveOnlyTheRunningConference() {
        List<String> left = new ArrayList<>();
        IConfSession session = new IConfSession() {
            public boolean isMicOpen() { return false; }
            public ValueExtension getLocalExtension() { return new ValueExtension(); }
            public String getConfId() { return "conf-1"; }
            public ConfState getState() { return ConfState.Running; }
            public void leave() { left.add(getConfId()); }
        };
        ModuleManager.getInstance().register(ConfEngine.class, new ConfEngine() {
            @Override
            public IConfSession getCurrentConf() {
                return session;
            }
        });
        ConfListener other = new ConfListener();
        other.confId = "conf-2";
        // conf-2 is not the running session's id, so this call must not leave it.
        MoziConfMgr.leaveConf(other);
        ConfListener mine = new ConfListener();
        mine.confId = "conf-1";
        MoziConfMgr.leaveConf(mine);
        // Any leave posted to the main looper runs here, before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, left.size());
        assertTrue(left.contains("conf-1"));
    }
}
