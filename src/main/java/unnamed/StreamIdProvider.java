package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.UserAgent;

import java.util.ArrayList;
import java.util.List;

/** The media room streams of conference members, for commands that reach a stream and not an app. */
public final class StreamIdProvider {
    private StreamIdProvider() {
    }

    /** The user's stream: the user's entry in the media room. */
    public static String streamIdOf(IConfSession session, UserAgent user) {
        if (user.participantId != null) {
            return user.participantId;
        }
        ConfMember member = session == null ? null : session.getMember(user.userId);
        return member == null ? null : member.getSessionId();
    }

    /** The streams of the external, phone and room-system members; null when there are none. */
    public static String[] streamIdsOf(IConfSession session) {
        List<String> ids = new ArrayList<>();
        for (ConfMember member : session.getMemberList(null)) {
            UserAgent agent = member.getAgent();
            if (agent.isExternalUser() || agent.isConfPstnUser() || agent.isSipUser()) {
                String id = streamIdOf(session, agent);
                if (id != null) {
                    ids.add(id);
                }
            }
        }
        return ids.isEmpty() ? null : ids.toArray(new String[0]);
    }
}
