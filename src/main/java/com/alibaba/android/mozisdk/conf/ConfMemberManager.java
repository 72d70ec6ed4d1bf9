package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.utils.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MemberListUtils;

/**
 * The members a conference session keeps: this device's own member first, then the others as the
 * server lists them, with who called and who invited, and the listeners told of each change.
 */
public class ConfMemberManager {
    private IConfSession session;
    private final List<ConfMember> members = new CopyOnWriteArrayList<>();
    private final List<IConfSession.MemberListener> memberListeners = new CopyOnWriteArrayList<>();
    private final List<IConfSession.BatchMemberListener> batchListeners = new CopyOnWriteArrayList<>();
    private final List<IConfSession.SyncConfInfoListener> syncListeners = new CopyOnWriteArrayList<>();
    private ConfMember caller;
    private ConfMember inviter;

    public ConfMemberManager(IConfSession session) {
        this.session = session;
        ConfMember self = new ConfMember.Builder(session).uid(MemberListUtils.getMyUserId()).build();
        self.self = true;
        members.add(self);
    }

    /** How many members are in the conference now. */
    public int getMemberCount() {
        return members.size();
    }

    /** Starts a batch of member changes (each change is still told at once). */
    public void beginBatch() {
    }

    /** Ends the batch begun with beginBatch(). */
    public void endBatch() {
    }

    public void bindSession(IConfSession session) {
        this.session = session;
    }

    public ConfMember getSelf() {
        for (ConfMember member : members) {
            if (member.isSelf()) {
                return member;
            }
        }
        return null;
    }

    /** The first member that is not this device's own; null when alone. */
    public ConfMember getRemoteMember() {
        for (ConfMember member : members) {
            if (!member.isSelf()) {
                return member;
            }
        }
        return null;
    }

    public List<ConfMember> getMembers() {
        return new ArrayList<>(members);
    }

    /** The members the filter keeps (all with no filter). */
    public List<ConfMember> getMemberList(Filter<ConfMember> filter) {
        List<ConfMember> list = new ArrayList<>();
        for (ConfMember member : members) {
            if (filter == null || filter.filter(member)) {
                list.add(member);
            }
        }
        return list;
    }

    public ConfMember findMember(Filter<ConfMember> filter) {
        for (ConfMember member : members) {
            if (filter == null || filter.filter(member)) {
                return member;
            }
        }
        return null;
    }

    /** The member with the user id (on the device, when one is given); null when none. */
    public ConfMember getMember(String uid, String deviceId) {
        for (ConfMember member : members) {
            if (uid != null && uid.equals(member.getUid())
                    && (deviceId == null || deviceId.equals(member.getDeviceId()))) {
                return member;
            }
        }
        return null;
    }

    /** The member with the media room entry; null when none. */
    public ConfMember getMemberByPid(String pid) {
        for (ConfMember member : members) {
            if (pid != null && pid.equals(member.getSessionId())) {
                return member;
            }
        }
        return null;
    }

    /** Tells the member listeners of a member's state change. */
    private final ConfMember.StateChangeListener stateRelay = event -> {
        for (IConfSession.MemberListener listener : memberListeners) {
            listener.onMemberStateChange(event);
        }
    };

    /** Adds the member (once per user) and tells the listeners, as of each later change of its state. */
    public void addMember(ConfMember member) {
        if (member == null || getMember(member.getUid(), null) != null) {
            return;
        }
        members.add(member);
        member.addStateChangeListener(stateRelay);
        for (IConfSession.MemberListener listener : memberListeners) {
            listener.onMemberAdd(member);
        }
    }

    private void removeMember(ConfMember member) {
        if (members.remove(member)) {
            member.removeStateChangeListener(stateRelay);
            for (IConfSession.MemberListener listener : memberListeners) {
                listener.onMemberRemove(member);
            }
        }
    }

    /**
     * Takes the server's member list: new users are added, known ones get their nick, and each but this device's
     * own takes the state the server gives (joined, or being called; its mic and camera); with the full list, the
     * others (never this device's own) are removed. The batch listeners are told last.
     */
    public void updateMembers(List<MoziConfUserModel> users, String reason, boolean fullList, String traceId) {
        if (users == null) {
            return;
        }
        List<ConfMember> listed = new ArrayList<>();
        for (MoziConfUserModel user : users) {
            if (user == null) {
                continue;
            }
            String uid = user.userId != null ? user.userId : (user.uid == null ? null : String.valueOf(user.uid));
            if (uid == null) {
                continue;
            }
            ConfMember member = getMember(uid, null);
            if (member == null) {
                member = new ConfMember.Builder(session).uid(uid).build();
                addMember(member);
            }
            if (user.nick != null) {
                member.getAgent().userNick = user.nick;
            }
            // the server tells who has joined ("1") and who is still being called
            if (user.status != null && !member.isSelf()) {
                member.setAttendState("1".equals(user.status) ? ConfMember.AttendState.Active : ConfMember.AttendState.Inviting);
            }
            // and how each one's mic and camera are ("2" open)
            if (user.micStatus != null && !member.isSelf()) {
                member.setMicOpen("2".equals(user.micStatus), ConfMember.StateCause.Unknown);
            }
            if (user.cameraStatus != null && !member.isSelf()) {
                member.setCameraOpen("2".equals(user.cameraStatus), ConfMember.StateCause.Unknown);
            }
            listed.add(member);
        }
        if (fullList) {
            for (ConfMember member : members) {
                if (!member.isSelf() && !listed.contains(member)) {
                    removeMember(member);
                }
            }
        }
        for (IConfSession.BatchMemberListener listener : batchListeners) {
            listener.onMembersUpdated(getMembers());
        }
    }

    public ConfMember getCaller() {
        return caller;
    }

    public void setCaller(ConfMember caller) {
        this.caller = caller;
    }

    public ConfMember getInviter() {
        return inviter;
    }

    public void addMemberListener(IConfSession.MemberListener listener) {
        if (listener != null) {
            memberListeners.add(listener);
        }
    }

    public void removeMemberListener(IConfSession.MemberListener listener) {
        memberListeners.remove(listener);
    }

    public void addBatchMemberListener(IConfSession.BatchMemberListener listener) {
        if (listener != null) {
            batchListeners.add(listener);
        }
    }

    public void removeBatchMemberListener(IConfSession.BatchMemberListener listener) {
        batchListeners.remove(listener);
    }

    public void addSyncConfInfoListener(IConfSession.SyncConfInfoListener listener) {
        if (listener != null) {
            syncListeners.add(listener);
        }
    }

    public void removeSyncConfInfoListener(IConfSession.SyncConfInfoListener listener) {
        syncListeners.remove(listener);
    }

    /** A sync of the conference's info starts. */
    public void dispatchSyncConfInfo() {
        for (IConfSession.SyncConfInfoListener listener : syncListeners) {
            listener.onSyncStart();
        }
    }

    /** The sync begun with dispatchSyncConfInfo is done. */
    public void onSyncConfInfoFinished() {
        for (IConfSession.SyncConfInfoListener listener : syncListeners) {
            listener.onSyncFinished();
        }
    }

    /** Lets go of the listeners (the session ended). */
    public void release() {
        memberListeners.clear();
        batchListeners.clear();
        syncListeners.clear();
    }
}
