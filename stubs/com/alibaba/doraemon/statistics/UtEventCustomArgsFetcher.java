// Stands in for the app framework's tracking hook (com.alibaba.doraemon): a source of extra arguments added to every tracked event.
package com.alibaba.doraemon.statistics;

import java.util.Map;

public abstract class UtEventCustomArgsFetcher {
    /** The extra arguments for an event of the given type, or null for none. */
    public abstract Map<String, String> getCustomArgs(String eventType);
}
