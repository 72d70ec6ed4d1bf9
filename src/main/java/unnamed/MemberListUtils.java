package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user among a conference's members; each member is added by the part whose callers need it.
 */
public final class MemberListUtils {
    private MemberListUtils() {
    }

    // conference navigation
    /** The signed-in user's entry among the conference's members; null when not among them. */
    public static MoziConfUserModel findSelfMember(MoziConfInfoModel info) {
        if (info == null || info.members == null) {
            return null;
        }
        long self = LongStrings.currentUid();
        for (MoziConfUserModel member : info.members) {
            if (member != null && member.uid != null && member.uid == self) {
                return member;
            }
        }
        return null;
    }

    /** The signed-in user's entries (one per device already in: joined, "1") of the join list; empty for none. */
    public static List<MoziConfUserModel> filterJoinMembers(List<MoziConfUserModel> joinList, Context context) {
        List<MoziConfUserModel> mine = new ArrayList<>();
        if (joinList == null) {
            return mine;
        }
        long self = LongStrings.currentUid();
        for (MoziConfUserModel member : joinList) {
            if (member != null && member.uid != null && member.uid == self && "1".equals(member.status)) {
                mine.add(member);
            }
        }
        return mine;
    }

    /** Whether the conference's licence lets the user be in on several devices at once ("multiClient" "1"). */
    public static boolean isMultiClient(MoziConfInfoModel info, MoziConfUserModel member) {
        return info != null && member != null && info.licenseMap != null && "1".equals(info.licenseMap.get("multiClient"));
    }

    /** The signed-in user's nick. */
    public static String getLocalNick() {
        return LongStrings.currentNick();
    }

    // teleconf plugin: scheduled conferences
    /** The signed-in user's id as the server writes it. */
    public static String getMyUserId() {
        return String.valueOf(LongStrings.currentUid());
    }

    /** The creator's entry among the conference's members; null when not among them. */
    public static MoziConfUserModel getHostModel(MoziConfInfoModel info) {
        if (info == null || info.members == null || info.creator == null) {
            return null;
        }
        for (MoziConfUserModel member : info.members) {
            if (member != null && member.uid != null && info.creator.equals(String.valueOf(member.uid))) {
                return member;
            }
        }
        return null;
    }

    /** The signed-in user's first entry in the join list (already in on another device); null when none. */
    public static MoziConfUserModel findMyUserModel(List<MoziConfUserModel> joinList, Context context) {
        List<MoziConfUserModel> mine = filterJoinMembers(joinList, context);
        return mine.isEmpty() ? null : mine.get(0);
    }

    /** As isMultiClient. */
    public static boolean isSupportMultiClient(MoziConfInfoModel info, MoziConfUserModel member) {
        return isMultiClient(info, member);
    }

    // engine
    /** The conference the engine holds now; null when none (or no engine is registered). */
    public static com.alibaba.android.mozisdk.conf.IConfSession current() {
        com.alibaba.android.mozisdk.ConfEngine engine = com.alibaba.android.mozisdk.ConfEngine.getInstance();
        return engine == null ? null : engine.getCurrentConf();
    }

    /** Whether the session is under way: calling, joining or running. */
    public static boolean isActive(com.alibaba.android.mozisdk.conf.IConfSession session) {
        if (session == null) {
            return false;
        }
        com.alibaba.android.mozisdk.conf.IConfSession.ConfState state = session.getState();
        return state == com.alibaba.android.mozisdk.conf.IConfSession.ConfState.Calling
                || state == com.alibaba.android.mozisdk.conf.IConfSession.ConfState.Joining
                || state == com.alibaba.android.mozisdk.conf.IConfSession.ConfState.Running;
    }

    /**
     * How to take an invite: 2 drops it (the signed-in user created that conference himself), 1
     * takes it without pre-connecting the media (another conference is under way here), 0 takes it.
     */
    public static int checkIncoming(com.alibaba.android.mozisdk.conf.IConfSession current, MoziConfInfoModel info) {
        if (info != null && info.creator != null && info.creator.equals(getMyUserId())) {
            return 2;
        }
        return isActive(current) ? 1 : 0;
    }

    // session
    /** Asks the conference server who is in the conference (with its password when it has one). */
    public static void getJoinInfo(String confId, String password, com.alibaba.android.mozisdk.utils.DDCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel> callback) {
        com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService service = com.alibaba.android.mozisdk.bean.BeanContext.getBean(com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService.class);
        if (service == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.internalError("no app service"));
            return;
        }
        com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel model = new com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel();
        model.conferenceId = confId;
        model.meetingPassword = password;
        service.getJoinInfo(model, new com.alibaba.android.mozisdk.utils.RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel>() {
            @Override
            public void onLoadSuccess(com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel result) {
                CallbackDispatcher.notifySuccess(callback, result);
            }

            @Override
            public void onException(String code, String reason, Throwable t) {
                CallbackDispatcher.notifyFail(callback, ConfError.rpcError(code, reason));
            }
        });
    }

    /** Whether the model is of a large conference (the server's large-conference protocol). */
    public static boolean isLargeConfModel(MoziConfInfoModel model) {
        return model != null && ProtocolVersions.LARGE_CONF.equals(model.protocolVersion);
    }

    /** Whether large-conference handling is off for the session (the engine's DISABLE_LARGE_CONF switch). */
    public static boolean isLargeConfDisabled(com.alibaba.android.mozisdk.conf.IConfSession session) {
        com.alibaba.android.mozisdk.ConfEngine engine = com.alibaba.android.mozisdk.ConfEngine.getInstance();
        return engine != null && engine.getEngineConfig().getProperty(com.alibaba.android.mozisdk.EngineConfig.GrayKey.DISABLE_LARGE_CONF);
    }

    /** Whether this device's member interprets the conference (its "translator" value is "1"). */
    public static boolean isSelfTranslator(com.alibaba.android.mozisdk.conf.IConfSession session) {
        com.alibaba.android.mozisdk.conf.ConfMember self = session == null ? null : session.getSelf();
        return self != null && "1".equals(self.getRemoteExtension().getString("translator"));
    }

    /** The session's audio is off on every layer: this device's member shows its mic closed. */
    public static void onAudioDisabled(com.alibaba.android.mozisdk.conf.IConfSession session) {
        com.alibaba.android.mozisdk.conf.ConfMember self = session == null ? null : session.getSelf();
        if (self != null) {
            self.setMicOpen(false, com.alibaba.android.mozisdk.conf.ConfMember.StateCause.Other);
        }
    }
}
