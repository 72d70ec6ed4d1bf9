/*
 * Collects the remote streams a conference member publishes. It asks the media client for the
 * streams under the member's session id and keeps only the MoziRemoteStream ones.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;
import com.alibaba.android.mozisdk.mozi.client.RtcStream;

import java.util.ArrayList;
import java.util.List;

/** Finds the streams a member sends into the media room. */
public final class StreamQuery {
    private StreamQuery() {
    }

    public static List<MoziRemoteStream> getRemoteStreams(McsClientInterface client, ConfMember member) {
        List<MoziRemoteStream> streams = new ArrayList<>();
        // A missing client, member or session id yields an empty list, not null.
        if (client == null || member == null || member.getSessionId() == null) {
            return streams;
        }
        for (RtcStream stream : client.getParticipantStreams(member.getSessionId())) {
            // Other RtcStream kinds are skipped.
            if (stream instanceof MoziRemoteStream) {
                streams.add((MoziRemoteStream) stream);
            }
        }
        return streams;
    }
}
