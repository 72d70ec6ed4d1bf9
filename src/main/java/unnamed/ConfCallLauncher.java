package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.teleconf.operation.RequestType;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the plugin's calls and conferences through the conference navigator and call router:
 * one-to-one calls, VoIP and video conferences with users, joining by id or code, business calls,
 * and inviting users into the running conference.
 */
public final class ConfCallLauncher {
    private static final String TAG = "ConfCallLauncher";

    private ConfCallLauncher() {
    }

    /** One person to call, and how. */
    public static class CallParams {
        public final UserIdentityObject user;
        public boolean toPstn;
        public boolean toRobot;
        public String conversationId;

        public CallParams(UserIdentityObject user) {
            this.user = user;
        }
    }

    /** A user who is not signed in cannot call: the call is dropped with a log. */
    public static void handleNotLoggedIn(Context context) {
        LogWriter.log(TAG, "not logged in, call dropped");
    }

    /** True (busy, with a toast) when another conference or recording is in the way. */
    public static boolean hasConflictConf(Activity activity, RequestType type, List<UserIdentityObject> users) {
        if (CallRouter.getInstance().isCallingCheck(activity, type, users)) {
            ActivityUtils.showToastRes(ConfResIds.dt_conference_current_conf_ongoing);
            return true;
        }
        return false;
    }

    /** A voice talk with the one user. */
    public static void startCall(Context context, CallParams params) {
        if (params == null || params.user == null) {
            return;
        }
        CallRouter.getInstance().createACall(context, params.user, params.conversationId, false, null, null);
    }

    /** Lets the user start a conference with the chosen users. */
    public static void launchCallSelection(Context context, List<UserIdentityObject> users, String source) {
        ConfCreateNavigator.getInstance().navToCreateConfWithUsers(context, users, null, source);
    }

    /** Opens the conference the text names: its id, or with fromCode its room code, looked up as navToJoinConf does and joined. */
    public static void openConf(Context context, String conf, boolean fromCode) {
        if (conf == null || conf.isEmpty()) {
            return;
        }
        if (fromCode) {
            JoinParams params = new JoinParams();
            params.code = conf;
            params.directJoin = true;
            com.alibaba.dingtalk.telebase.TelConfInterface.getInstance().navToJoinConf(context, params);
            return;
        }
        ConfCreateNavigator.getInstance().navToConfById(context, conf);
    }

    /** A video talk with the user. */
    public static void openVideoTalk(Context context, long uid) {
        ConfCreateNavigator.getInstance().startSingleVideoTalk(context, uid, null);
    }

    /** A business call to the user from the business number. */
    public static void launchBizCall(Context context, Long uid, TelBizNumInfo numInfo, Bundle extras) {
        if (uid == null) {
            return;
        }
        CallRouter.getInstance().createBizCall(context, uid, numInfo, null);
    }

    /** A business call to the number: the dialer opens with it. */
    public static void launchBizCallById(Context context, String bizNumber, TelBizNumInfo numInfo, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bizNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A voice conference with the users. */
    public static void startVoipConf(Context context, List<UserIdentityObject> users, Bundle params) {
        ConfCreateNavigator.getInstance().navToAudioConfWithUsers(context, users, params);
    }

    /** A video conference with the users. */
    public static void startVideoConf(Context context, List<UserIdentityObject> users, Bundle params) {
        ConfCreateNavigator.getInstance().navToCreateVideoConfWithUsers(context, users, params);
    }

    /** A conference with the users, started from the conversation (may be null). */
    public static void startConfCall(Activity activity, List<UserIdentityObject> users, String conversationId) {
        Bundle bundle = new Bundle();
        bundle.putString("conversation_id", conversationId);
        ConfCreateNavigator.getInstance().navToCreateConfWithUsers(activity, users, bundle, "video_conf");
    }

    /** Invites the users into the running conference; nothing happens when none runs. */
    public static void inviteUsers(Context context, List<UserIdentityObject> users, Bundle extras) {
        inviteUsersWithExtras(context, users, extras);
    }

    public static void inviteUsersWithExtras(Context context, List<UserIdentityObject> users, Bundle extras) {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session == null || users == null || users.isEmpty()) {
            return;
        }
        ControlService controlService = session.getAPI(ControlService.class);
        if (controlService == null) {
            return;
        }
        List<String> uids = new ArrayList<>();
        for (UserIdentityObject user : users) {
            if (user != null) {
                uids.add(String.valueOf(user.uid));
            }
        }
        controlService.inviteLegacy(new InviteRequest(uids), null);
    }
}
