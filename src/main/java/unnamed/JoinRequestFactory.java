/*
 * Turns the conference screens' intents into the engine's join and create requests, and gathers
 * the small steps a join flow takes around them: a network check, telling a join's listener the
 * outcome, marking a busy-check bundle, and leaving a session before joining again. fromIntent
 * starts from buildJoinRequest, so both join paths share the fields that method sets.
 * rejoinConfSession always calls releaseSession on a non-null session before it asks the
 * ConfEngine singleton for a new join, whose failure is shown through ConfInfoHelper. The class
 * keeps no state between calls.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;

import java.util.HashMap;

/**
 * Builds the engine's create and join requests from the screens' intents, and tells a join's listener how it ended.
 */
public final class JoinRequestFactory {
    private JoinRequestFactory() {
    }

    /**
     * exParams is copied into a new HashMap, so later changes to the intent's map do not reach the
     * request; when exParams is null, setAttributes is never called and the request keeps whatever
     * attributes it started with.
     */
    public static JoinConfRequest buildJoinRequest(JoinConfIntent intent) {
        JoinConfRequest request = new JoinConfRequest(intent.confId);
        request.setCalendarScheduleId(intent.calendarScheduleId);
        request.setLinkId(intent.linkId);
        if (intent.exParams != null) {
            request.setAttributes(new HashMap<>(intent.exParams));
        }
        request.setExtInfo(intent.extInfo);
        request.setBizType(intent.bizType);
        return request;
    }

    public static CreateConfRequest buildCreateRequest(CreateConfIntent intent) {
        CreateConfRequest request = new CreateConfRequest();
        request.confTitle = intent.confTitle;
        request.extInfo = intent.extInfo;
        request.bizType = intent.bizType;
        request.mode = intent.rtcMode;
        // The conversation id goes into extInfo under "chat_conversation_id" only when it is
        // non-empty, so null and "" both leave that key out.
        if (!TextUtils.isEmpty(intent.fromCid)) {
            request.putExtInfo("chat_conversation_id", intent.fromCid);
        }
        if (intent.calleeList != null) {
            // Each Long uid becomes its decimal text, e.g. 12345L gives "12345"; because uid is a
            // boxed Long, a null entry goes through String.valueOf(Object) and becomes "null".
            for (Long uid : intent.calleeList) {
                request.calleeList.add(String.valueOf(uid));
            }
        }
        return request;
    }

    /** Whether a network is connected; tells the user when none is. */
    public static boolean checkNetwork(Context context, String bizType) {
        // bizType plays no part here; with no network the user sees the timeout text and false
        // comes back.
        if (NetworkUtils.isNetworkAvailable()) {
            return true;
        }
        ToastNotifier.getInstance().commonNotify(RingtoneStringIds.dt_error_lwp_timeout);
        return false;
    }

    public static void notifyJoinSuccess(IApiEventListener listener, String confId) {
        if (listener != null) {
            // A null listener is skipped; on success the listener receives only the conference id.
            listener.onDataReceived(confId);
        }
    }

    public static void notifyJoinFailure(IApiEventListener listener, String code, String reason) {
        if (listener != null) {
            // The code and reason reach the listener exactly as given.
            listener.onException(code, reason);
        }
    }

    /** Marks the busy check as one made for a join. */
    public static void prepareBundle(Bundle bundle) {
        // The bundle must be non-null, or this line throws NullPointerException.
        bundle.putBoolean("conf_join_check", true);
    }

    /** Leaves the session the engine still holds. */
    public static void releaseSession(IConfSession session) {
        // The session must be non-null; rejoinConfSession checks this before calling.
        session.leave();
    }

    /** Leaves the session and joins its conference again. */
    public static void rejoinConfSession(String confId, IConfSession session, int reason, long delay, String source, boolean silent) {
        // reason, delay, source and silent are not read: the rejoin starts at once, and its
        // request carries only confId, so the earlier join's schedule, link, attributes and
        // password are not sent again.
        if (session != null) {
            releaseSession(session);
        }
        ConfEngine.getInstance().joinConf(new JoinConfRequest(confId), new DDCallback<IConfSession>() {
            @Override
            public void onSuccess(IConfSession result) {
            }

            @Override
            public void onFail(ConfError error) {
                ConfInfoHelper.showError(error, RingtoneStringIds.conf_txt_join_video_conf_fail);
            }
        });
    }

    // pre-join
    /** The join request of the intent (as buildJoinRequest) with its title, schedule, caller, password and mic, camera and sound choices. */
    public static JoinConfRequest fromIntent(JoinConfIntent intent) {
        // buildJoinRequest runs first so the shared fields are set, then the pre-join fields are
        // added; the camera and mic flags are inverted, e.g. closeCamera true gives
        // setCameraOpen(false).
        JoinConfRequest request = buildJoinRequest(intent);
        request.setConfTitle(intent.confTitle);
        request.setLogicConfId(intent.logicConfId);
        request.setCallerId(intent.callerId);
        request.setPassword(intent.password);
        request.setMultiClientJoin(intent.multiClientJoin);
        request.getPreset().setCameraOpen(!intent.closeCamera);
        request.getPreset().setMicOpen(!intent.closeMic);
        request.getPreset().setAudioType(intent.audioType);
        return request;
    }
}
