// Stands in for the IM SDK's (com.alibaba.wukong.im.thread) thread store of topic groups: threads
// deleted by their root's recall or shield, and reply messages shielded inside threads.
package com.alibaba.wukong.im.thread;

import com.alibaba.wukong.im.message.MessageImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class b {
    private static final Set<String> DELETED = ConcurrentHashMap.newKeySet();
    private static final List<MessageImpl> SHIELDED = Collections.synchronizedList(new ArrayList<MessageImpl>());

    private b() {
    }

    /** The thread is gone (its root was recalled or shielded). */
    public static void p(String threadId) {
        if (threadId != null) {
            DELETED.add(threadId);
        }
    }

    /** A reply of conversation cid is shielded in its thread. */
    public static void o(String cid, MessageImpl message) {
        if (message != null) {
            message.mCid = cid;
            SHIELDED.add(message);
        }
    }

    public static boolean isDeleted(String threadId) {
        return DELETED.contains(threadId);
    }

    public static List<MessageImpl> shielded() {
        synchronized (SHIELDED) {
            return new ArrayList<>(SHIELDED);
        }
    }

    public static void clear() {
        DELETED.clear();
        SHIELDED.clear();
    }
}
