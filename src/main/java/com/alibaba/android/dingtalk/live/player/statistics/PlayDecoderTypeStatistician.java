/*
 * One shared instance, reached through Companion.getInstance, collects decoder reports. Callers
 * set the scene, user, live and stream type with chained setters, then report appends one
 * slash-joined entry. The setters' values stay for later reports until they are changed.
 */
package com.alibaba.android.dingtalk.live.player.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records which decoder played which stream, per scene/user/live; the reports are kept in order. */
public class PlayDecoderTypeStatistician {

    public enum DecoderType { DECODER_FFMPEG, DECODER_MEDIA_CODEC }

    public enum StreamType { STREAM_H264, STREAM_H265 }

    public static final class Companion {
        /**
         * Created eagerly when Companion is initialized.
         */
        private static final PlayDecoderTypeStatistician INSTANCE = new PlayDecoderTypeStatistician();

        public static PlayDecoderTypeStatistician getInstance() {
            return INSTANCE;
        }
    }

    public static final Companion Companion = new Companion();

    private final List<String> reports = new ArrayList<>();
    private String scene;
    private String userId;
    private String liveUuid;
    private String cid;
    /**
     * H264 unless setStreamType says otherwise.
     */
    private StreamType streamType = StreamType.STREAM_H264;

    public PlayDecoderTypeStatistician setScene(String scene) { this.scene = scene; return this; }
    public PlayDecoderTypeStatistician setUserId(String userId) { this.userId = userId; return this; }
    public PlayDecoderTypeStatistician setLiveUuid(String liveUuid) { this.liveUuid = liveUuid; return this; }
    public PlayDecoderTypeStatistician setCid(String cid) { this.cid = cid; return this; }
    public PlayDecoderTypeStatistician setStreamType(StreamType streamType) { this.streamType = streamType; return this; }

    public synchronized void report(DecoderType decoderType) {
        // Only report is synchronized, so entries keep the order of the calls; unset fields show
        // as null, e.g. live/null/abc/STREAM_H264/DECODER_FFMPEG.
        reports.add(scene + "/" + userId + "/" + liveUuid + "/" + streamType + "/" + decoderType);
    }
}
