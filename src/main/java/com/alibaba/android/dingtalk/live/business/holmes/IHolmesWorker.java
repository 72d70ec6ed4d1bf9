package com.alibaba.android.dingtalk.live.business.holmes;

import java.util.Map;

/** Records the steps of a playback flow for diagnosis. */
public interface IHolmesWorker {
    void onEvent(String flow, String step, Map<String, String> values);
}
