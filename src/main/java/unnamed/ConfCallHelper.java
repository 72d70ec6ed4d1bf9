package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.util.Collections;

/** Calls a member into the conference, or stops calling them, through the session's control service. */
public final class ConfCallHelper {
    private ConfCallHelper() {
    }

    public static void inviteMember(IConfSession session, ConfMember member, DDCallback callback) {
        ControlService control = session == null ? null : session.getAPI(ControlService.class);
        if (control == null || member == null) {
            fail(callback);
            return;
        }
        control.inviteLegacy(new InviteRequest(Collections.singletonList(member.getUid())), callback);
    }

    /** Stops calling the member: the member being called is taken out of the conference. */
    public static void cancelCall(IConfSession session, ConfMember member, DDCallback callback) {
        ControlService control = session == null ? null : session.getAPI(ControlService.class);
        if (control == null || member == null) {
            fail(callback);
            return;
        }
        control.kickout(member.getAgent(), false, callback);
    }

    private static void fail(DDCallback callback) {
        if (callback != null) {
            callback.onFail(ConfError.stateError("no conference to call in"));
        }
    }
}
