package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The titles of the call menu entries, for a call with one person or with a group.
 */
public final class VoipStateMapper {

    private VoipStateMapper() {
    }

    public static int getVoiceCallTitleRes(boolean group) {
        return group ? R.string.dt_conference_group_voice_call : R.string.dt_conference_voice_call;
    }

    public static int getCallTitleRes(boolean group) {
        return group ? R.string.dt_conference_group_call : R.string.dt_conference_free_call;
    }

    public static int getVideoMeetingTitleRes(boolean group) {
        return group ? R.string.dt_conference_group_video_meeting : R.string.dt_conference_video_meeting;
    }

    public static int getVideoCallTitleRes(boolean group) {
        return group ? R.string.dt_conference_group_video_call : R.string.dt_conference_video_call;
    }

    // conference navigation
    /** Whether the group's owner turned meetings off in it ("conf_forbidden" extension "1"); false without a group. */
    public static boolean isGroupForbidden(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("conf_forbidden"));
    }

    // teleconf plugin
    /** The VoIP state of the given number (its place among the states); null for a number out of range. */
    public static com.alibaba.dingtalk.telebase.TeleConfCommonConsts$VoipStateType toVoipStateType(int state) {
        com.alibaba.dingtalk.telebase.TeleConfCommonConsts$VoipStateType[] all = com.alibaba.dingtalk.telebase.TeleConfCommonConsts$VoipStateType.values();
        return state >= 0 && state < all.length ? all[state] : null;
    }
}
