package com.alibaba.android.mozisdk.bean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ring attachment (a ringtone choice) this device shows to each caller of a peer-to-peer call. */
public class P2pRingAttachmentProvider {
    public static final P2pRingAttachmentProvider instance = new P2pRingAttachmentProvider();

    private final Map<String, String> attachments = new ConcurrentHashMap<>();

    public void setRingAttachment(String memberId, String attachment) {
        if (memberId != null && attachment != null) {
            attachments.put(memberId, attachment);
        }
    }

    /** The attachment kept for the caller; null when none. */
    public String getRingAttachment(String memberId) {
        return memberId == null ? null : attachments.get(memberId);
    }
}
