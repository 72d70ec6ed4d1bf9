package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.utils.DDCallback;

/** Whether members may be called in, and calling one by phone instead. */
public final class ConfInviteHelper {
    private ConfInviteHelper() {
    }

    /** Whether the conference forbids calling members in ("inviteDisabled" "1" in its ext info). */
    public static boolean isInviteDisabled(IConfSession session) {
        com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel info = session == null || session.getConfInfo() == null ? null : session.getConfInfo().getConfInfoModel();
        return info != null && info.extInfo != null && "1".equals(info.extInfo.get("inviteDisabled"));
    }

    /** Whether the member cannot be called in: a room system or one of the user's own other devices. */
    public static boolean isMemberInviteDisabled(IConfSession session, ConfMember member) {
        return member == null || member.isSelfOtherDevice() || member.isSipUser();
    }

    /** Stops the invite (and says why) when calling in is forbidden for the member. */
    public static boolean interceptInvite(IConfSession session, ConfMember member, Context context) {
        if (isInviteDisabled(session) || isMemberInviteDisabled(session, member)) {
            ToastNotifier.getInstance().commonNotify(StringIds.dt_conf_privilege_not_opened);
            return true;
        }
        return false;
    }

    /** Calls the request's member by phone instead of in the app. */
    public static void switchToPhoneCall(IConfSession session, PhoneCallRequest request, DDCallback callback) {
        ControlService control = session == null ? null : session.getAPI(ControlService.class);
        if (control == null || request == null) {
            if (callback != null) {
                callback.onFail(ConfError.stateError("no conference to call in"));
            }
            return;
        }
        PstnInviteRequest pstn = new PstnInviteRequest();
        pstn.getInvitees().add(new PstnInvitee(request.target.uid));
        control.pstnInvite(pstn, callback);
    }

    // teleconf plugin
    /** Invites the request's users into the running conference. */
    public static void invite(IConfSession session, InviteRequest request, DDCallback callback) {
        ControlService control = session == null ? null : session.getAPI(ControlService.class);
        if (control == null) {
            if (callback != null) {
                callback.onFail(ConfError.stateError("no conference to invite into"));
            }
            return;
        }
        control.inviteLegacy(request, callback);
    }
}
