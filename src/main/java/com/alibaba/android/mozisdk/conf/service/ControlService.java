/*
 * Declares the conference controls a session offers. These cover inviting members by app or by
 * phone, muting one member or all, host, cohost, focus and sticky changes, the lock and nick-lock
 * states, camera and screen-share rights, and conference, member and self extensions. Every call
 * answers through a DDCallback; only invite declares a result type, a String.
 */
package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import java.util.Map;
import unnamed.ConfInviteRequest;
import unnamed.InviteRequest;
import unnamed.MuteAllRequest;
import unnamed.PstnInviteRequest;

/**
 * The host's and members' controls of a conference; each member is added by the part whose callers
 * need it.
 */
public interface ControlService {
    /** Sets one of this member's server-kept values (e.g. mic_granted). */
    void updateSelfExtension(String key, String value, DDCallback callback);

    // the host's and members' controls, as ControlServiceImpl gives them
    void invite(ConfInviteRequest request, DDCallback<String> callback);

    /**
     * The older invite form takes an InviteRequest and answers with no result type.
     */
    void inviteLegacy(InviteRequest request, DDCallback callback);

    /**
     * The forbiddenJoin flag travels with the kickout of the given user.
     */
    void kickout(UserAgent user, boolean forbiddenJoin, DDCallback callback);

    void mute(UserAgent user, boolean mute, DDCallback callback);

    /**
     * One of two muteAll forms; this one takes only a force flag, and the other takes a whole
     * MuteAllRequest.
     */
    void muteAll(boolean force, DDCallback callback);

    void pstnInvite(PstnInviteRequest request, DDCallback callback);

    void updateLockStatus(ConfInfo.LockStatus newStatus, DDCallback callback);

    void sendCommand(ConfCommand command, DDCallback callback);

    void unMuteAll(DDCallback callback);

    void setCohost(UserAgent user, DDCallback callback);

    void removeCohost(UserAgent user, DDCallback callback);

    void revokeHost(UserAgent user, DDCallback callback);

    void transferHost(UserAgent user, DDCallback callback);

    void focus(UserAgent user, DDCallback callback);

    void unFocus(DDCallback callback);

    void sticky(UserAgent user, boolean change, DDCallback callback);

    void updateNickLockStatus(ConfInfo.NickLockStatus newStatus, DDCallback callback);

    /**
     * Unlike the other calls, this one also takes the session and the member to rename, and it
     * answers with a MoziConfCommonResult.
     */
    void changeNicknameOnConfRunning(IConfSession confSession, ConfMember memberToChange, String newNickname, DDCallback<MoziConfCommonResult> callback);

    void switchBlackBoardState(boolean enabled, boolean isHostMode, DDCallback callback);

    void updateSelfAttribute(String key, String value, DDCallback callback);

    void enableUnmuteSelf(boolean enable, DDCallback callback);

    void enableSelfOpenCamera(boolean enable, DDCallback callback);

    void toggleOthersCamera(UserAgent user, boolean enable, DDCallback callback);

    /**
     * Takes an organisation id; cancelConfInternal takes none.
     */
    void setConfInternal(long orgId, DDCallback callback);

    void cancelConfInternal(DDCallback callback);

    void enableScreenShare(boolean enable, DDCallback callback);

    void enableMultiDeviceJoin(boolean enable, DDCallback callback);

    void updateConfExtension(String key, String value, DDCallback callback);

    /**
     * Sets several conference extensions at once from the key-value map; the single-key NoAuth
     * form below sets one.
     */
    void updateConfExtensionsNoAuth(Map<String, String> kvMap, DDCallback callback);

    void updateConfExtensionNoAuth(String key, String value, DDCallback callback);

    /**
     * Sets an extension on another member, where updateSelfExtension and updateSelfAttribute act
     * on this member.
     */
    void updateMemberExtension(UserAgent user, String extKey, String extValue, DDCallback callback);

    /**
     * Takes the same ConfCommand type that sendCommand sends.
     */
    void refuseCommand(ConfCommand command, DDCallback callback);

    void muteAll(MuteAllRequest request, DDCallback callback);
}
