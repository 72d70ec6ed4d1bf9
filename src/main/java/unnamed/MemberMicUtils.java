package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;

/**
 * Reads a member's mic facts from the values the server keeps for it.
 */
public final class MemberMicUtils {
    private MemberMicUtils() {
    }

    /** Whether the host has granted the member the mic: its mic_granted value is "1". */
    public static boolean isMicGranted(ConfMember member) {
        return member != null && "1".equals(member.getRemoteExtension().getValue("mic_granted"));
    }
}
