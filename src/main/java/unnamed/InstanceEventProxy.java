/*
 * Forwards events to the AppInstance registered under instanceId. Each call looks the instance up,
 * copies the param entries into a new EventBuilder keyed by eventId, and sends it either under the
 * fixed eventName or as a global event. A call is dropped when a required id is empty or no
 * instance is found.
 */
package unnamed;

import android.text.TextUtils;

import com.taobao.windmill.module.base.JSInvokeContext;
import com.taobao.windmill.rt.runtime.AppInstance;

import java.util.Map;

/**
 * 转发AppInstance的事件
 */
public class InstanceEventProxy implements JSInvokeContext.EventProxy {

    public String instanceId;

    public String eventName;

    public InstanceEventProxy(String instanceId, String eventName){
        this.instanceId = instanceId;
        this.eventName = eventName;
    }

    @Override
    public void fireEvent(String eventId, Map<String, Object> param) {
        // Both ids are required here because sendEvent needs eventName as its target;
        // fireGlobalEvent below checks only instanceId.
        if (TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(eventName)) {
            return;
        }

        AppInstance appInstance = AppInstanceManager.getInstance().getAppInstance(instanceId);
        if (appInstance != null) {
            EventBuilder builder = EventBuilder.getInstance().newEvent(eventId);
            // A null param still sends the event, just with no extra entries.
            if (param != null) {
                for (Map.Entry<String, Object> entry : param.entrySet()) {
                    builder.put(entry.getKey(), entry.getValue());
                }
            }
            appInstance.sendEvent(eventName, builder);
        }
    }

    @Override
    public void fireGlobalEvent(String eventId, Map<String, Object> param) {
        if (TextUtils.isEmpty(instanceId)) {
            return;
        }

        AppInstance appInstance = AppInstanceManager.getInstance().getAppInstance(instanceId);
        if (appInstance != null) {
            EventBuilder builder = EventBuilder.getInstance().newEvent(eventId);
            if (param != null) {
                for (Map.Entry<String, Object> entry : param.entrySet()) {
                    builder.put(entry.getKey(), entry.getValue());
                }
            }
            appInstance.sendGlobalEvent(builder);
        }
    }
}
