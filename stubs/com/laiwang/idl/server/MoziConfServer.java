// Stands in for the conference app server behind MoziConfAppService: an in-process server that keeps the conferences scheduled with it (room code, password, members) and answers lookups from them.
package com.laiwang.idl.server;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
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
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoziConfServer implements MoziConfAppService {
    /** One conference as this server keeps it. */
    public static final class Conf {
        public final MoziConfInfoModel info = new MoziConfInfoModel();
        public String password;
        public final List<MoziConfUserModel> members = new ArrayList<>();
        public final List<String> sharedTo = new ArrayList<>();
    }

    private final Map<String, Conf> confs = new LinkedHashMap<>();
    private int next = 1;

    private Conf byId(String id) {
        return id == null ? null : confs.get(id);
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
        Conf conf = new Conf();
        int n = next++;
        conf.info.conferenceId = "conf-" + n;
        conf.info.roomCode = String.valueOf(100000000 + n);
        conf.info.title = param.virtualConferenceId;
        conf.info.status = 0;
        conf.password = param.meetingPassword;
        confs.put(conf.info.conferenceId, conf);
        MoziScheduleConfResultModel result = new MoziScheduleConfResultModel();
        result.code = 200;
        result.confInfo = conf.info;
        callback.onSuccess(result);
    }

    @Override
    public synchronized void getJoinInfo(MoziGetJoinInfoModel param, RequestHandler<MoziGetJoinInfoResultModel> callback) {
        Conf conf = param.conferenceId != null ? byId(param.conferenceId) : byRoomCode(param.roomCode);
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
        result.confInfo = conf.info;
        callback.onSuccess(result);
    }

    @Override
    public void getJoinInfoByLinkId(MoziGetJoinInfoByLinkIdModel param, RequestHandler<MoziGetJoinInfoResultModel> callback) {
        callback.onException("404", "link not found: " + param.linkId, null);
    }

    @Override
    public synchronized void queryConfInfoByRoomCode(MoziQueryConfInfoByRoomCodeRequestModel param, RequestHandler<MoziQueryConfInfoByShareInfoResultModel> callback) {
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
        Conf conf = byId(param.conferenceId);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        conf.sharedTo.add(param.conversationId);
        callback.onSuccess(new MoziConfCommonResult());
    }

    @Override
    public synchronized void getNotInOrgMembers(NotInOrgMemberModel param, RequestHandler<NotInOrgMemberResult> callback) {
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
        Conf conf = byId(param.conferenceId);
        if (conf == null) {
            callback.onException("404", "conference not found", null);
            return;
        }
        if (param.kickedUserList != null) {
            for (MoziConfUserModel kicked : param.kickedUserList) {
                conf.members.removeIf(m -> m.uid != null && m.uid.equals(kicked.uid));
            }
        }
        MoziKickMembersResultModel result = new MoziKickMembersResultModel();
        result.code = "200";
        callback.onSuccess(result);
    }
}
