/*
 * Appends one flow/step string per onEvent, e.g. flow play and step seek give play/seek, and drops
 * the values map; updateServerConfig keeps the given map, with null becoming an empty map.
 */
package com.alibaba.android.dingtalk.live.business.holmes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Keeps the recorded flow steps and the server's diagnosis config. */
public class BaseHolmesWorker implements IHolmesWorker {

    private final List<String> steps = new ArrayList<>();
    private Map<String, String> serverConfig = Collections.emptyMap();

    public void updateServerConfig(Map<String, String> config) {
        serverConfig = config == null ? Collections.<String, String>emptyMap() : config;
    }

    @Override
    public void onEvent(String flow, String step, Map<String, String> values) {
        steps.add(flow + "/" + step);
    }
}
