// Stands in for the mini-app engine's (com.taobao.windmill) JS call context: how a module sends events back to a page.
package com.taobao.windmill.module.base;

import java.util.Map;

public class JSInvokeContext {

    public interface EventProxy {
        void fireEvent(String eventId, Map<String, Object> param);

        void fireGlobalEvent(String eventId, Map<String, Object> param);
    }
}
