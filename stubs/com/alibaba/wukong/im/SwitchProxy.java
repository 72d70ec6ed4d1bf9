// Stands in for the IM SDK's switch proxy (com.alibaba.wukong.im): the SDK's feature switches, off until the server pushes them.
package com.alibaba.wukong.im;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SwitchProxy {
    /** The switches the server pushed, by name. */
    public final Map<String, Boolean> switches = new ConcurrentHashMap<>();

    /** Whether conversation lists load through the v3 (entrance-based) protocol. */
    public boolean loadConversationsUseV3() {
        return Boolean.TRUE.equals(switches.get("load_conversations_v3"));
    }
}
