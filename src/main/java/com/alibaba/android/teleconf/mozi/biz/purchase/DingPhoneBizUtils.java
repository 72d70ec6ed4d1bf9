package com.alibaba.android.teleconf.mozi.biz.purchase;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

import kotlin.Pair;

/** The conference's mic rules for a member on a phone call. */
public final class DingPhoneBizUtils {
    private DingPhoneBizUtils() {
    }

    /**
     * First: whether the conference lets members unmute themselves ("enableSelfUnmute" not "0");
     * second: whether it does not mute those joining ("joinMute" not "1"). No info allows both.
     */
    public static Pair<Boolean, Boolean> getMicStates(MoziConfInfoModel info) {
        if (info == null || info.extInfo == null) {
            return new Pair<>(true, true);
        }
        return new Pair<>(!"0".equals(info.extInfo.get("enableSelfUnmute")), !"1".equals(info.extInfo.get("joinMute")));
    }

    // member list
    /** Whether the member can be called by phone: an app user (not a phone or room-system member) who is not in the conference now. */
    public static boolean canPhoneCall(com.alibaba.android.mozisdk.conf.ConfMember member) {
        return member != null && !member.isSelf() && !member.isConfPstnUser() && !member.isSipUser()
                && member.getAttendState() != com.alibaba.android.mozisdk.conf.ConfMember.AttendState.Active;
    }

    /** Whether this device may call members by phone: a host, and the conference's licence includes phone invites. */
    public static boolean canSwitchToPhoneCall(com.alibaba.android.mozisdk.conf.IConfSession session) {
        return session != null && session.getSelf() != null && session.getSelf().isHost(true) && !lacksPhoneCallPrivilege(session);
    }

    /** Whether the conference's licence lacks phone invites. */
    public static boolean lacksPhoneCallPrivilege(com.alibaba.android.mozisdk.conf.IConfSession session) {
        return !unnamed.ConfFunctionChecker.isFunctionEnabled(session, ConfBizFunction.PstnInviteV2);
    }

    /** Why phone invites are not possible here; null for the default text. */
    public static String getNoPrivilegeMessage(com.alibaba.android.mozisdk.conf.IConfSession session) {
        return lacksPhoneCallPrivilege(session) ? unnamed.ResourceUtils.getString(unnamed.R.string.dt_conf_pstn_no_privilege) : null;
    }

    /** Tells the user why an invite failed. */
    public static void handleInviteError(com.alibaba.android.mozisdk.conf.IConfSession session, unnamed.ConfError error) {
        unnamed.ConfInfoHelper.showError(error, unnamed.RingtoneStringIds.dt_conf_video_member_status_join_failed);
    }
}
