// Stands in for the mini-app engine's (com.taobao.windmill) running app: keeps the events sent to its pages, in order.
package com.taobao.windmill.rt.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppInstance {
    public final String instanceId;
    public final List<Object[]> sentEvents = Collections.synchronizedList(new ArrayList<Object[]>());

    public AppInstance(String instanceId) {
        this.instanceId = instanceId;
    }

    public void sendEvent(String eventName, Object event) {
        sentEvents.add(new Object[]{eventName, event});
    }

    public void sendGlobalEvent(Object event) {
        sentEvents.add(new Object[]{null, event});
    }
}
