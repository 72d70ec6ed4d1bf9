/*
 * Carries out conference control actions for one IConfSession: inviting members, kicking, muting,
 * camera toggles, host and co-host changes, focus and sticky layout, room lock switches, nickname
 * changes, and conference or member extension fields. init must run first, because it stores the
 * session and the group-nickname flag in fields that nearly every method reads. Member-targeted
 * actions are built as ConfCommand objects and sent through sendCommand, room-wide switches go
 * through commandRoom with a numeric command type, and key-value settings go through
 * updateConfExtensionNoAuth or updateMemberExtensionRpc. Results are usually handed to
 * CallbackDispatcher after a statistics event has been closed with success or failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.EngineConfig;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.bean.BeanContext;
import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.conf.call.IGetGroupNick;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.conf.service.ServiceEngineRestrict;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRefuseCommandRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRefuseCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateConfExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateMemberAttributesModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateMemberNickModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateUserExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfMemberAppI;
import com.alibaba.android.mozisdk.statistic.StatisticManager;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of control related Apis
 */
@ServiceEngineRestrict(ServiceEngineRestrict.Scope.ALL)
@ServiceLoadRestrict(ServiceLoadRestrict.LoadScope.WHEN_USE)
public class ControlServiceImpl
        extends BaseConfService
        implements ControlService {
    /**
     * The session that every operation acts on, assigned by setConfSession during init. Most
     * methods check it for null and fail with a "no conf session" state error. updateLockStatus,
     * updateNickLockStatus, updateSelfAttribute, updateMemberExtension and refuseCommand read it
     * without that check, so they rely on init having already run.
     */
    public IConfSession confSession;

    /**
     * Read once from ConfFeatureFlags.isGroupNickEnabled when the session is set, so a later
     * change to that flag is only seen after setConfSession runs again. When true, the invite
     * paths fill empty callee nicks from group nicknames, and onMemberRemoved also clears the uid
     * from the group-nick cache.
     */
    public boolean groupNickEnabled;

    /**
     * Runs the base initialization first and then setConfSession, so the session and
     * groupNickEnabled are in place before any control call. If a control method runs before init,
     * confSession is still null, and most methods turn that into a "no conf session" state error.
     */
    @Override public void init(@NonNull Context context,
                               @NonNull IConfSession confSession
    ) {
        super.init(context, confSession);
        setConfSession(confSession);
    }

    /**
     * Adds invitees with the addMembers RPC and passes the server's alert text, if any, as the
     * success value. Known members are set to Inviting before the RPC. Afterwards, those the
     * server did not confirm are rolled back through restoreAttendStates. A null request or an
     * empty invitee list fails with an invalid-argument error before any member state changes.
     */
    @Override public void invite(ConfInviteRequest request, DDCallback<String> callback) {
        if (request == null || CollectionUtils.isEmpty(request.getInvitees())) {
            CallbackDispatcher.fail(callback, ConfError.invalidArgument("invalid request"));
            return;
        }
        ConfLogger.log("ControlServiceImpl", StrUtils.concat("invite: ", StrUtils.join(",", request.getUids())));
        // inviteeMembers holds only invitees that the session already knows. previousStates keeps,
        // by uid, the attend state each one had before it was switched to Inviting, so
        // restoreAttendStates can put that state back once the RPC result arrives.
        List<ConfMember> inviteeMembers = new ArrayList<>();
        Map<String, ConfMember.AttendState> previousStates = new HashMap<>();
        // Every attend-state change in the loop sits between beginBatch and endBatch on the
        // session member list, so the whole loop falls inside one batch. Both calls come before
        // any early return below, so a batch is never left open by the failure paths.
        confSession.getSessionMembers().beginBatch();
        // The anti-fraud property is read once before the loop. restoreAttendStates reads the same
        // property again when the result arrives, so the two sides only agree if the property does
        // not change while the RPC is pending.
        boolean enableAntiFraud = getSession().getSessionConfig()
                .getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD);
        for (InviteeItem item : request.getInvitees()) {
            ConfMember m = confSession.getMember(item.uid);
            if (m != null) {
                inviteeMembers.add(m);
                // The Inviting state is skipped for items with noInviteState set, and for every
                // item while anti-fraud is on. In those cases nothing goes into previousStates, so
                // restoreAttendStates finds no recorded state for that uid and leaves the attend
                // state alone.
                if (!item.noInviteState && !enableAntiFraud) {
                    previousStates.put(item.uid, m.getAttendState());
                    m.setAttendState(ConfMember.AttendState.Inviting);
                }
            }
            // The member-cache mark is made for every invitee item, including uids the session
            // does not know yet, while the attend state above changes only for known members.
            markMemberInviting(item.uid);
        }
        confSession.getSessionMembers().endBatch();

        // use mozi app service
        MoziConfAppService service = BeanContext.findBean(MoziConfAppService.class);
        // Only the presence of the app-service bean is checked here. The request itself is sent
        // through the session's IConfRpcService further down.
        if (service == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("no app service"));
            return;
        }
        MoziAddMembersModel moziAddMembersModel = new MoziAddMembersModel();
        moziAddMembersModel.conferenceId = confSession.getConfId();
        // The callee models are built from the invitee items. If the conversion returns null or an
        // empty list, the call fails with "empty callee list" before a statistics event is started
        // or any RPC is sent.
        List<MoziConfUserModel> addCalleeList = ConfInfoConverter.toCalleeModels(confSession,
                request.getInvitees());

        if (addCalleeList == null || addCalleeList.isEmpty()) {
            ConfLogger.log("ControlServiceImpl", "invite callee list is null or empty");
            CallbackDispatcher.fail(callback, ConfError.clientError("empty callee list"));
            return;
        }
        moziAddMembersModel.addedCalleeList = addCalleeList;
        //群昵称
        if (groupNickEnabled) {
            // Only callee models with an empty nick are changed. The lookup uses the request's
            // uids, and the results are matched to models by userId inside fillGroupNicks.
            fillGroupNicks(confSession, request.getUids(), addCalleeList);
        }
        // The app_add_member event opened here is closed inside the RPC callback: fail on
        // exception, and success once a non-null result model arrives.
        StatRecord stat = StatisticManager.getInstance().startEvent(confSession, "app_add_member");
        //还可以加一些日志字段，appVendor，serverType，检查下必传的是否都传了
        ConfTracker.getInstance()
                .trackInvite(confSession, request);
        confSession.getConfRpcService()
                .addMembers(moziAddMembersModel, new LoadCallback<MoziAddMembersResultModel>() {
                    @Override
                    public void onException(String errorCode,
                                            String errorMsg,
                                            Throwable reason
                    ) {
                        ConfError error = ConfError.fromRpc(
                                errorCode, errorMsg
                        );
                        ConfLogger.log("ControlServiceImpl", StrUtils.concat("invite failed: ", ConfError.describe(error)));
                        StatisticManager.getInstance().fail(stat, error);
                        ConfTracker.getInstance()
                                .trackAddMembersResult(confSession, errorCode, errorMsg);
                        // On a transport failure no uid counts as confirmed, so
                        // restoreAttendStates gets null. Every known invitee is then removed from
                        // the member cache and, if it is still Inviting, returned to its recorded
                        // state.
                        restoreAttendStates(inviteeMembers, previousStates, null);
                        CallbackDispatcher.fail(callback, error);
                    }

                    @Override public void onLoadSuccess(MoziAddMembersResultModel model) {
                        String alert = null;
                        // A null result model goes straight to success with a null alert. On this
                        // path statistics, tracking and the attend-state rollback are all skipped.
                        if (model == null) {
                            ConfLogger.log("ControlServiceImpl", "invite result model is null");
                            CallbackDispatcher.success(callback, null);
                            return;
                        }
                        StatisticManager.getInstance().success(stat);
                        ConfTracker.getInstance()
                                .trackAddMembersResult(confSession, "200", "");
                        // Only uids listed in successUserIds keep their Inviting state. For
                        // example, inviting A and B with successUserIds [A] leaves A as Inviting,
                        // while B is dropped from the member cache and gets its earlier state
                        // back.
                        restoreAttendStates(inviteeMembers, previousStates, model.successUserIds);
                        // alertPushModel wins whenever it is non-empty. alertMessage is used only
                        // when alertType is exactly 0. If neither applies, the caller gets null as
                        // the success value.
                        if (!TextUtils.isEmpty(model.alertPushModel)) {
                            alert = model.alertPushModel;
                        }
                        else if (model.alertType != null && model.alertType == 0) {
                            alert = model.alertMessage;
                        }
                        CallbackDispatcher.success(callback, alert);
                    }
                });
    }

    /**
     * Older uid-only form of invite. Both the Inviting state and the member-cache mark apply only
     * to members already in the session, and the loop is not batched. Its callbacks report either
     * success with null or the mapped RPC error, and they do not touch member states.
     */
    @Override public void inviteLegacy(InviteRequest request, DDCallback callback) {
        if (request == null || CollectionUtils.isEmpty(request.getUids())) {
            CallbackDispatcher.fail(callback, ConfError.invalidArgument("invalid request"));
            return;
        }
        ConfLogger.log("ControlServiceImpl", StrUtils.concat("inviteLegacy: ", StrUtils.join(",", request.getUids())));

        boolean enableAntiFraud = getSession().getSessionConfig()
                .getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD);
        for (String uid : request.getUids()) {
            ConfMember m = confSession.getMember(uid);
            if (m != null) {
                if (!enableAntiFraud) {
                    m.setAttendState(ConfMember.AttendState.Inviting);
                }
                markMemberInviting(uid);
            }
        }

        // use mozi app service
        MoziConfAppService service = BeanContext.findBean(MoziConfAppService.class);
        if (service == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("no app service"));
            return;
        }
        MoziAddMembersModel moziAddMembersModel = new MoziAddMembersModel();
        moziAddMembersModel.conferenceId = confSession.getConfId();
        // uidsToCalleeModels builds the callees straight from the uid list. The list goes to
        // fillGroupNicks without an emptiness check, and fillGroupNicks just logs and returns if
        // the list is empty.
        moziAddMembersModel.addedCalleeList = ConfInfoConverter.uidsToCalleeModels(confSession,
                request.getUids());
        //群昵称
        if (groupNickEnabled) {
            fillGroupNicks(confSession, request.getUids(), moziAddMembersModel.addedCalleeList);
        }
        StatRecord stat = StatisticManager.getInstance().startEvent(confSession, "app_add_member");
        //还可以加一些日志字段，appVendor，serverType，检查下必传的是否都传了
        ConfTracker.getInstance()
                .trackInviteLegacy(confSession, request);
        confSession.getConfRpcService()
                .addMembers(moziAddMembersModel, new LoadCallback<MoziAddMembersResultModel>() {
                    @Override
                    public void onException(String errorCode,
                                            String errorMsg,
                                            Throwable reason
                    ) {
                        ConfError error = ConfError.fromRpc(
                                errorCode, errorMsg
                        );
                        ConfLogger.log("ControlServiceImpl", StrUtils.concat("inviteLegacy failed: ", ConfError.describe(error)));
                        StatisticManager.getInstance().fail(stat, error);
                        ConfTracker.getInstance()
                                .trackAddMembersResult(confSession, errorCode, errorMsg);
                        CallbackDispatcher.fail(callback, error);
                    }

                    @Override public void onLoadSuccess(MoziAddMembersResultModel model) {
                        StatisticManager.getInstance().success(stat);
                        ConfTracker.getInstance()
                                .trackAddMembersResult(confSession, "200", "");
                        CallbackDispatcher.success(callback, null);
                    }
                });
    }

    /**
     * Removes a single user with the kickMembers RPC, and passes forbiddenJoin on as
     * forbiddenRejoin. The role check is checkHostPermission, which fails the callback by itself,
     * so a false result only needs a return here.
     */
    @Override public void kickout(UserAgent user, boolean forbiddenJoin, DDCallback callback) {
        if (user == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("invalid params"));
            return;
        }
        DDLog.e("ControlServiceImpl", "kick out " + user.userId);
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!checkHostPermission(callback)) {
            return;
        }
        MoziConfAppService service = BeanContext.findBean(MoziConfAppService.class);
        if (service == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("no app service"));
            return;
        }

        MoziKickMembersModel model = new MoziKickMembersModel();
        model.forbiddenRejoin = forbiddenJoin;
        model.conferenceId = confSession.getConfId();
        // The RPC takes a list of users, so the single user is put into a one-element list before
        // it is converted to user models.
        List<UserAgent> userList = new LinkedList<>();
        userList.add(user);
        model.kickedUserList = ConfInfoConverter.toUserModels(userList);

        StatRecord stat = StatisticManager.getInstance().startEvent(confSession, "app_remove_member");
        ConfTracker.getInstance()
                .trackKickout(confSession, user);
        confSession.getConfRpcService().kickMembers(model, new RequestCallback<MoziKickMembersResultModel>() {

            @Override public void onLoadSuccess(MoziKickMembersResultModel resultModel) {
                // A delivered result with a non-success code is sent down the exception path with
                // that code, so statistics and the caller see a failure. A null result model
                // counts as success.
                if (resultModel != null && !ResultCodeChecker.isSuccess(NumberParser.parse(resultModel.code))) {
                    onException(resultModel.code, "kickMembers failed", null);
                    return;
                }
                StatisticManager.getInstance().success(stat);
                CallbackDispatcher.success(callback, null);
            }

            @Override public void onException(String code, String message, Throwable e) {
                DDLog.debug("ControlServiceImpl", StrUtils.concat("kickout ", user.userId, "failed: ", code, message));
                ConfError error = ConfError.fromRpc(code, message);
                StatisticManager.getInstance().fail(stat, error);
                CallbackDispatcher.fail(callback, error);
            }
        });
    }

    /**
     * Mutes or unmutes one user by sending a mute or unMute ConfCommand through sendCommand. It
     * needs host or co-host, and each direction has its own statistics event, app_mute or
     * app_unmute.
     */
    @Override public void mute(final UserAgent user, final boolean mute, final DDCallback callback) {
        if (user == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("invalid prams"));
            return;
        }
        DDLog.e("ControlServiceImpl", (mute ? "mute " : "unMute") + user.userId);
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!checkHostPermission(callback)) {
            return;
        }
        StatRecord stat;
        if (mute) {
            stat = StatisticManager.getInstance().startEvent(confSession, "app_mute");
        }
        else {
            stat = StatisticManager.getInstance().startEvent(confSession, "app_unmute");
        }

        ConfCommand command = new ConfCommand(mute ?
                ConfCommand.CommandType.mute :
                ConfCommand.CommandType.unMute).addReceiver(user);
        // The four conditions are OR-ed, so any one of them adds a streamIds field. That field
        // holds exactly one entry: the stream id that StreamIdProvider gives for this user in this
        // session.
        if (user.isExternalUser() || user.isConfPstnUser() || user.isSipUser() || ConfFeatureChecker.needsStreamIdMute(confSession, user)) {
            //外部用户等需按 streamId 禁麦
            String[] streamIds = new String[]{StreamIdProvider.streamIdOf(confSession, user)};
            Map<String, Object> fieldMap = MapUtils.ofArray("streamIds", streamIds);
            command.setFields(fieldMap);
        }
        ConfTracker.getInstance()
                .trackMute(confSession, user, mute);
        sendCommand(command, new DDCallback() {

            @Override public void onSuccess(Object o) {
                DDLog.e("ControlServiceImpl", (mute ? "mute success " : "unMute success") + user.userId);
                StatisticManager.getInstance().success(stat);
                CallbackDispatcher.success(callback, null);
            }

            @Override public void onFail(ConfError error) {
                DDLog.e("ControlServiceImpl", StrUtils.concat(mute ? "mute fail " : "unMute fail ", user.userId, ", ", ConfError.describe(error)));
                StatisticManager.getInstance().fail(stat, error);
                CallbackDispatcher.fail(callback, error);
            }
        });
        // This extension write starts as soon as sendCommand returns, without waiting for the
        // command's result, and its callback is null, so its outcome never reaches the caller.
        // mic_granted becomes "0" on mute and "1" on unmute.
        if (ConfFeatureChecker.isMicGrantEnabled(confSession)) {
            updateMemberExtension(user, "mic_granted", mute ? "0" : "1", null);
        }
    }

    /**
     * Shorthand overload that builds a MuteAllRequest with only force set and passes it to
     * muteAll(MuteAllRequest). includeTranslator keeps whatever value a new MuteAllRequest starts
     * with.
     */
    @Override public void muteAll(boolean force, final DDCallback callback) {
        MuteAllRequest r = new MuteAllRequest();
        r.force = force;
        muteAll(r, callback);
    }

    /**
     * Adds phone invitees with addMembers. A null invitee entry is looked up with a null uid and
     * is not marked in the member cache. The result model is not inspected: any delivered result
     * counts as success, with null as the value.
     */
    @Override public void pstnInvite(PstnInviteRequest request, DDCallback callback) {
        if (request == null || CollectionUtils.isEmpty(request.getInvitees())) {
            CallbackDispatcher.fail(callback, ConfError.invalidArgument("invalid request"));
            return;
        }
        MoziConfAppService service = BeanContext.findBean(MoziConfAppService.class);
        if (service == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("no app service"));
            return;
        }
        DDLog.e("ControlServiceImpl", StrUtils.concat("invite: ", request.toString()));
        boolean enableAntiFraud = getSession().getSessionConfig()
                .getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD);
        for (PstnInvitee invitee : request.getInvitees()) {
            ConfMember m = confSession.getMember(invitee != null ? invitee.getUid() : null);
            if (m != null && !enableAntiFraud) {
                m.setAttendState(ConfMember.AttendState.Inviting);
            }
            if (invitee != null) {
                markMemberInviting(invitee.getUid());
            }
        }

        MoziAddMembersModel addMemberModel = new MoziAddMembersModel();
        addMemberModel.conferenceId = confSession.getConfId();
        // The callee models are built from the whole request, not from a uid list, and this path
        // does not fill group nicknames.
        addMemberModel.addedCalleeList = ConfInfoConverter.pstnToCalleeModels(confSession, request);
        StatRecord stat = StatisticManager.getInstance().startEvent(confSession, "app_add_member");
        //还可以加一些日志字段，appVendor，serverType，检查下必传的是否都传了
        confSession.getConfRpcService()
                .addMembers(addMemberModel, new LoadCallback<MoziAddMembersResultModel>() {
                    @Override
                    public void onException(String errorCode,
                                            String errorMsg,
                                            Throwable reason
                    ) {
                        ConfError error = ConfError.fromRpc(
                                errorCode, errorMsg
                        );
                        DDLog.e("ControlServiceImpl", StrUtils.concat("invite failed: ", ConfError.describe(error)));
                        StatisticManager.getInstance().fail(stat, error);
                        CallbackDispatcher.fail(callback, error);
                    }

                    @Override public void onLoadSuccess(MoziAddMembersResultModel model) {
                        StatisticManager.getInstance().success(stat);
                        CallbackDispatcher.success(callback, null);
                    }
                });

    }

    /**
     * Locks or unlocks the room with commandRoom. LOCK sends commandType 1, and any other status
     * sends 2. newStatus is used in the log line before anything else, so it must not be null.
     * Both the success and the failure tracker record whether a lock was requested.
     */
    @Override public void updateLockStatus(final ConfInfo.LockStatus newStatus,
                                           final DDCallback callback
    ) {
        DDLog.e("ControlServiceImpl", StrUtils.concat("updateLockStatus: ", newStatus.toString()));
        IConfRpcService service = confSession.getConfRpcService();
        if (service == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("no app service"));
            return;
        }
        ConfTracker.getInstance()
                .trackUpdateLockStatus(confSession, newStatus == ConfInfo.LockStatus.LOCK);
        MoziRoomCommandModel requestModel = new MoziRoomCommandModel();
        requestModel.conferenceId = confSession.getConfId();
        requestModel.commandType = newStatus == ConfInfo.LockStatus.LOCK ? 1 : 2;

        service.commandRoom(requestModel, new RequestCallback<MoziRoomCommandResultModel>() {

            @Override public void onLoadSuccess(MoziRoomCommandResultModel resultModel) {
                DDLog.e("ControlServiceImpl", "updateLockStatus success");
                ConfTracker.getInstance()
                        .trackUpdateLockSuccess(confSession, newStatus == ConfInfo.LockStatus.LOCK);
                CallbackDispatcher.success(callback, null);
            }

            @Override public void onException(String code, String reason, Throwable e) {
                ConfError error = ConfError.fromRpcException(code, reason);
                DDLog.logFailure("ControlServiceImpl", StrUtils.concat("updateLockStatus failed: ", ConfError.describe(error)));
                ConfTracker.getInstance()
                        .trackUpdateLockFail(confSession, newStatus == ConfInfo.LockStatus.LOCK);
                CallbackDispatcher.fail(callback, error);
            }
        });
    }

    /**
     * Shared sending path for member commands. It copies the command type's server code, the
     * fields, the conference id, the local session id and the receivers into a
     * MoziMemberCommandModel, then sends it with commandMembers. On success it may update the
     * mute-all media bit, pass ChangeNickname results back to the caller, and replay commands that
     * have no receivers to the local session.
     */
    @Override public void sendCommand(ConfCommand command, DDCallback callback) {
        if (confSession == null || command == null || command.commandType() == null) {
            CallbackDispatcher.fail(callback, ConfError.invalidArgument("invalid confSession or invalid command"));
            return;
        }

        DDLog.e("ControlServiceImpl", "send command " + command.commandType().name());
        MoziConfAppService confAppService = BeanContext.findBean(MoziConfAppService.class);
        if (confAppService == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("MoziConfAppService not found"));
            return;
        }
        MoziMemberCommandModel requestModel = new MoziMemberCommandModel();
        requestModel.commandType = command.commandType().serverType();
        requestModel.commandContent = command.getFields();
        requestModel.conferenceId = confSession.getConfId();
        // The sender is identified by the local session id. receiverList is converted from the
        // command's receivers, which are empty for commands built without any, such as unMuteAll
        // and revokeHost.
        requestModel.participantId = confSession.getSessionId();
        requestModel.receiverList = ConfInfoConverter.toUserModels(command.getReceivers());
        // A requestId is attached only when ConfFeatureFlags.needsRequestId says so;
        // updateMemberExtensionRpc follows the same rule. changeNicknameOnConfRunning and
        // updateSelfAttribute instead always use generateRequestIdV3.
        if (ConfFeatureFlags.needsRequestId(confSession)) {
            requestModel.requestId = RpcHelper.generateRequestId();
        }
        StatRecord stat = StatisticManager.getInstance().startEvent(confSession, "app_command");

        confSession.getConfRpcService()
                .commandMembers(requestModel, new RequestCallback<MoziMemberCommandResultModel>() {

                    @Override
                    public void onLoadSuccess(MoziMemberCommandResultModel model) {
                        StatisticManager.getInstance().success(stat);
                        // Only muteAll and unMuteAll change the media flags. The lowest bit is
                        // cleared, then set to 1 for muteAll or left at 0 for unMuteAll, and all
                        // other bits keep their values. For example, flags 6 (binary 110) become 7
                        // after muteAll, and unMuteAll on 7 gives 6 again.
                        if (
                                command.commandType() == ConfCommand.CommandType.muteAll
                                        || command.commandType() == ConfCommand.CommandType.unMuteAll
                        ) {
                            // 最低位为全员静音标记
                            int newFlag = confSession.getConfInfo()
                                    .getMediaFlags();
                            newFlag &= ~1;
                            int muteAllBit = command.commandType() == ConfCommand.CommandType.muteAll ? 1 : 0;
                            newFlag |= (muteAllBit & 1);
                            confSession.setConfMediaFlag(newFlag);
                        }
                        DDLog.e("ControlServiceImpl", StrUtils.concat("commandMembers success:  ", command.commandType().name()));
                        // ChangeNickname is the only command type whose result model reaches the
                        // caller. Every other type succeeds with null.
                        if (command.commandType() == ConfCommand.CommandType.ChangeNickname) {
                            CallbackDispatcher.success(callback, model);
                        }
                        else {
                            CallbackDispatcher.success(callback, null);
                        }
                        //没有指定接收者时自己也要处理该命令
                        if (CollectionUtils.isEmpty(command.getReceivers())) {
                            // The sender is set to the local member's agent only when a self
                            // member exists. receiveCommand runs after the caller's success
                            // callback has already been dispatched.
                            if (confSession.getSelf() != null) {
                                command.setSender(confSession.getSelf()
                                        .getAgent());
                            }
                            confSession.receiveCommand(command);
                        }
                    }

                    @Override
                    public void onException(String errorCode,
                                            String errorMessage,
                                            Throwable reason
                    ) {
                        // The failure path only converts the RPC code and message into a
                        // ConfError. It does not change the media flags and does not replay the
                        // command locally.
                        ConfError error = ConfError.fromRpc(
                                errorCode, errorMessage
                        );
                        StatisticManager.getInstance().fail(stat, error);
                        DDLog.logFailure("ControlServiceImpl", StrUtils.concat("commandMembers error:  ", command.commandType().name(), ", " + ConfError.describe(error)));
                        CallbackDispatcher.fail(callback, error);
                    }
                });
    }

    /**
     * Clears mute-all for the whole room; needs host or co-host. When the engine-level
     * EXTERNAL_USER_ENABLED property is on, the command also carries the session's stream ids. A
     * null array from StreamIdProvider leaves the command without fields. On success, sendCommand
     * also clears the lowest media-flag bit.
     */
    @Override public void unMuteAll(final DDCallback callback) {
        DDLog.e("ControlServiceImpl", "unMute all");
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!checkHostPermission(callback)) {
            return;
        }
        ConfCommand command = new ConfCommand(ConfCommand.CommandType.unMuteAll);
        if (ConfEngine.getInstance()
                .getEngineConfig()
                .getProperty(EngineConfig.GrayKey.EXTERNAL_USER_ENABLED)) {
            String[] streamIds = StreamIdProvider.streamIdsOf(confSession);
            if (streamIds != null) {
                command.setFields(MapUtils.ofArray("streamIds", streamIds));
            }
        }
        StatRecord stat = StatisticManager.getInstance().startEvent(confSession, "app_unmute_all");
        ConfTracker.getInstance()
                .trackUnMuteAll(confSession);
        sendCommand(command, new DDCallback() {
            @Override public void onSuccess(Object o) {
                DDLog.e("ControlServiceImpl", "unMute all success");
                StatisticManager.getInstance().success(stat);
                CallbackDispatcher.success(callback, null);

            }

            @Override public void onFail(ConfError error) {
                DDLog.e("ControlServiceImpl", "unMute all failed " + ConfError.describe(error));
                StatisticManager.getInstance().fail(stat, error);
                CallbackDispatcher.fail(callback, error);
            }
        });
    }

    /**
     * Makes the user a co-host with an AddCoHost command. Unlike mute or kickout, it uses
     * checkHostOnlyPermission, which calls isHost() instead of isHost(true). Both tracker calls
     * run before the command is sent.
     */
    @Override public void setCohost(UserAgent user, final DDCallback callback) {
        if (user == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("invalid params"));
            return;
        }
        DDLog.e("ControlServiceImpl", "setCohost " + user.userId);
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!checkHostOnlyPermission(callback)) {
            return;
        }
        ConfTracker.getInstance()
                .trackCohostChange(confSession, user);
        ConfTracker.getInstance()
                .trackSetCohost(confSession, user);
        ConfCommand command = new ConfCommand(ConfCommand.CommandType.AddCoHost);
        command.addReceiver(user);

        sendCommand(command, wrapCallback(callback));
    }

    /**
     * Same steps as setCohost, but with a RemoveCoHost command and the same host-only check.
     * Tracking happens before sending, so it is recorded even when the command later fails.
     */
    @Override public void removeCohost(UserAgent user, final DDCallback callback) {
        if (user == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("invalid params"));
            return;
        }
        DDLog.e("ControlServiceImpl", "setCohost " + user.userId);
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!checkHostOnlyPermission(callback)) {
            return;
        }
        ConfTracker.getInstance()
                .trackCohostChange(confSession, user);
        ConfTracker.getInstance()
                .trackRemoveCohost(confSession, user);
        ConfCommand command = new ConfCommand(ConfCommand.CommandType.RemoveCoHost);
        command.addReceiver(user);

        sendCommand(command, wrapCallback(callback));
    }

    /**
     * Sends a RevokeHost command without receivers. Because the receiver list is empty,
     * sendCommand also replays the command to the local session on success. The user argument is
     * used only in the null check and the log line.
     */
    @Override public void revokeHost(UserAgent user, final DDCallback callback) {
        if (user == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("invalid params"));
            return;
        }
        DDLog.e("ControlServiceImpl", "revokeHost " + user.userId);
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        ConfCommand command = new ConfCommand(ConfCommand.CommandType.RevokeHost);
        sendCommand(command, wrapCallback(callback));
    }

    /**
     * Hands the host role to the user with a SetHost command aimed at that user alone. It uses the
     * same host-only check as setCohost and tracks the transfer before sending.
     */
    @Override public void transferHost(UserAgent user, final DDCallback callback) {
        if (user == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("invalid params"));
            return;
        }
        DDLog.e("ControlServiceImpl", "transferHost " + user.userId);
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!checkHostOnlyPermission(callback)) {
            return;
        }
        ConfTracker.getInstance()
                .trackTransferHost(confSession, user);
        ConfCommand command = new ConfCommand(ConfCommand.CommandType.SetHost);
        command.addReceiver(user);
        sendCommand(command, wrapCallback(callback));
    }

    /**
     * Focuses the layout on the user with the command built by CommandFactory.forAgent, and needs
     * host or co-host. unFocus and switchBlackBoardState use the same factory with other agents.
     */
    @Override public void focus(UserAgent user, final DDCallback callback) {
        if (user == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("invalid params"));
            return;
        }
        DDLog.e("ControlServiceImpl", "focus " + user.userId);
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!checkHostPermission(callback)) {
            return;
        }
        ConfTracker.getInstance()
                .trackFocus(confSession, user);
        ConfCommand command = CommandFactory.forAgent(user);
        sendCommand(command, wrapCallback(callback));
    }

    @Override public void unFocus(final DDCallback callback) {
        DDLog.e("ControlServiceImpl", "unFocus");
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!checkHostPermission(callback)) {
            return;
        }
        // An agent with an empty userId goes to the same factory that focus uses, and the tracker
        // records a null user for it. That empty agent is what tells this call apart from focusing
        // on a member.
        UserAgent user = new UserAgent();
        user.userId = "";
        ConfTracker.getInstance()
                .trackFocus(confSession, null);
        ConfCommand command = CommandFactory.forAgent(user);
        sendCommand(command, wrapCallback(callback));

    }

    /**
     * Pins or unpins the user by writing sticky_time into that member's extension: the current
     * server time in milliseconds when change is true, and 0 when it is false. It needs host or
     * co-host. updateMemberExtension then runs its own self-or-host check, which this check
     * already satisfies.
     */
    @Override public void sticky(final UserAgent user, final boolean change, final DDCallback callback) {
        if (user == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("invalid params"));
            return;
        }
        DDLog.e("ControlServiceImpl", (change ?
                "sticky " :
                "unSticky ") + user.userId);
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!checkHostPermission(callback)) {
            return;
        }
        updateMemberExtension(user, "sticky_time", String.valueOf(change ?
                ServerClock.nowMillis() :
                0L), wrapCallback(callback));
    }

    /**
     * Same flow as updateLockStatus, but for nickname locking. LOCK sends commandType 5, any other
     * status sends 6, and a null status is rejected first. Unlike updateLockStatus, it does not
     * record success or failure with ConfTracker.
     */
    @Override public void updateNickLockStatus(final ConfInfo.NickLockStatus newStatus,
                                               final DDCallback callback
    ) {
        if (newStatus == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("newStatus is null"));
            return;
        }
        DDLog.e("ControlServiceImpl", StrUtils.concat("updateNickLockStatus: ", newStatus.toString()));
        IConfRpcService service = confSession.getConfRpcService();
        if (service == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("no app service"));
            return;
        }
        ConfTracker.getInstance()
                .trackUpdateNickLockStatus(confSession, newStatus == ConfInfo.NickLockStatus.LOCK);
        MoziRoomCommandModel requestModel = new MoziRoomCommandModel();
        requestModel.conferenceId = confSession.getConfId();
        requestModel.commandType = newStatus == ConfInfo.NickLockStatus.LOCK ?
                5 :
                6;

        service.commandRoom(requestModel, new RequestCallback<MoziRoomCommandResultModel>() {

            @Override public void onLoadSuccess(MoziRoomCommandResultModel resultModel) {
                DDLog.e("ControlServiceImpl", "updateNickLockStatus success");
                CallbackDispatcher.success(callback, null);
            }

            @Override public void onException(String code, String reason, Throwable e) {
                ConfError error = ConfError.fromRpcException(code, reason);
                DDLog.logFailure("ControlServiceImpl", StrUtils.concat("updateNickLockStatus failed: ", ConfError.describe(error)));
                CallbackDispatcher.fail(callback, error);
            }
        });
    }

    /**
     * Works on the session passed in, not on the field. Renaming yourself calls updateMemberNick
     * directly with a V3 request id and needs no role. Renaming someone else needs isHost(true) on
     * the local member, and sends a ChangeNickname command whose receiver carries the new nick.
     * The command result's code and cause are copied into a MoziConfCommonResult, which keeps its
     * default fields if the result is null.
     */
    @Override public void changeNicknameOnConfRunning(@NonNull IConfSession confSession,
                                                      @NonNull ConfMember memberToChange,
                                                      String newNickname,
                                                      final DDCallback<MoziConfCommonResult> callback
    ) {
        if (memberToChange.isSelf()) {
            MoziConfAppService service = BeanContext.findBean(MoziConfAppService.class);
            if (service == null) {
                CallbackDispatcher.fail(callback, ConfError.clientError("no MoziConfAppService"));
                return;
            }
            MoziUpdateMemberNickModel model = new MoziUpdateMemberNickModel();
            model.conferenceId = confSession.getConfId();
            model.participantId = confSession.getSessionId();
            model.nick = newNickname;
            model.requestId = RpcHelper.generateRequestIdV3();

            service.updateMemberNick(model, new RequestCallback<MoziConfCommonResult>() {
                @Override public void onLoadSuccess(MoziConfCommonResult result) {
                    CallbackDispatcher.success(callback, result);
                }

                @Override public void onException(String code, String message, Throwable e) {
                    CallbackDispatcher.fail(callback, ConfError.fromRpc(code, message));
                }
            });
        }
        else {
            if (!confSession.getSelf()
                    .isHost(true)) {
                CallbackDispatcher.fail(callback, ConfError.fromRpc("", "command member is not host or cohost"));
                return;
            }

            ConfCommand command = new ConfCommand(ConfCommand.CommandType.ChangeNickname);
            UserAgent user = new UserAgent(memberToChange.getUid());
            user.userNick = newNickname;
            command.addReceiver(user);

            confSession.sendCommand(command, new DDCallback<MoziMemberCommandResultModel>() {
                @Override public void onSuccess(MoziMemberCommandResultModel result) {
                    MoziConfCommonResult commonResult = new MoziConfCommonResult();
                    if (result != null) {
                        commonResult.code = result.code;
                        commonResult.cause = result.cause;
                    }
                    CallbackDispatcher.success(callback, commonResult);
                }

                @Override public void onFail(ConfError error) {
                    CallbackDispatcher.fail(callback, error);
                }
            });

        }

    }

    @Override public void switchBlackBoardState(boolean enabled,
                                                boolean isHostMode,
                                                final DDCallback callback
    ) {
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!enabled) {
            return;
        }
        if (!checkHostPermission(callback)) {
            return;
        }
        // participantId is set to an empty string on every path. userId is the caller's uid only
        // when the call is not in host mode and the session has a caller.
        UserAgent start = new UserAgent();
        start.participantId = "";
        if (!isHostMode && confSession.getCaller() != null) {
            start.userId = confSession.getCaller()
                    .getUid();
        }

        // This catches host mode and a missing caller, and also a caller whose getUid returned
        // null, so the factory is given an empty userId rather than null.
        if (start.userId == null) {
            start.userId = "";
        }
        // The command goes through the session's own sendCommand rather than this class's, so the
        // media-flag and local-replay steps of this class's sendCommand are not part of this path.
        confSession.sendCommand(CommandFactory.forAgent(start), wrapCallback(callback));
    }

    /**
     * Writes one key-value attribute for the local participant through MoziConfMemberAppI, which
     * is obtained from ServiceLocator2, and uses a V3 request id. It expects an active session
     * whose getSelf is non-null, and it does not check the caller's role.
     */
    @Override public void updateSelfAttribute(String key, String value, DDCallback callback) {
        DDLog.e("ControlServiceImpl", "updateSelfAttribute key: " + key + ", value: " + value);
        MoziUpdateMemberAttributesModel model = new MoziUpdateMemberAttributesModel();
        model.requestId = RpcHelper.generateRequestIdV3();
        model.conferenceId = confSession.getConfId();
        model.participantId = confSession.getSelf()
                .getSessionId();
        model.attributes = new HashMap<>();
        model.attributes.put(key, value);
        ServiceLocator2.get(MoziConfMemberAppI.class)
                .updateMemberAttributes(model, new RequestCallback<MoziConfCommonResult>() {

                    @Override public void onLoadSuccess(MoziConfCommonResult result) {
                        DDLog.e("ControlServiceImpl", "updateSelfAttribute success");
                        CallbackDispatcher.success(callback, null);
                    }

                    @Override public void onException(String code, String message, Throwable e) {
                        DDLog.e("ControlServiceImpl", "updateSelfAttribute failed " + code + ", " + message);
                        CallbackDispatcher.fail(callback, ConfError.fromRpc(code, message));
                    }
                });

    }

    /**
     * Room-wide switch for whether participants may unmute themselves: enable sends commandType 4,
     * disable sends 3. A missing session or RPC service fails with a state error. There is no role
     * check here, and errors are mapped with fromRpcException.
     */
    @Override public void enableUnmuteSelf(boolean enable, DDCallback callback) {
        DDLog.e("ControlServiceImpl", "enableUnmuteSelf enable = " + enable);
        if (confSession == null || confSession.getConfRpcService() == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        ConfTracker.getInstance()
                .trackEnableUnmuteSelf(confSession, enable);
        MoziRoomCommandModel requestModel = new MoziRoomCommandModel();
        requestModel.conferenceId = confSession.getConfId();
        requestModel.commandType =
                enable ? 4 : 3;
        confSession.getConfRpcService()
                .commandRoom(requestModel, new RequestCallback<MoziRoomCommandResultModel>() {

                    @Override public void onLoadSuccess(MoziRoomCommandResultModel resultModel) {
                        DDLog.e("ControlServiceImpl", "enableUnmuteSelf success");
                        CallbackDispatcher.success(callback, null);
                    }

                    @Override public void onException(String code, String reason, Throwable e) {
                        ConfError error = ConfError.fromRpcException(code, reason);
                        DDLog.logFailure("ControlServiceImpl", StrUtils.concat("enableUnmuteSelf failed: ", ConfError.describe(error)));
                        CallbackDispatcher.fail(callback, error);
                    }
                });
    }

    /**
     * Same pattern for letting participants open their own camera: enable sends 8, disable sends
     * 7. Unlike enableUnmuteSelf, errors are mapped through ConfError.fromRpc with the server
     * reason set as the message, and ConfTracker records nothing.
     */
    @Override public void enableSelfOpenCamera(boolean enable, DDCallback callback) {
        DDLog.e("ControlServiceImpl", "enableSelfOpenCamera enable = " + enable);
        if (confSession == null || confSession.getConfRpcService() == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        MoziRoomCommandModel requestModel = new MoziRoomCommandModel();
        requestModel.conferenceId = confSession.getConfId();
        requestModel.commandType =
                enable ? 8 : 7;
        confSession.getConfRpcService()
                .commandRoom(requestModel, new RequestCallback<MoziRoomCommandResultModel>() {
                    @Override public void onLoadSuccess(MoziRoomCommandResultModel resultModel) {
                        DDLog.e("ControlServiceImpl", "enableSelfOpenCamera success");
                        CallbackDispatcher.success(callback, null);
                    }

                    @Override public void onException(String code, String reason, Throwable e) {
                        ConfError error = ConfError.fromRpc(code, reason);
                        error.withMessage(reason);
                        DDLog.e("ControlServiceImpl", "enableSelfOpenCamera failed " + ConfError.describe(error));
                        CallbackDispatcher.fail(callback, error);
                    }
                });
    }

    /**
     * Opens or closes another member's camera by sending OpenCamera or CloseCamera with that
     * single receiver. It needs host or co-host and uses a separate statistics event for each
     * direction.
     */
    @Override public void toggleOthersCamera(UserAgent user, boolean enable, DDCallback callback) {
        if (user == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("invalid prams"));
            return;
        }
        DDLog.e("ControlServiceImpl", "toggleOthersCamera:" + enable + " uid:" + user.userId);
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!checkHostPermission(callback)) {
            return;
        }
        StatRecord stat =
                StatisticManager.getInstance().startEvent(confSession, enable ? "app_open_other_camera" : "app_close_other_camera");
        ConfCommand command = new ConfCommand(enable ?
                ConfCommand.CommandType.OpenCamera :
                ConfCommand.CommandType.CloseCamera).addReceiver(user);
        ConfTracker.getInstance()
                .trackToggleOthersCamera(confSession, user, enable);
        sendCommand(command, new DDCallback() {

            @Override public void onSuccess(Object result) {
                DDLog.e("ControlServiceImpl", "toggleOthersCamera onSuccess:" + enable + " uid:" + user.userId);
                StatisticManager.getInstance().success(stat);
                CallbackDispatcher.success(callback, null);
            }

            @Override public void onFail(ConfError error) {
                DDLog.e("ControlServiceImpl", "toggleOthersCamera onFail:" + enable + " uid:" + user.userId + " " + error);
                StatisticManager.getInstance().fail(stat, error);
                CallbackDispatcher.fail(callback, error);
            }
        });
    }

    //恢复未邀请成功的成员状态
    public final void restoreAttendStates(List<ConfMember> inviteeMembers,
                                          Map<String, ConfMember.AttendState> previousStates,
                                          List<String> successUids
    ) {
        // A null successUids, which comes from a transport failure, becomes an empty set, so every
        // member in inviteeMembers is rolled back. Members whose uid is in the set are skipped
        // completely.
        Set<String> successUidSet =
                successUids == null ? new HashSet<String>() : new HashSet<>(successUids);
        boolean enableAntiFraud = getSession().getSessionConfig()
                .getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD);
        for (ConfMember m : inviteeMembers) {
            String uid = m.getUid();
            if (successUidSet.contains(uid)) {
                continue;
            }
            // Every unconfirmed member is removed from the caches whatever the anti-fraud setting.
            // Its attend state is restored only when anti-fraud is off, the member is still
            // Inviting, and a previous state was recorded, so a member whose state has moved on
            // from Inviting keeps that state.
            onMemberRemoved(uid);
            if (!enableAntiFraud) {
                if (m.getAttendState() == ConfMember.AttendState.Inviting && previousStates.get(uid) != null) {
                    m.setAttendState(previousStates.get(uid));
                }
            }
        }

    }

    /**
     * Writes orgId as a conference extension through the authorized updateConfExtension path;
     * cancelConfInternal writes "0" for the same key. Tracking runs right after the update is
     * started, not after its result arrives.
     */
    @Override public void setConfInternal(long orgId, DDCallback callback) {
        DDLog.e("ControlServiceImpl", "setConfInternal orgId=" + orgId);
        updateConfExtension("orgId", String.valueOf(orgId), callback);
        ConfTracker.getInstance()
                .trackSetConfInternal(confSession);
    }

    @Override public void cancelConfInternal(DDCallback callback) {
        DDLog.e("ControlServiceImpl", "cancelConfInternal ");
        updateConfExtension("orgId", "0", callback);
        ConfTracker.getInstance()
                .trackCancelConfInternal(confSession);
    }

    /**
     * Stores the opposite flag as screen_share_forbidden: enable writes "0" and disable writes
     * "1". Whether a role is needed depends on whether that key is in NO_AUTH_KEYS, which
     * updateConfExtension checks.
     */
    @Override public void enableScreenShare(boolean enable, DDCallback callback) {
        DDLog.e("ControlServiceImpl", "enableScreenShare " + enable);
        ConfTracker.getInstance()
                .trackEnableScreenShare(confSession, enable);
        updateConfExtension("screen_share_forbidden",
                enable ? "0" : "1",
                callback
        );
    }

    /**
     * Writes enable_multi_device_join as "1" or "0" through updateConfExtension. The wrapper only
     * adds log lines before passing the outcome to the caller, so the result is the same as with a
     * direct call.
     */
    @Override public void enableMultiDeviceJoin(boolean enable, DDCallback callback) {
        DDLog.e("ControlServiceImpl", "enableMultiDeviceJoin enable = " + enable);
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        updateConfExtension("enable_multi_device_join", enable ? "1" : "0",
                new DDCallback<Object>() {
                    @Override public void onSuccess(Object result) {
                        DDLog.e("ControlServiceImpl", "enableMultiDeviceJoin success");
                        CallbackDispatcher.success(callback, null);
                    }

                    @Override public void onFail(ConfError error) {
                        DDLog.e("ControlServiceImpl", "enableMultiDeviceJoin failed, " + ConfError.describe(error));
                        CallbackDispatcher.fail(callback, error);
                    }
                }
        );
    }

    /**
     * Authorized entry point for writing a single conference extension. Keys in
     * ConfExtensionKeys.NO_AUTH_KEYS skip the role check, and any other key needs host or co-host.
     * The RPC itself is done by updateConfExtensionNoAuth.
     */
    @Override public void updateConfExtension(final String key,
                                              final String value,
                                              final DDCallback callback
    ) {
        if (StrUtils.isEmpty(key)) {
            CallbackDispatcher.fail(callback, ConfError.invalidArgument("extension key can't be empty"));
            return;
        }
        DDLog.e("ControlServiceImpl", StrUtils.concat("updateConfExtension, ", key, " = ", value));
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        // The call stops only when the key needs authorization and the role check also fails. A
        // no-auth key never reaches checkHostPermission.
        if (!canUpdateConfExtension(key)) {
            if (!checkHostPermission(callback)) {
                return;
            }
        }

        // With this session config flag on, failures are also reported to ConfTracker together
        // with the key, and success passes through unchanged. With the flag off, the caller's
        // callback goes straight to updateConfExtensionNoAuth.
        if (confSession.getSessionConfig()
                .getProperty(SessionConfig.GrayKey.OPT_CONF_MOBILE_STATISTIC_250626_V2)) {
            updateConfExtensionNoAuth(key, value, new DDCallback() {
                @Override public void onSuccess(Object o) {
                    CallbackDispatcher.success(callback, o);
                }

                @Override public void onFail(ConfError error) {
                    CallbackDispatcher.fail(callback, error);
                    ConfTracker.getInstance()
                            .trackUpdateConfExtensionFail(confSession, key);
                }
            });
        }
        else {
            updateConfExtensionNoAuth(key, value, callback);
        }

    }

    /**
     * Batch version with no role check. All pairs in kvMap go into one extension map, which is
     * sent in a single updateConfExtension RPC and reported through one callback. A null or empty
     * map fails before the session is read.
     */
    @Override public void updateConfExtensionsNoAuth(Map<String, String> kvMap, DDCallback callback) {
        if (kvMap == null || kvMap.size() == 0) {
            CallbackDispatcher.fail(callback, ConfError.invalidArgument("extension kvMap can't be empty"));
            return;
        }

        IConfSession session = confSession;
        if (session == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }

        IConfRpcService service = session.getConfRpcService();
        if (service == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("no app service"));
            return;
        }
        MoziUpdateConfExtensionModel model = new MoziUpdateConfExtensionModel();
        model.conferenceId = confSession.getConfId();
        Map<String, Object> extension = MapUtils.copyOf(kvMap);
        model.extension = extension;
        StatRecord stat = StatisticManager.getInstance().startEvent(confSession, "app_update_conf_extension");

        service.updateConfExtension(model, new RequestCallback<MoziConfCommonResult>() {
            // A transport-level success is not enough. A null result fails with "no app result",
            // and a result code that ResultCodeChecker rejects fails with an error built from code
            // and cause, with cause also set as the message.
            @Override public void onLoadSuccess(MoziConfCommonResult result) {
                StatisticManager.getInstance().success(stat);
                if (result == null) {
                    DDLog.e("ControlServiceImpl", "updateConfExtensionsNoAuth failed");
                    CallbackDispatcher.fail(callback, ConfError.clientError("no app result"));
                }
                else if (!ResultCodeChecker.isSuccess(result.code)) {
                    DDLog.e("ControlServiceImpl", StrUtils.concat("updateConfExtensionsNoAuth failed, ", String.valueOf(result.code), ",", result.cause));
                    ConfError error = ConfError.fromResult(result.code, result.cause);
                    error.withMessage(result.cause);
                    CallbackDispatcher.fail(callback, error);
                }
                else {
                    DDLog.e("ControlServiceImpl", "updateConfExtensionsNoAuth success");
                    CallbackDispatcher.success(callback, null);
                }
            }

            @Override public void onException(String code, String message, Throwable e) {
                StatisticManager.getInstance().fail(stat, ConfError.fromRpc(code, message));
                DDLog.e("ControlServiceImpl", StrUtils.concat("updateConfExtensionsNoAuth exception, ", code, ",", message));

                CallbackDispatcher.fail(callback, ConfError.fromRpc(code, message));
            }
        });
    }

    /**
     * Single-pair version of updateConfExtensionsNoAuth, also without a role check; callers that
     * need authorization go through updateConfExtension. It checks, in order, for an empty key, a
     * missing session and a missing RPC service, and each of these fails before a statistics event
     * starts.
     */
    @Override public void updateConfExtensionNoAuth(final String key,
                                                    final String value,
                                                    final DDCallback callback
    ) {
        if (StrUtils.isEmpty(key)) {
            CallbackDispatcher.fail(callback, ConfError.invalidArgument("extension key can't be empty"));
            return;
        }
        DDLog.e("ControlServiceImpl", StrUtils.concat("updateConfExtension, ", key, " = ", value));
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        IConfRpcService service = confSession.getConfRpcService();
        if (service == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("no app service"));
            return;
        }
        MoziUpdateConfExtensionModel model = new MoziUpdateConfExtensionModel();
        model.conferenceId = confSession.getConfId();
        Map<String, Object> extension = MapUtils.of(key, value);
        model.extension = extension;

        StatRecord stat = StatisticManager.getInstance().startEvent(confSession, "app_update_conf_extension");
        service.updateConfExtension(model, new RequestCallback<MoziConfCommonResult>() {

            @Override public void onLoadSuccess(MoziConfCommonResult result) {
                StatisticManager.getInstance().success(stat);
                // Same result checks as the batch version: a null result or a rejected code counts
                // as failure, and only a code that ResultCodeChecker accepts gives success with
                // null.
                if (result == null) {
                    DDLog.e("ControlServiceImpl", StrUtils.concat("updateConfExtension failed, ", key, " = ", value));
                    CallbackDispatcher.fail(callback, ConfError.clientError("no app result"));
                }
                else if (!ResultCodeChecker.isSuccess(result.code)) {
                    DDLog.e("ControlServiceImpl", StrUtils.concat("updateConfExtension failed, ", key, " = ", value, " : ", String.valueOf(result.code), ",", result.cause));
                    ConfError error = ConfError.fromResult(result.code, result.cause);
                    error.withMessage(result.cause);
                    CallbackDispatcher.fail(callback, error);
                }
                else {
                    DDLog.e("ControlServiceImpl", StrUtils.concat("updateConfExtension success, ", key, " = ", value));
                    CallbackDispatcher.success(callback, null);
                }
            }

            @Override public void onException(String code, String message, Throwable e) {
                StatisticManager.getInstance().fail(stat, ConfError.fromRpc(code, message));

                DDLog.e("ControlServiceImpl", StrUtils.concat("updateConfExtension failed, ", key, " = ", value, " : ", code, ",", message));
                CallbackDispatcher.fail(callback, ConfError.fromRpc(code, message));
            }
        });
    }

    /**
     * Writes an extension on the local member by calling updateMemberExtensionRpc directly, so
     * there is no role check. It fails with a state error when the session, the self member or the
     * self agent is missing.
     */
    @Override public void updateSelfExtension(final String extKey,
                                              final String extValue,
                                              DDCallback callback
    ) {
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (confSession.getSelf() == null || confSession.getSelf()
                .getAgent() == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no self agent"));
            return;
        }
        DDLog.e("ControlServiceImpl", StrUtils.concat("updateSelfExtension, ", extKey, " = ", extValue));
        updateMemberExtensionRpc(confSession.getSelf()
                .getAgent(), extKey, extValue, callback);
    }

    /**
     * Allowed when the user is the local member, matched by userId, or when the caller passes
     * checkHostPermission. Because || stops at the first true value, the host check and its
     * failure callback only run when the user is someone else. An empty extKey or a null user
     * fails first.
     */
    @Override public void updateMemberExtension(final UserAgent user,
                                                final String extKey,
                                                final String extValue,
                                                DDCallback callback
    ) {
        if (user == null || StrUtils.isEmpty(extKey)) {
            CallbackDispatcher.fail(callback, ConfError.clientError("invalid params"));
            return;
        }
        if ((confSession.getSelf() != null && TextUtils.equals(confSession.getSelf()
                .getAgent().userId, user.userId)) || checkHostPermission(callback)) {
            DDLog.e("ControlServiceImpl", StrUtils.concat("updateMemberExtension ", user.userId, ", ", extKey, " = ", extValue));
            updateMemberExtensionRpc(user, extKey, extValue, callback);
        }
    }

    /**
     * Shared RPC for member extensions. It builds a MoziUpdateUserExtensionModel whose users and
     * extenions lists each hold one entry: the target user and a map with the single pair. Result
     * handling matches updateConfExtensionNoAuth: a null result or a rejected code fails, and
     * anything else succeeds with null.
     */
    public final void updateMemberExtensionRpc(@NonNull UserAgent user,
                                               String extKey,
                                               String extValue,
                                               DDCallback callback
    ) {
        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        IConfRpcService service = confSession.getConfRpcService();
        if (service == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("no app service"));
            return;
        }
        MoziUpdateUserExtensionModel moziUpdateUserExtensionModel = new MoziUpdateUserExtensionModel();
        moziUpdateUserExtensionModel.conferenceId = confSession.getConfId();
        moziUpdateUserExtensionModel.users = new LinkedList<>();
        moziUpdateUserExtensionModel.users.add(ConfInfoConverter.toUserModel(user));
        moziUpdateUserExtensionModel.extenions = new LinkedList<>();
        Map<String, String> map = new HashMap<>();
        map.put(extKey, extValue);
        moziUpdateUserExtensionModel.extenions.add(MapUtils.copyOf(map));

        if (ConfFeatureFlags.needsRequestId(confSession)) {
            moziUpdateUserExtensionModel.requestId = RpcHelper.generateRequestId();
        }
        StatRecord stat = StatisticManager.getInstance().startEvent(confSession, "app_update_member_extension");
        service.updateMemberExtension(
                moziUpdateUserExtensionModel, new RequestCallback<MoziConfCommonResult>() {

                    @Override public void onLoadSuccess(MoziConfCommonResult result) {
                        StatisticManager.getInstance().success(stat);
                        if (result == null) {
                            CallbackDispatcher.fail(callback, ConfError.clientError("no app result"));
                        }
                        else if (!ResultCodeChecker.isSuccess(result.code)) {
                            ConfError error = ConfError.fromResult(result.code, result.cause);
                            error.withMessage(result.cause);
                            CallbackDispatcher.fail(callback, error);
                        }
                        else {
                            CallbackDispatcher.success(callback, null);
                        }
                    }

                    @Override public void onException(String code, String message, Throwable e) {
                        StatisticManager.getInstance().fail(stat, ConfError.fromRpc(code, message));

                        CallbackDispatcher.fail(callback, ConfError.fromRpc(code, message));
                    }
                });
    }

    /**
     * Fills group nicknames into callee models whose nick is still empty, looking them up by the
     * conference cid through the IGetGroupNick bean. It logs and returns early when the cid, the
     * uid list or the model list is empty, or when no bean is registered. Every requested uid goes
     * into the group-nick cache before the lookup, and only uids that get a non-empty nick are
     * marked resolved.
     */
    public final void fillGroupNicks(@NonNull IConfSession session,
                                     List<String> uidList,
                                     List<MoziConfUserModel> moziList
    ) {
        String cid = session.getConfInfo()
                .getCid();
        if (StrUtils.isEmpty(cid)) {
            ConfLogger.log("ControlServiceImpl", "cid is empty, so not need add group nick");
            return;
        }
        if (uidList == null || uidList.isEmpty()) {
            ConfLogger.log("ControlServiceImpl", "calleeUidList is empty, so return");
            return;
        }
        if (moziList == null || moziList.isEmpty()) {
            ConfLogger.log("ControlServiceImpl", "calleeModelList is empty, so return");
            return;
        }
        GroupNickCache groupNickCache = GroupNickCache.forSession(session);
        if (groupNickCache != null) {
            groupNickCache.addRequested(uidList);
        }
        IGetGroupNick groupNickinterface = BeanContext.findBean(IGetGroupNick.class);
        if (groupNickinterface == null) {
            ConfLogger.log("ControlServiceImpl", "IGetGroupNick has no impl, so return");
            return;
        }
        // Models are matched by userId, not by position, so uidList and moziList need not be in
        // the same order. A model that already has a nick keeps it even when a group nick exists,
        // and a null map leaves every model unchanged.
        Map<String, String> groupNickMap = groupNickinterface.getGroupNicknameByUids(cid, uidList);
        if (groupNickMap != null) {
            for (int i = 0; i < moziList.size(); i++) {
                MoziConfUserModel confUserModel = moziList.get(i);
                if (TextUtils.isEmpty(confUserModel.nick)) {
                    String groupNick = groupNickMap.get(confUserModel.userId);
                    if (!StrUtils.isEmpty(groupNick)) {
                        if (groupNickCache != null) {
                            groupNickCache.markResolved(confUserModel.userId);
                        }
                        confUserModel.nick = groupNick;
                    }
                }
            }
        }
    }

    @Override public String getLogTag() {
        return "ControlServiceImpl";
    }

    /**
     * Marks the id as inviting in the session's MemberCache. If the session has no cache, nothing
     * happens.
     */
    public final void markMemberInviting(String id) {
        MemberCache mc = MemberCache.forSession(confSession);
        if (mc != null) {
            mc.markInviting(id);
        }
    }

    /**
     * Reverses an invite mark. The uid is removed from the member cache and, only while group
     * nicks are enabled, from the group-nick cache that fillGroupNicks records into.
     */
    public final void onMemberRemoved(String uid) {
        MemberCache mc = MemberCache.forSession(confSession);
        if (mc != null) {
            mc.removeMember(uid);
        }
        if (groupNickEnabled) {
            GroupNickCache gmc = GroupNickCache.forSession(confSession);
            if (gmc != null) {
                gmc.removeMember(uid);
            }
        }
    }

    //检查当前用户是否有权限操作
    public final boolean checkHostPermission(DDCallback callback) {
        // Passes only when a session and a self member exist and getSelf().isHost(true) is true.
        // Otherwise it fails the callback itself with "operation not permitted" and returns false,
        // so callers only need to return. changeNicknameOnConfRunning reports the same
        // isHost(true) test as "not host or cohost".
        boolean isHost = confSession != null && confSession.getSelf() != null && confSession.getSelf()
                .isHost(true);
        if (!isHost) {
            DDLog.e("ControlServiceImpl", "operation not permitted");
            CallbackDispatcher.fail(callback, ConfError.clientError("operation not permitted"));
            return false;
        }
        return true;
    }

    //检查当前用户是否主持人
    public final boolean checkHostOnlyPermission(DDCallback callback) {
        // Same shape as checkHostPermission, but it calls isHost() with no argument. setCohost,
        // removeCohost and transferHost use it.
        boolean isHost = confSession != null && confSession.getSelf() != null && confSession.getSelf()
                .isHost();
        if (!isHost) {
            DDLog.e("ControlServiceImpl", "operation not permitted");
            CallbackDispatcher.fail(callback, ConfError.clientError("operation not permitted"));
            return false;
        }
        return true;
    }

    /**
     * Stores the session and recomputes groupNickEnabled from it, so both fields always describe
     * the same session. init calls it.
     */
    public final void setConfSession(@NonNull IConfSession confSession) {
        this.confSession = confSession;
        this.groupNickEnabled = ConfFeatureFlags.isGroupNickEnabled(confSession);
    }

    /**
     * Tells the server that the local member declines the command, sending only the conference id
     * and the command type's server code. command and confSession are used without null checks, so
     * both must be set.
     */
    @Override public void refuseCommand(ConfCommand command, DDCallback callback) {
        DDLog.e("ControlServiceImpl", "refuseCommand " + command.commandType()
                .name());
        MoziConfAppService service = BeanContext.findBean(MoziConfAppService.class);
        if (service == null) {
            CallbackDispatcher.fail(callback, ConfError.clientError("MoziConfAppService not found"));
            return;
        }
        MoziRefuseCommandRequestModel requestModel = new MoziRefuseCommandRequestModel();
        requestModel.conferenceId = confSession.getConfId();
        requestModel.commandType = command.commandType()
                .serverType();
        service.refuseCommand(requestModel, new RequestCallback<MoziRefuseCommandResultModel>() {

            @Override public void onLoadSuccess(MoziRefuseCommandResultModel resultModel) {
                DDLog.e("ControlServiceImpl", "refuseCommand success");
                CallbackDispatcher.success(callback, null);
            }

            @Override public void onException(String code, String reason, Throwable e) {
                ConfError error = ConfError.fromRpc(code, reason).withMessage(reason);

                DDLog.e("ControlServiceImpl", "refuseCommand failed: " + ConfError.describe(error));
                CallbackDispatcher.fail(callback, error);
            }
        });

    }

    /**
     * Main mute-all path; needs host or co-host. With MUTE_EXCLUDE_TRANSLATOR on,
     * MuteCommandFactory builds the command from the whole request, so only that route can use
     * includeTranslator. Otherwise only request.force is passed. If the built command's type is
     * muteAll, sendCommand sets the lowest media-flag bit on success.
     */
    @Override public void muteAll(MuteAllRequest request, DDCallback callback) {
        if (request == null) {
            return;
        }
        DDLog.e("ControlServiceImpl", "mute all, force: " + request.force + ", includeTranslator:" + request.includeTranslator);

        if (confSession == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        if (!checkHostPermission(callback)) {
            return;
        }
        StatRecord stat = StatisticManager.getInstance().startEvent(confSession, "app_mute_all");

        ConfTracker.getInstance()
                .trackMuteAll(confSession, request.force);
        ConfCommand command = null;
        if (confSession.getSessionConfig()
                .getProperty(SessionConfig.GrayKey.MUTE_EXCLUDE_TRANSLATOR)) {
            //排除同传译员
            command = MuteCommandFactory.withTranslatorExclusion(confSession, request);
        }
        else {
            command = MuteCommandFactory.forAll(confSession, request.force);
        }
        sendCommand(command, new DDCallback() {

            @Override public void onSuccess(Object o) {
                DDLog.e("ControlServiceImpl", "mite all success");
                StatisticManager.getInstance().success(stat);
                CallbackDispatcher.success(callback, null);
            }

            @Override public void onFail(ConfError error) {
                DDLog.e("ControlServiceImpl", "mite all failed " + ConfError.describe(error));
                StatisticManager.getInstance().fail(stat, error);
                CallbackDispatcher.fail(callback, error);
            }
        });
    }

    //免鉴权即可修改的扩展字段
    public final boolean canUpdateConfExtension(String key) {
        // True when the key is in ConfExtensionKeys.NO_AUTH_KEYS, in which case
        // updateConfExtension skips checkHostPermission. Any key not in that set, including an
        // unknown key, needs host or co-host.
        return ConfExtensionKeys.NO_AUTH_KEYS.contains(key);
    }

}
