package com.alibaba.android.dingtalk.live.business.holmes;

import java.util.HashMap;
import java.util.Map;

/** The playback flow's worker: also records seeks (from, to in ms). */
public class PlayHolmesWorker extends BaseHolmesWorker {

    public void reportSeek(int from, long to) {
        Map<String, String> values = new HashMap<>();
        values.put("from", String.valueOf(from));
        values.put("to", String.valueOf(to));
        onEvent("play_flow", "seek", values);
    }
}
