// Stands in for the Weex renderer's (com.taobao.weex) page instance: keeps the events fired at its components.
package com.taobao.weex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WXSDKInstance {
    public final List<Object[]> firedEvents = Collections.synchronizedList(new ArrayList<Object[]>());

    public void fireEvent(String ref, String type, Map<String, Object> data) {
        firedEvents.add(new Object[]{ref, type, data});
    }
}
