/*
 * Turns conference milestones and host actions into log lines. Every public method builds an event
 * text from its arguments and hands it to the private track, which appends the session's
 * conference id and writes one info entry under the ConfTracker tag through DDLog. No state is
 * kept between calls, so the methods can be called in any order. The request objects passed to the
 * create and join callbacks are accepted but not written to the log.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.utils.DDLog;

/**
 * Tracks the conference's milestones (e.g. the stream mixed) to the log with their conference.
 */
public final class ConfTracker {
    /**
     * The single instance is created eagerly, and getInstance and get both return it.
     */
    private static final ConfTracker INSTANCE = new ConfTracker();

    private ConfTracker() {
    }

    public static ConfTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Logs "mix_stream_success conf=<id>". The matching failure callback differs only in its event
     * name.
     */
    public void onMixStreamSuccess(IConfSession session) {
        track("mix_stream_success", session);
    }

    public void onMixStreamFail(IConfSession session) {
        track("mix_stream_fail", session);
    }

    /**
     * Calls request.getUids() directly, so a null request throws a NullPointerException before
     * anything is logged; the legacy variant below behaves the same way. The uid collection
     * appears in its toString form.
     */
    public void trackInvite(IConfSession session, ConfInviteRequest request) {
        track("invite " + request.getUids(), session);
    }

    public void trackInviteLegacy(IConfSession session, InviteRequest request) {
        track("invite_legacy " + request.getUids(), session);
    }

    public void trackAddMembersResult(IConfSession session, String code, String message) {
        track("add_members_result " + code + " " + message, session);
    }

    /**
     * A null user throws here, as it does in every other method that reads user.userId except
     * trackFocus. For example, user "u1" in conference "c9" logs "kickout u1 conf=c9".
     */
    public void trackKickout(IConfSession session, UserAgent user) {
        track("kickout " + user.userId, session);
    }

    /**
     * For example, mute=false for user "u2" gives "unmute u2 conf=<id>".
     */
    public void trackMute(IConfSession session, UserAgent user, boolean mute) {
        track((mute ? "mute " : "unmute ") + user.userId, session);
    }

    public void trackMuteAll(IConfSession session, boolean force) {
        track("mute_all force=" + force, session);
    }

    public void trackUnMuteAll(IConfSession session) {
        track("unmute_all", session);
    }

    public void trackSetCohost(IConfSession session, UserAgent user) {
        track("set_cohost " + user.userId, session);
    }

    public void trackRemoveCohost(IConfSession session, UserAgent user) {
        track("remove_cohost " + user.userId, session);
    }

    public void trackCohostChange(IConfSession session, UserAgent user) {
        track("cohost_change " + user.userId, session);
    }

    public void trackTransferHost(IConfSession session, UserAgent user) {
        track("transfer_host " + user.userId, session);
    }

    /** A null user is an unfocus. */
    public void trackFocus(IConfSession session, UserAgent user) {
        // The null check lets callers report the end of a focus with the same method.
        track(user == null ? "unfocus" : "focus " + user.userId, session);
    }

    public void trackToggleOthersCamera(IConfSession session, UserAgent user, boolean enable) {
        track((enable ? "open_camera " : "close_camera ") + user.userId, session);
    }

    public void trackUpdateLockStatus(IConfSession session, boolean lock) {
        track("update_lock lock=" + lock, session);
    }

    public void trackUpdateLockSuccess(IConfSession session, boolean lock) {
        track("update_lock_success lock=" + lock, session);
    }

    public void trackUpdateLockFail(IConfSession session, boolean lock) {
        track("update_lock_fail lock=" + lock, session);
    }

    public void trackUpdateNickLockStatus(IConfSession session, boolean lock) {
        track("update_nick_lock lock=" + lock, session);
    }

    public void trackEnableUnmuteSelf(IConfSession session, boolean enable) {
        track("enable_unmute_self " + enable, session);
    }

    public void trackEnableScreenShare(IConfSession session, boolean enable) {
        track("enable_screen_share " + enable, session);
    }

    public void trackSetConfInternal(IConfSession session) {
        track("set_conf_internal", session);
    }

    public void trackCancelConfInternal(IConfSession session) {
        track("cancel_conf_internal", session);
    }

    public void trackUpdateConfExtensionFail(IConfSession session, String key) {
        track("update_conf_extension_fail " + key, session);
    }

    /**
     * A null session is allowed and is written as "conf=null"; otherwise the id comes from
     * session.getConfId().
     */
    private void track(String event, IConfSession session) {
        DDLog.info("ConfTracker", event + " conf=" + (session == null ? null : session.getConfId()));
    }

