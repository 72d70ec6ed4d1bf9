/*
 * Indexes a conference's ConfStream objects by stream id in a ConcurrentHashMap, so adds, removals
 * and lookups may come from different threads. Streams come and go one at a time. getStreams scans
 * them all for those whose origin is a given participant.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfStream;
import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The streams of a session's conference, by id. */
public class StreamManager {
    private final IConfSession session;
    private final Map<String, ConfStream> streams = new ConcurrentHashMap<>();

    public StreamManager(IConfSession session) {
        this.session = session;
    }

    public void add(ConfStream stream) {
        // ConcurrentHashMap refuses null keys, so a stream without an id is dropped rather than
        // stored. A later stream with the same id replaces the earlier one.
        if (stream != null && stream.getStreamId() != null) {
            streams.put(stream.getStreamId(), stream);
        }
    }

    public void remove(String streamId) {
        if (streamId != null) {
            streams.remove(streamId);
        }
    }

    public ConfStream getStream(String streamId) {
        return streamId == null ? null : streams.get(streamId);
    }

    /** The streams the participant sends. */
    public List<ConfStream> getStreams(String participantId) {
        List<ConfStream> list = new ArrayList<>();
        for (ConfStream stream : streams.values()) {
            // A null participant matches nothing and gives an empty list. Each call returns a new
            // list.
            if (participantId != null && participantId.equals(stream.getOrigin())) {
                list.add(stream);
            }
        }
        return list;
    }
}
