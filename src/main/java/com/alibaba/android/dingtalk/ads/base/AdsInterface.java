package com.alibaba.android.dingtalk.ads.base;

import com.alibaba.android.dingtalk.ads.base.models.AdsPositionObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.ModuleManager;

/**
 * The ads service: the widgets hidden by id and the positions pushed from outside the ads server
 * (a later push for a position replaces the earlier one). This base is a plain in-process one.
 */
public class AdsInterface {
    private final Set<String> hiddenWidgets = new HashSet<>();
    private final Map<String, AdsPositionObject> externalData = new HashMap<>();

    public static AdsInterface getInterfaceImpl() {
        return ModuleManager.getInstance().getModule(AdsInterface.class);
    }

    public synchronized void setWidgetHiden(String widgetId, boolean hidden) {
        if (hidden) {
            hiddenWidgets.add(widgetId);
        } else {
            hiddenWidgets.remove(widgetId);
        }
    }

    public synchronized boolean isWidgetHidden(String widgetId) {
        return hiddenWidgets.contains(widgetId);
    }

    public synchronized void setExternalData(AdsPositionObject position) {
        externalData.put(position.id, position);
    }

    public synchronized AdsPositionObject getExternalData(String positionId) {
        return externalData.get(positionId);
    }
}
