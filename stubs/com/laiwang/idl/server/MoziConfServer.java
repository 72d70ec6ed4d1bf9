// Stands in for the conference app server behind MoziConfAppService: an in-process server that keeps the conferences scheduled with it (each in a room it makes on the media room server) or created on the media room server (entered at their first join: room code, password, members (each joined or being called), the callees it was created with among them, who has been in them) and answers lookups, joins, invites, kicks and closes from them (a closed conference keeping no members), pushing the conference's model (its status push) to its members when members join, are invited or are kicked, and when it is closed, and to those still in, once answered, when one leaves; a callee who has not answered within the ring time (RING_MILLIS) is called no longer; a conference ends once its last joined member has left, and a one-to-one call once either side leaves it or its callee is called no longer (cancelled or unanswered), its status push telling the other side; a conference shared to a chat is kept as shared there and brings the chat its card (a link message from the sharer); a conference created in an organisation is answered as inner to it to that organisation's members; it lists a user's past conferences and pushes the system messages it is given to a conference's members; the chat a conference was started from (its extension's "chat_conversation_id") carries the conference, through the IM server stand-in, from its first join until it is closed.
package com.laiwang.idl.server;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoByLinkIdModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConfInfoByRoomCodeRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryConfInfoByShareInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziShareConfToIMModel;
import com.alibaba.android.mozisdk.mozi.idl.models.NotInOrgMemberModel;
import com.alibaba.android.mozisdk.mozi.idl.models.NotInOrgMemberResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAddMembersResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetUidResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziHeartbeatResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomCodeInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRequestScreenSharingResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziRoomCommandResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateConfExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateUserExtensionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamUpdateModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoziConfServer implements MoziConfAppService, com.alibaba.android.mozisdk.mozi.idl.service.MoziConfMemberAppI {
    /** One conference as this server keeps it. */
    public static final class Conf {
        public final MoziConfInfoModel info = new MoziConfInfoModel();
        public String password;
        /** The page where joiners verify who they are; null when the conference asks for none. */
        public String identityVerifyUrl;
        public final List<MoziConfUserModel> members = new ArrayList<>();
        public final List<String> sharedTo = new ArrayList<>();
        /** The calendar meeting the conference was scheduled for, whose link finds it; null for others. */
        public String linkId;
        /** The organisation the conference was created in (its room's orgId); 0 for none. */
        public long orgId;
        /** Who has been in the conference (uids), for their history. */
        public final java.util.Set<Long> attendees = new java.util.LinkedHashSet<>();
        /** A one-to-one call (its room's bizType "single_talk" or "audio_talk"), which ends once its callee is called no longer. */
        public boolean call;
    }

    /** How long a callee is rung: one who has not answered by then is called no longer. */
    public static final long RING_MILLIS = 60_000;
    private final android.os.Handler ringing = new android.os.Handler(android.os.Looper.getMainLooper());

    private final Map<String, Conf> confs = new LinkedHashMap<>();
    private int next = 1;

    private Conf byId(String id) {
        return id == null ? null : confs.get(id);
    }

    /** The conference of the id; a room the media room server created is entered as a conference here. */
    private Conf enter(String id) {
        Conf conf = byId(id);
        Object core = unnamed.ServiceLocator2.getService(com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService.class);
        if (conf == null && id != null && core instanceof MoziCoreServer && ((MoziCoreServer) core).getRooms().containsKey(id)) {
            conf = newConf(id);
            conf.info.title = ((MoziCoreServer) core).getRooms().get(id).title;
            String orgId = ((MoziCoreServer) core).getRooms().get(id).orgId;
            conf.orgId = orgId != null && orgId.matches("\\d+") ? Long.parseLong(orgId) : 0;
            conf.call = "single_talk".equals(((MoziCoreServer) core).getRooms().get(id).bizType) || "audio_talk".equals(((MoziCoreServer) core).getRooms().get(id).bizType);
            conf.info.creator = String.valueOf(com.alibaba.android.dingtalk.userbase.UserContext.getInstance().getCurrentUid());
            if (((MoziCoreServer) core).getRooms().get(id).extInfo != null) {
                conf.info.extInfo = new java.util.HashMap<>(((MoziCoreServer) core).getRooms().get(id).extInfo);
            }
            addCallees(conf, ((MoziCoreServer) core).getRooms().get(id).calleeList, new ArrayList<>());
        }
        return conf;
    }

    /**
     * The conference's info as the signed-in user is answered it: a conference of an organisation carries
     * its "orgId", and "innerConf" "1" when the user is a member of that organisation (as the contact server keeps them).
     */
    private static MoziConfInfoModel answer(Conf conf) {
        if (conf.orgId > 0) {
            if (conf.info.extInfo == null) {
                conf.info.extInfo = new java.util.HashMap<>();
            }
            conf.info.extInfo.put("orgId", String.valueOf(conf.orgId));
            long uid = com.alibaba.android.dingtalk.userbase.UserContext.getInstance().getCurrentUid();
            boolean[] member = new boolean[1];
            Object contacts = unnamed.ServiceLocator2.getService(com.alibaba.android.user.idl.services.ContactIService.class);
            if (contacts instanceof ContactServer) {
                ((ContactServer) contacts).getUserProfiles(java.util.Collections.singletonList(uid),
                        new RequestHandler<List<com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel>>() {
                            @Override
                            public void onSuccess(List<com.alibaba.android.dingtalk.userbase.idl.UserProfileExtensionModel> profiles) {
                                for (com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject org : profiles.get(0).orgEmployees) {
                                    member[0] |= org.orgId == conf.orgId;
                                }
                            }

                            @Override
                            public void onException(String code, String reason, Throwable e) {
                            }
                        });
            }
            if (member[0]) {
                conf.info.extInfo.put("innerConf", "1");
            } else {
                conf.info.extInfo.remove("innerConf");
            }
        }
        return conf.info;
    }

    private Conf newConf(String id) {
        Conf conf = new Conf();
        int n = next++;
        conf.info.conferenceId = id != null ? id : "conf-" + n;
        conf.info.roomCode = String.valueOf(100000000 + n);
        conf.info.status = 0;
        conf.info.members = conf.members;
        conf.info.userList = conf.members;
        confs.put(conf.info.conferenceId, conf);
        return conf;
    }

    private Conf byLinkId(String linkId) {
        for (Conf c : confs.values()) {
            if (linkId != null && linkId.equals(c.linkId)) {
                return c;
            }
        }
        return null;
    }

    private Conf byRoomCode(String roomCode) {
        if (roomCode != null) {
            for (Conf c : confs.values()) {
                if (roomCode.equals(c.info.roomCode)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The conferences kept so far, by conference id. */
    public synchronized Map<String, Conf> getConfs() {
        return confs;
    }

    @Override
    public synchronized void scheduleConf(MoziScheduleConfModel param, RequestHandler<MoziScheduleConfResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/scheduleConf", callback, param);
        // the calendar meeting's conference once scheduled (by its link or its id), else one held in a new room
        // of the media room server, as a created one; the schedule names no title
        Conf conf = byId(param.virtualConferenceId);
        if (conf == null) {
            conf = byLinkId(param.virtualConferenceId);
        }
        if (conf == null) {
            MoziCoreCreateRoomModel room = new MoziCoreCreateRoomModel();
            room.overuse = param.overuse;
            room.bookAttributes = param.bookAttributes;
            conf = enter(((MoziCoreServer) unnamed.ServiceLocator2.getService(com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService.class)).newRoom(room));
            conf.linkId = param.virtualConferenceId;
            conf.password = param.meetingPassword;
        }
        MoziScheduleConfResultModel result = new MoziScheduleConfResultModel();
        result.code = 200;
        result.confInfo = conf.info;
        callback.onSuccess(result);
    }

    @Override
    public synchronized void getJoinInfo(MoziGetJoinInfoModel param, RequestHandler<MoziGetJoinInfoResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/getJoinInfo", callback, param);
        Conf conf = param.conferenceId != null ? enter(param.conferenceId) : byRoomCode(param.roomCode);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        if (conf.password != null && !conf.password.equals(param.meetingPassword)) {
            callback.onException("50532", "password required", null);
            return;
        }
        MoziGetJoinInfoResultModel result = new MoziGetJoinInfoResultModel();
        result.code = 200;
        result.confInfo = answer(conf);
        result.joinList = new ArrayList<>(conf.members);
        callback.onSuccess(result);
    }

    @Override
    public synchronized void getJoinInfoByLinkId(MoziGetJoinInfoByLinkIdModel param, RequestHandler<MoziGetJoinInfoResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/getJoinInfoByLinkId", callback, param);
        Conf conf = byLinkId(param.linkId);
        if (conf == null) {
            callback.onException("404", "link not found: " + param.linkId, null);
            return;
        }
        MoziGetJoinInfoModel byId = new MoziGetJoinInfoModel();
        byId.conferenceId = conf.info.conferenceId;
        byId.meetingPassword = param.meetingPassword;
        getJoinInfo(byId, callback);
    }

    @Override
    public synchronized void queryConfInfoByRoomCode(MoziQueryConfInfoByRoomCodeRequestModel param, RequestHandler<MoziQueryConfInfoByShareInfoResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/queryConfInfoByRoomCode", callback, param);
        Conf conf = byRoomCode(param.roomCode);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        MoziQueryConfInfoByShareInfoResultModel result = new MoziQueryConfInfoByShareInfoResultModel();
        result.code = 200;
        result.confInfo = conf.info;
        callback.onSuccess(result);
    }

    @Override
    public synchronized void shareConfToIM(MoziShareConfToIMModel param, RequestHandler<MoziConfCommonResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/shareConfToIM", callback, param);
        Conf conf = byId(param.conferenceId);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        conf.sharedTo.add(param.conversationId);
        // the chat gets the conference's card from the sharer: a link message (its title and join link) on the IM sync stream
        com.alibaba.wukong.idl.im.models.MessageModel message = new com.alibaba.wukong.idl.im.models.MessageModel();
        message.baseMessage = new com.alibaba.wukong.idl.im.models.BaseMessageModel();
        message.baseMessage.messageId = com.alibaba.wukong.im.impl.IMServer.getInstance().nextMessageId();
        message.baseMessage.conversationId = param.conversationId;
        message.baseMessage.senderId = com.alibaba.android.dingtalk.userbase.UserContext.getInstance().getCurrentUid();
        message.baseMessage.createdAt = System.currentTimeMillis();
        message.baseMessage.content = new com.alibaba.wukong.idl.im.models.MessageContentModel();
        message.baseMessage.content.title = "Meeting: " + (conf.info.title != null ? conf.info.title : conf.info.roomCode);
        message.baseMessage.content.url = shareLink(conf);
        com.alibaba.wukong.sync.SyncStream.getInstance().push("3", java.util.Collections.singletonList(new com.alibaba.wukong.sync.SyncData(1000, message)), 0, 0);
        callback.onSuccess(new MoziConfCommonResult());
    }

    /** The link that joins the conference, by its room code. */
    public static String shareLink(Conf conf) {
        return "https://meeting.example/j/" + conf.info.roomCode;
    }

    @Override
    public synchronized void getNotInOrgMembers(NotInOrgMemberModel param, RequestHandler<NotInOrgMemberResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/getNotInOrgMembers", callback, param);
        if (byId(param.confId) == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        // This server keeps no organisations, so no member is known to be outside one.
        NotInOrgMemberResult result = new NotInOrgMemberResult();
        result.outsideMembers = new ArrayList<>();
        callback.onSuccess(result);
    }

    @Override
    public synchronized void kickMembers(MoziKickMembersModel param, RequestHandler<MoziKickMembersResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/kickMembers", callback, param);
        Conf conf = enter(param.conferenceId);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        if (param.kickedUserList != null) {
            for (MoziConfUserModel kicked : param.kickedUserList) {
                conf.members.removeIf(m -> m.uid != null && (m.uid.equals(kicked.uid) || String.valueOf(m.uid).equals(kicked.userId)));
            }
        }
        MoziKickMembersResultModel result = new MoziKickMembersResultModel();
        result.code = "200";
        keep(param, result, callback);
        endLoneCall(conf);
        pushStatus(conf);
    }

    /** A one-to-one call left without its callee ends, as its host's close ends it (status 1). */
    private static void endLoneCall(Conf conf) {
        if (conf.call && conf.members.size() < 2) {
            conf.info.status = 1;
            conf.members.clear();
            tellChat(conf, false);
        }
    }

    /** A callee still being called after the ring time is called no longer: off the members, who are told. */
    private synchronized void ringOut(Conf conf, MoziConfUserModel callee) {
        if ("0".equals(callee.status) && conf.members.remove(callee)) {
            endLoneCall(conf);
            pushStatus(conf);
        }
    }

    private final List<Object> received = new ArrayList<>();

    /** The requests of the calls below, in the order they came. */
    public synchronized List<Object> getReceived() {
        return received;
    }

    private synchronized <R> void keep(Object request, R result, RequestHandler<R> callback) {
        received.add(request);
        callback.onSuccess(result);
    }

    /** The callees not in the conference are called into it; the result names those called. */
    @Override
    public synchronized void addMembers(MoziAddMembersModel param, RequestHandler<MoziAddMembersResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/addMembers", callback, param);
        Conf conf = enter(param.conferenceId);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        MoziAddMembersResultModel result = new MoziAddMembersResultModel();
        result.successUserIds = new ArrayList<>();
        addCallees(conf, param.addedCalleeList, result.successUserIds);
        keep(param, result, callback);
        pushStatus(conf);
    }

    /** The callees not in the conference are called: they become members of it (once), as being called ("0") for the ring time; called names them. */
    private void addCallees(Conf conf, List<MoziConfUserModel> callees, List<String> called) {
        if (callees != null) {
            for (MoziConfUserModel callee : callees) {
                if (callee != null && callee.uid == null && callee.userId != null && callee.userId.matches("\\d+")) {
                    callee.uid = Long.valueOf(callee.userId);
                }
                if (callee != null && callee.uid != null && (member(conf, callee.uid) == null || !conf.attendees.contains(callee.uid))) {
                    if (member(conf, callee.uid) == null) {
                        conf.members.add(callee);
                    }
                    called.add(String.valueOf(callee.uid));
                    MoziConfUserModel rung = member(conf, callee.uid);
                    rung.status = "0";
                    ringing.postDelayed(() -> ringOut(conf, rung), RING_MILLIS);
                }
            }
        }
    }

    /** Pushes the conference's model, with its members, to its members: its status push (type 3). */
    private static void pushStatus(Conf conf) {
        com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent.ConfStatusPushEvent push = new com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent.ConfStatusPushEvent();
        push.eventType = 3;
        push.confId = conf.info.conferenceId;
        push.confInfoModel = answer(conf);
        com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher.getInstance().dispatchPushEvents(java.util.Collections.singletonList(push));
    }

    private static MoziConfUserModel member(Conf conf, long uid) {
        for (MoziConfUserModel m : conf.members) {
            if (m.uid != null && m.uid == uid) {
                return m;
            }
        }
        return null;
    }

    /** The conference ends (status 1), with nobody in it; its status push tells the members who were in it. */
    @Override
    public synchronized void closeConf(MoziCloseConfModel param, RequestHandler<MoziCloseConfResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/closeConf", callback, param);
        Conf conf = enter(param.conferenceId);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        conf.info.status = 1;
        conf.members.clear();
        keep(param, new MoziCloseConfResultModel(), callback);
        tellChat(conf, false);
        pushStatus(conf);
    }

    @Override
    public void commandMembers(MoziMemberCommandModel param, RequestHandler<MoziMemberCommandResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/commandMembers", callback, param);
        keep(param, new MoziMemberCommandResultModel(), callback);
    }

    @Override
    public void commandRoom(MoziRoomCommandModel param, RequestHandler<MoziRoomCommandResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/commandRoom", callback, param);
        keep(param, new MoziRoomCommandResultModel(), callback);
    }

    @Override
    public void getUid(MoziGetUidModel param, RequestHandler<MoziGetUidResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/getUid", callback, param);
        keep(param, new MoziGetUidResultModel(), callback);
    }

    @Override
    public void heartbeat(MoziHeartbeatModel param, RequestHandler<MoziHeartbeatResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/heartbeat", callback, param);
        keep(param, new MoziHeartbeatResultModel(), callback);
    }

    /** The signed-in user is in the conference (once), as joined ("1"); an ended conference is refused. */
    @Override
    public synchronized void joinConf(MoziJoinConfModel param, RequestHandler<MoziJoinConfResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/joinConf", callback, param);
        Conf conf = enter(param.conferenceId);
        if (conf == null || Integer.valueOf(1).equals(conf.info.status)) {
            callback.onException("404", conf == null ? "conference not found" : "conference ended", null);
            return;
        }
        long uid = com.alibaba.android.dingtalk.userbase.UserContext.getInstance().getCurrentUid();
        MoziConfUserModel self = member(conf, uid);
        if (self == null) {
            self = new MoziConfUserModel();
            self.uid = uid;
            self.userId = String.valueOf(uid);
            conf.members.add(self);
        }
        conf.attendees.add(uid);
        self.status = "1";
        self.nick = param.nick;
        self.micStatus = param.micStatus == null ? null : String.valueOf(param.micStatus);
        self.cameraStatus = param.cameraStatus == null ? null : String.valueOf(param.cameraStatus);
        MoziJoinConfResultModel result = new MoziJoinConfResultModel();
        result.confInfoModel = answer(conf);
        keep(param, result, callback);
        pushStatus(conf);
        tellChat(conf, true);
    }

    /**
     * The chat a conference was started from ("chat_conversation_id" of its extension) carries it while it runs
     * ("conf_conversation" "1", "conf_id" the code it is joined by, "conf_title" its title, else the chat's), and no
     * longer once it ended.
     */
    private static void tellChat(Conf conf, boolean running) {
        String chat = conf.info.extInfo == null ? null : conf.info.extInfo.get("chat_conversation_id");
        com.alibaba.wukong.im.conversation.ConversationImpl conversation = com.alibaba.wukong.im.impl.IMServer.getInstance().findConversation(chat);
        if (conversation != null) {
            Map<String, String> values = new java.util.HashMap<>();
            values.put("conf_conversation", running ? "1" : null);
            values.put("conf_id", running ? conf.info.roomCode : null);
            values.put("conf_title", running ? (conf.info.title != null ? conf.info.title : conversation.title()) : null);
            com.alibaba.wukong.im.impl.IMServer.getInstance().updateExtension(chat, values);
        }
    }

    @Override
    public void joinConfFail(MoziJoinConfFailModel param, RequestHandler<MoziJoinConfFailResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/joinConfFail", callback, param);
        keep(param, new MoziJoinConfFailResultModel(), callback);
    }

    /** The signed-in user is no longer in the conference; once no joined member is left, the conference ends (status 1), and a one-to-one call at once; the members still in are told once the leave is answered. */
    @Override
    public synchronized void leaveConf(MoziLeaveConfModel param, RequestHandler<MoziLeaveConfResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/leaveConf", callback, param);
        Conf conf = byId(param.conferenceId);
        boolean othersIn = false;
        if (conf != null) {
            conf.members.remove(member(conf, com.alibaba.android.dingtalk.userbase.UserContext.getInstance().getCurrentUid()));
            othersIn = !conf.members.isEmpty();
            endLoneCall(conf);
        }
        keep(param, new MoziLeaveConfResultModel(), callback);
        if (conf != null && conf.members.stream().noneMatch(m -> "1".equals(m.status))) {
            conf.info.status = 1;
            tellChat(conf, false);
        }
        if (othersIn) {
            ringing.post(() -> pushStatus(conf));
        }
    }

    @Override
    public void mixStream(MoziMixStreamModel param, RequestHandler<MoziConfCommonResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/mixStream", callback, param);
        keep(param, new MoziConfCommonResult(), callback);
    }

    @Override
    public synchronized void queryRoomCodeInfo(MoziQueryRoomCodeInfoModel param, RequestHandler<MoziQueryRoomCodeInfoResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/queryRoomCodeInfo", callback, param);
        Conf conf = byId(param.conferenceId);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        MoziQueryRoomCodeInfoResultModel result = new MoziQueryRoomCodeInfoResultModel();
        result.roomCode = conf.info.roomCode;
        keep(param, result, callback);
    }

    @Override
    public void requestScreenSharingV2(MoziRequestScreenSharingModel param, RequestHandler<MoziRequestScreenSharingResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/requestScreenSharingV2", callback, param);
        keep(param, new MoziRequestScreenSharingResultModel(), callback);
    }

    @Override
    public void updateConfExtension(MoziUpdateConfExtensionModel param, RequestHandler<MoziConfCommonResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/updateConfExtension", callback, param);
        keep(param, new MoziConfCommonResult(), callback);
    }

    @Override
    public void updateMemberExtension(MoziUpdateUserExtensionModel param, RequestHandler<MoziConfCommonResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/updateMemberExtension", callback, param);
        keep(param, new MoziConfCommonResult(), callback);
    }

    @Override
    public void userStatusChange(MoziUserStatusChangeModel param, RequestHandler<MoziUserStatusChangeResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/userStatusChange", callback, param);
        keep(param, new MoziUserStatusChangeResultModel(), callback);
    }

    @Override
    public void requestScreenSharing(String roomId, RequestHandler<Boolean> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/requestScreenSharing", callback, roomId);
        // Nobody else shares in a room of this server, so the screen is always granted.
        keep(roomId, Boolean.TRUE, callback);
    }

    @Override
    public void mixStreamUpdate(MoziMixStreamUpdateModel param, RequestHandler<MoziConfCommonResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/mixStreamUpdate", callback, param);
        keep(param, new MoziConfCommonResult(), callback);
    }

    // controls
    @Override
    public void updateMemberNick(com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateMemberNickModel param, RequestHandler<MoziConfCommonResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/updateMemberNick", callback, param);
        keep(param, new MoziConfCommonResult(), callback);
    }

    @Override
    public void refuseCommand(com.alibaba.android.mozisdk.mozi.idl.models.MoziRefuseCommandRequestModel param, RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziRefuseCommandResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/refuseCommand", callback, param);
        keep(param, new com.alibaba.android.mozisdk.mozi.idl.models.MoziRefuseCommandResultModel(), callback);
    }

    @Override
    public void updateMemberAttributes(com.alibaba.android.mozisdk.mozi.idl.models.MoziUpdateMemberAttributesModel param, RequestHandler<MoziConfCommonResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfMemberAppI/updateMemberAttributes", callback, param);
        keep(param, new MoziConfCommonResult(), callback);
    }

    // teleconf plugin: scheduled conferences
    /** A scheduled conference by its id: "1" running (members in), "0" not started, "2" ended. */
    @Override
    public synchronized void queryScheduleConfInfo(com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery param,
            RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/queryScheduleConfInfo", callback, param);
        Conf conf = byId(param.logicalRoomId);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel result = new com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel();
        result.confInfo = conf.info;
        result.title = conf.info.title;
        result.virtualRoomId = conf.info.conferenceId;
        result.joinList = new ArrayList<>(conf.members);
        Integer status = conf.info.status;
        result.roomStatus = status != null && status == 1 ? "2" : conf.members.isEmpty() ? "0" : "1";
        callback.onSuccess(result);
    }

    /** A scheduled conference by the link of the calendar meeting it was scheduled for. */
    @Override
    public synchronized void queryScheduleConfByLinkId(com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoByLInkIdQuery param,
            RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/queryScheduleConfByLinkId", callback, param);
        Conf conf = byLinkId(param.linkId);
        if (conf == null) {
            callback.onException("404", "link not found: " + param.linkId, null);
            return;
        }
        com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery byId = new com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery();
        byId.logicalRoomId = conf.info.conferenceId;
        queryScheduleConfInfo(byId, callback);
    }

    // asr entry
    /** Keeps the request; this server has no function guides configured, so the result carries none. */
    @Override
    public void queryFunctionGuideInfo(com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberGuideInfoRequestModel param,
            RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberGuideInfoResult> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfMemberAppI/queryFunctionGuideInfo", callback, param);
        keep(param, new com.alibaba.android.mozisdk.mozi.idl.models.MoziMemberGuideInfoResult(), callback);
    }

    // engine
    @Override
    public synchronized void getIdentityVerifyUrl(com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlRequestModel param,
            RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlResultModel> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/getIdentityVerifyUrl", callback, param);
        Conf conf = byId(param.conferenceId);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlResultModel result = new com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlResultModel();
        result.identityVerifyUrl = conf.identityVerifyUrl;
        callback.onSuccess(result);
    }

    // conference home: history
    /** The conferences the signed-in user was in and has left, or that ended, the latest first. */
    @Override
    public synchronized void queryConfHistory(RequestHandler<List<MoziConfInfoModel>> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/queryConfHistory", callback);
        long uid = com.alibaba.android.dingtalk.userbase.UserContext.getInstance().getCurrentUid();
        List<MoziConfInfoModel> past = new ArrayList<>();
        for (Conf conf : confs.values()) {
            if (conf.attendees.contains(uid) && (Integer.valueOf(1).equals(conf.info.status) || member(conf, uid) == null)) {
                past.add(0, conf.info);
            }
        }
        callback.onSuccess(past);
    }

    /** Forgets the conference in the signed-in user's history. */
    @Override
    public synchronized void deleteConfHistory(String conferenceId, RequestHandler<Boolean> callback) {
        callback = unnamed.DevLogManager.getInstance().logRpc("/r/MoziConfAppService/deleteConfHistory", callback, conferenceId);
        Conf conf = byId(conferenceId);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        conf.attendees.remove(com.alibaba.android.dingtalk.userbase.UserContext.getInstance().getCurrentUid());
        callback.onSuccess(true);
    }

    // messages
    /** Sends a system message (its type and JSON content) to the members of the conference, as the server's risk control does. */
    public synchronized void sendSystemMessage(String conferenceId, int type, String content) {
        if (byId(conferenceId) == null) {
            return;
        }
        com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent.ConfSystemMsgPushEvent push = new com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent.ConfSystemMsgPushEvent();
        push.confId = conferenceId;
        push.model = new com.alibaba.android.mozisdk.mozi.idl.models.MoziSystemMsgPushModel();
        push.model.type = String.valueOf(type);
        push.model.msg = content;
        com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher.getInstance().dispatchPushEvents(java.util.Collections.singletonList(push));
    }
}