    // engine
    public void onCreateStart(IConfSession session, com.alibaba.android.mozisdk.request.CreateConfRequest request) {
        // Logs "create_start", which differs from the "create_conf_start" written by
        // onCreateConfStart, so the two sources stay apart in the log.
        track("create_start", session);
    }

    public void onCreateSuccess(IConfSession session, com.alibaba.android.mozisdk.request.CreateConfRequest request) {
        track("create_success", session);
    }

    public void onCreateFail(IConfSession session, com.alibaba.android.mozisdk.request.CreateConfRequest request, ConfError error) {
        // The error text comes from ConfError.describe, so what a null error prints is decided by
        // that method.
        track("create_fail " + ConfError.describe(error), session);
    }

    // session
    /** As getInstance. */
    public static ConfTracker get() {
        return INSTANCE;
    }

    public void onAccept(IConfSession session, AcceptOptions options) {
        track("accept", session);
    }

    public void onAppJoinStart(IConfSession session, com.alibaba.android.mozisdk.request.JoinConfRequest request) {
        track("app_join_start", session);
    }

    public void onAppJoinSuccess(IConfSession session) {
        track("app_join_success", session);
    }

    public void onAppJoinFail(IConfSession session, ConfError error) {
        track("app_join_fail " + ConfError.describe(error), session);
    }

    /**
     * The end code is written as a plain number; for example, 3 gives "close_conf 3 conf=<id>".
     */
    public void onCloseConf(IConfSession session, int endCode) {
        track("close_conf " + endCode, session);
    }

    public void onCreateConfStart(IConfSession session, com.alibaba.android.mozisdk.request.CreateConfRequest request) {
        track("create_conf_start", session);
    }

    public void onCreateConfSuccess(IConfSession session, com.alibaba.android.mozisdk.request.CreateConfRequest request) {
        track("create_conf_success", session);
    }

    public void onCreateConfFail(IConfSession session, com.alibaba.android.mozisdk.request.CreateConfRequest request, ConfError error) {
        track("create_conf_fail " + ConfError.describe(error), session);
    }

    public void onGetAccessInfoStart(IConfSession session) {
        track("access_info_start", session);
    }

    public void onGetAccessInfoSuccess(IConfSession session) {
        track("access_info_success", session);
    }

    public void onGetAccessInfoFail(IConfSession session, ConfError error) {
        track("access_info_fail " + ConfError.describe(error), session);
    }

    public void onJoinFail(IConfSession session, int endCode, String reason) {
        track("join_fail " + endCode + " " + reason, session);
    }

    /**
     * toServer picks the suffix: true gives "leave <code> server" and false gives "leave <code>
     * local".
     */
    public void onLeave(IConfSession session, int code, boolean toServer) {
        track("leave " + code + (toServer ? " server" : " local"), session);
    }

    public void onMcsJoinFail(IConfSession session, ConfError error) {
        track("mcs_join_fail " + ConfError.describe(error), session);
    }

    public void onMcsEvent(IConfSession session, int code, java.util.Map<String, String> extras) {
        // A null map adds nothing. Otherwise the map's own toString follows the code after a
        // space; for example, code 7 with {a=b} gives "mcs_event 7 {a=b}".
        track("mcs_event " + code + (extras == null ? "" : " " + extras), session);
    }

    /** As onMcsEvent. */
    public void recordEvent(IConfSession session, int code, java.util.Map<String, String> extras) {
        // Delegates so that both names write identical lines.
        onMcsEvent(session, code, extras);
    }

    public void onPublishSuccess(IConfSession session) {
        track("publish_success", session);
    }

    public void onPublishFail(IConfSession session) {
        track("publish_fail", session);
    }

    public void onSwitchCamera(IConfSession session, boolean front) {
        track("switch_camera " + (front ? "front" : "back"), session);
    }

    /** As onSwitchCamera. */
    public void recordSwitchCameraFacing(IConfSession session, boolean front) {
        onSwitchCamera(session, front);
    }

    public void recordCameraToggle(IConfSession session, boolean open, com.alibaba.android.mozisdk.conf.ConfMember.StateCause cause) {
        // The cause is appended through string conversion, so a null cause shows as "null".
        track("camera " + (open ? "open" : "close") + " " + cause, session);
    }

    public void trackReject(IConfSession session, RejectReason reason) {
        // The description is appended with no space after "reject", so any separator has to come
        // from RejectReason.describe.
        track("reject" + RejectReason.describe(reason), session);
    }

    public void trackStreamAdded(IConfSession session, String videoType, String origin) {
        // For example, videoType "screen" and origin "remote" log "stream_added screen from remote
        // conf=<id>".
        track("stream_added " + videoType + " from " + origin, session);
    }
}
