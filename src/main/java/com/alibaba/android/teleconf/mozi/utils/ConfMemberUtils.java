package com.alibaba.android.teleconf.mozi.utils;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** Rules of the member list: who may manage members, who is being called, which rows offer an invite. */
public final class ConfMemberUtils {
    private ConfMemberUtils() {
    }

    /** Whether this device's member may manage the others: a host (or co-host). */
    public static boolean canManageMembers(IConfSession session) {
        return session != null && session.getSelf() != null && session.getSelf().isHost(true);
    }

    /** Whether the member is being called into the conference now. */
    public static boolean isCalling(IConfSession session, ConfMember member) {
        return member != null && member.getAttendState() == ConfMember.AttendState.Inviting;
    }

    /** Whether the member is a meeting-room system (an MCU, "mcu" user type). */
    public static boolean isMcu(ConfMember member) {
        return member != null && "mcu".equals(member.getAgent().userType);
    }

    /** Whether the row offers to call the member in: a manager sees it for members who left or turned the call down. */
    public static boolean shouldShowInvite(IConfSession session, ConfMember member) {
        if (!canManageMembers(session) || member == null || member.isSelf()) {
            return false;
        }
        ConfMember.AttendState state = member.getAttendState();
        return state == ConfMember.AttendState.Left || state == ConfMember.AttendState.InviteFailed;
    }

    // teleconf plugin
    /** The current conference's members: "confId", "count" and their "uids"; empty when no conference runs. */
    public static java.util.Map<String, Object> getMemberInfo() {
        java.util.Map<String, Object> info = new java.util.HashMap<>();
        IConfSession session = com.alibaba.android.mozisdk.ConfEngine.getInstance().getCurrentSession();
        if (session == null) {
            return info;
        }
        java.util.List<String> uids = new java.util.ArrayList<>();
        for (ConfMember member : session.getMemberList(null)) {
            uids.add(member.getUid());
        }
        info.put("confId", session.getConfId());
        info.put("count", uids.size());
        info.put("uids", uids);
        return info;
    }
}
