package com.alibaba.android.teleconf.operation;

import java.util.HashMap;
import java.util.Map;

/**
 * The requests a chat made to start a call or conference, kept per conversation id until the
 * result comes back; also the pick count the last request asked for and the current call state.
 */
public class TeleConfRequestParams {
    private static final TeleConfRequestParams INSTANCE = new TeleConfRequestParams();

    private final Map<Long, Map<String, String>> params = new HashMap<>();
    private int pickCount;
    private int confState;

    public static TeleConfRequestParams getInstance() {
        return INSTANCE;
    }

    public void removeParams(long convId) {
        params.remove(convId);
    }

    public int getPickCount() {
        return pickCount;
    }

    public void setPickCount(int count) {
        pickCount = count;
    }

    public int getConfState() {
        return confState;
    }

    public void setConfState(int state) {
        confState = state;
    }

    public void clear() {
        params.clear();
        pickCount = 0;
        confState = 0;
    }
}
