// Stands in for the live server's replay API: an in-process store of replay records (detail, play url, chapters) that keeps what it is sent and answers detail and chapter requests from it, counting the distinct users who watch a replay; an unknown replay is refused.
package com.laiwang.idl.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveReplayServer {

    /** Error code of a request for a replay the server does not have. */
    public static final String CODE_NOT_FOUND = "404";

    private static final LiveReplayServer INSTANCE = new LiveReplayServer();

    public static final class Replay {
        public final String liveUuid;
        public final String cid;
        public final String title;
        public final String introduction;
        public final String playUrl;
        public final long durationMs;
        public final long anchorId;
        /** Its share setting, sent with its detail: 0 no permission to share, 1 or another value it may be shared. */
        public int sharePermission;

        public Replay(String liveUuid, String cid, String title, String introduction, String playUrl, long durationMs, long anchorId) {
            this.liveUuid = liveUuid;
            this.cid = cid;
            this.title = title;
            this.introduction = introduction;
            this.playUrl = playUrl;
            this.durationMs = durationMs;
            this.anchorId = anchorId;
        }
    }

    public static final class Chapter {
        public final long startMs;
        public final String title;

        public Chapter(long startMs, String title) {
            this.startMs = startMs;
            this.title = title;
        }
    }

    private final Map<String, Replay> replays = new HashMap<>();
    private final Map<String, List<Chapter>> chapters = new HashMap<>();
    private final Map<String, List<String>> comments = new HashMap<>();
    private final Map<String, Set<Long>> viewers = new HashMap<>();

    public static LiveReplayServer getInstance() {
        return INSTANCE;
    }

    public synchronized void putReplay(Replay replay, List<Chapter> replayChapters) {
        replays.put(replay.liveUuid, replay);
        chapters.put(replay.liveUuid, replayChapters == null ? new ArrayList<>() : new ArrayList<>(replayChapters));
    }

    /** The replay's detail, or null when the server has no such replay. */
    public synchronized Replay detail(String liveUuid) {
        return unnamed.DevLogManager.getInstance().logAnswer("/r/LiveReplayServer/detail", liveUuid == null ? null : replays.get(liveUuid), liveUuid);
    }

    /** Counts the user among the replay's viewers; answers how many distinct users have watched it. */
    public synchronized int watch(String liveUuid, long uid) {
        Set<Long> set = viewers.get(liveUuid);
        if (set == null) {
            set = new HashSet<>();
            viewers.put(liveUuid, set);
        }
        set.add(uid);
        return set.size();
    }

    public synchronized List<Chapter> chapters(String liveUuid) {
        List<Chapter> list = liveUuid == null ? null : chapters.get(liveUuid);
        return unnamed.DevLogManager.getInstance().logAnswer("/r/LiveReplayServer/chapters", list == null ? Collections.<Chapter>emptyList() : Collections.unmodifiableList(list), liveUuid);
    }

    /** Keeps a comment sent to a replay; false for an unknown replay. */
    public synchronized boolean addComment(String liveUuid, String text) {
        if (detail(liveUuid) == null) {
            return unnamed.DevLogManager.getInstance().logAnswer("/r/LiveReplayServer/addComment", false, liveUuid, text);
        }
        List<String> list = comments.get(liveUuid);
        if (list == null) {
            list = new ArrayList<>();
            comments.put(liveUuid, list);
        }
        list.add(text);
        return unnamed.DevLogManager.getInstance().logAnswer("/r/LiveReplayServer/addComment", true, liveUuid, text);
    }

    public synchronized List<String> comments(String liveUuid) {
        List<String> list = comments.get(liveUuid);
        return list == null ? Collections.<String>emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }

    public synchronized void clear() {
        replays.clear();
        chapters.clear();
        comments.clear();
        viewers.clear();
    }
}
