// Stands in for the media engine's network quality monitor of a conference: it reads the stats the session's media client collects of its connection (none before it is connected).
package com.alibaba.android.mozisdk.conf.service;

import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseConfService;

public class NetworkQualityServiceImpl extends BaseConfService implements NetworkQualityService {
    @Override
    public QualityStats getQualityStats() {
        McsClientInterface client = getConfSession() == null ? null : getConfSession().getMcsClient();
        Map<String, Double> values = new HashMap<>();
        if (client != null) {
            client.collectStats(new HashMap<>(), values);
        }
        if (!values.containsKey("network_level")) {
            return null;
        }
        QualityStats stats = new QualityStats();
        stats.bitrate = values.get("network_bitrate").intValue();
        stats.packetLoss = values.get("network_packet_loss").floatValue();
        stats.level = values.get("network_level").intValue();
        stats.rtt = values.get("network_rtt").intValue();
        stats.jitter = values.get("network_jitter").intValue();
        return stats;
    }
}
