// Stands in for the organisation extension-number server: an in-process server that keeps each organisation's extension numbers as its admin sets them (each number to the user it rings) and answers which user a number rings, none for a number the organisation does not hold.
package com.laiwang.idl.server;

import java.util.HashMap;
import java.util.Map;

public final class ExtensionNumServer {
    private final Map<Long, Map<String, Long>> numbers = new HashMap<>();

    /** Keeps an extension number of the organisation and the user it rings, as the admin console hands it to the server. */
    public synchronized void set(long corpId, String number, long uid) {
        numbers.computeIfAbsent(corpId, k -> new HashMap<>()).put(number, uid);
    }

    /** The user the organisation's extension number rings; null for a number it does not hold. */
    public synchronized Long getUid(long corpId, String number) {
        Map<String, Long> org = numbers.get(corpId);
        return unnamed.DevLogManager.getInstance().logAnswer("/r/ExtensionNumServer/getUid", org == null ? null : org.get(number), corpId, number);
    }
}
