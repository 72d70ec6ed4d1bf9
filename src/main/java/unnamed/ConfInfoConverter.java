package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.fastjson.JSON;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfResultModel;
import com.alibaba.android.teleconf.mozi.api.MoziConfInfoObjectImpl;

/**
 * Turns the conference server's models into the objects the app works with. Each part adds the
 * conversions its callers make.
 */
public final class ConfInfoConverter {
    private ConfInfoConverter() {
    }

    /** The conference a server model describes; null for no model or one without an id. */
    public static MoziConfInfoObjectImpl fromConfInfo(MoziConfInfoModel model) {
        if (model == null || model.conferenceId == null) {
            return null;
        }
        MoziConfInfoObjectImpl impl = new MoziConfInfoObjectImpl();
        impl.confId = model.conferenceId;
        impl.title = model.title;
        impl.roomCode = model.roomCode;
        impl.confStatus = model.status != null ? model.status : 0;
        impl.extInfo = model.extInfo;
        return impl;
    }

    /** The conference of a join-info answer, with the answer's code and cause; null without one. */
    public static MoziConfInfoObjectImpl fromJoinInfoResult(MoziGetJoinInfoResultModel result) {
        MoziConfInfoObjectImpl impl = result == null ? null : fromConfInfo(result.confInfo);
        if (impl != null) {
            impl.resultCode = result.code;
            impl.resultCause = result.cause;
        }
        return impl;
    }

    /** The conference of a schedule answer, with the answer's code and cause; null without one. */
    public static MoziConfInfoObjectImpl fromScheduleResult(MoziScheduleConfResultModel result) {
        MoziConfInfoObjectImpl impl = result == null ? null : fromConfInfo(result.confInfo);
        if (impl != null) {
            impl.resultCode = result.code;
            impl.resultCause = result.cause;
        }
        return impl;
    }

    /** The server's create-room model for a creation request of the session (which may be null). */
    public static MoziCoreCreateRoomModel toCreateRoomModel(IConfSession session, CreateConfRequest request) {
        MoziCoreCreateRoomModel model = new MoziCoreCreateRoomModel();
        model.title = request.getConfTitle();
        model.orgId = request.orgId;
        model.mode = request.mode;
        model.bizType = request.getBizType() != null ? request.getBizType() : ConfFeatureChecker.getBizType(session);
        model.calleeList = uidsToCalleeModels(session, request.getCalleeList());
        model.extInfo = MapUtils.toMap(request.getExtInfo());
        return model;
    }

    /** The same fields carried over into a new object of the given type (by name); null for null. */
    public static <T> T convert(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(source), type);
    }

    /** The server's form of a member in a permission call. */
    public static MoziPermissionUserModel toPermissionUser(UserAgent agent) {
        MoziPermissionUserModel user = new MoziPermissionUserModel();
        if (agent != null) {
            user.userId = agent.userId;
            user.deviceId = agent.deviceId;
        }
        return user;
    }

    /** The server's form of members in a permission call; empty for none. */
    public static java.util.List<MoziPermissionUserModel> toPermissionUsers(java.util.List<UserAgent> agents) {
        java.util.List<MoziPermissionUserModel> users = new java.util.ArrayList<>();
        if (agents != null) {
            for (UserAgent agent : agents) {
                users.add(toPermissionUser(agent));
            }
        }
        return users;
    }

    // controls
    /** The user as the conference server names a member. */
    public static com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel toUserModel(UserAgent agent) {
        com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel model = new com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel();
        model.userId = agent.userId;
        model.nick = agent.userNick;
        return model;
    }

    /** Each user as the conference server names a member; empty for none. */
    public static java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel> toUserModels(java.util.List<UserAgent> agents) {
        java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel> models = new java.util.ArrayList<>();
        if (agents != null) {
            for (UserAgent agent : agents) {
                models.add(toUserModel(agent));
            }
        }
        return models;
    }

    /** The users to call, by uid, with the nick the conference already knows for each. */
    public static java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel> uidsToCalleeModels(IConfSession session, java.util.List<String> uids) {
        java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel> models = new java.util.ArrayList<>();
        if (uids != null) {
            for (String uid : uids) {
                com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel model = new com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel();
                model.userId = uid;
                com.alibaba.android.mozisdk.conf.ConfMember member = session == null ? null : session.getMember(uid);
                if (member != null) {
                    model.nick = member.getAgent().userNick;
                }
                models.add(model);
            }
        }
        return models;
    }

    /** The invitees to call (as uidsToCalleeModels). */
    public static java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel> toCalleeModels(IConfSession session, java.util.List<InviteeItem> invitees) {
        java.util.List<String> uids = new java.util.ArrayList<>();
        if (invitees != null) {
            for (InviteeItem item : invitees) {
                uids.add(item.uid);
            }
        }
        return uidsToCalleeModels(session, uids);
    }

    /** The phone invitees to call (as uidsToCalleeModels). */
    public static java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel> pstnToCalleeModels(IConfSession session, PstnInviteRequest request) {
        java.util.List<String> uids = new java.util.ArrayList<>();
        for (PstnInvitee invitee : request.getInvitees()) {
            if (invitee != null) {
                uids.add(invitee.getUid());
            }
        }
        return uidsToCalleeModels(session, uids);
    }

    // teleconf plugin: scheduled conferences
    /** The conference of a schedule lookup's answer, which the object keeps; null without one. */
    public static MoziConfInfoObjectImpl fromScheduleResult(com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel result) {
        MoziConfInfoObjectImpl impl = result == null ? null : fromConfInfo(result.confInfo);
        if (impl != null) {
            impl.setScheduleConfQueryInfoModel(result);
        }
        return impl;
    }

    // engine
    /** The session's conference info of a server model: its room code, id and business type, with the model kept. */
    public static com.alibaba.android.mozisdk.conf.ConfInfo fromModel(MoziConfInfoModel model) {
        com.alibaba.android.mozisdk.conf.ConfInfo info = new com.alibaba.android.mozisdk.conf.ConfInfo(model.roomCode);
        info.setConfId(model.conferenceId);
        info.setBizType(model.bizType);
        info.confInfoModel = model;
        return info;
    }

    /** Takes a server model into the session's conference info: the model, the conference's id, title, business type and protocol. */
    public static void update(MoziConfInfoModel model, com.alibaba.android.mozisdk.conf.ConfInfo info, IConfSession session) {
        if (model == null || info == null) {
            return;
        }
        info.confInfoModel = model;
        if (model.conferenceId != null) {
            info.setConfId(model.conferenceId);
        }
        if (model.title != null) {
            info.setConfTitle(model.title);
        }
        if (model.bizType != null) {
            info.setBizType(model.bizType);
        }
        if (model.lastModifyTime != null) {
            info.lastModifyTime = model.lastModifyTime;
        }
        if (model.extInfo != null) {
            info.extension = JSON.toJSONString(model.extInfo);
        }
    }
}
