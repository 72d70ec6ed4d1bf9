package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.List;

/**
 * Finds the member speaking in a conference: the first other member whose mic is open.
 */
public final class SpeakingMemberHelper {
    public static final SpeakingMemberHelper INSTANCE = new SpeakingMemberHelper();

    private SpeakingMemberHelper() {
    }

    public ConfMember findSpeakingMember(IConfSession session) {
        List<ConfMember> members = session.getMemberList(null);
        if (members == null) {
            return null;
        }
        for (ConfMember member : members) {
            if (!member.isSelf() && member.isMicOpen()) {
                return member;
            }
        }
        return null;
    }
}
