package com.alibaba.android.ding.data;

import com.alibaba.android.ding.data.object.DingPopupWindowObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Ding popups known in memory, by Ding id, and the one on screen.
 */
public class DingPopupWindowManager {
    private static final DingPopupWindowManager INSTANCE = new DingPopupWindowManager();

    private final Map<Long, DingPopupWindowObject> popups = new ConcurrentHashMap<>();
    private volatile long currentDingId;

    public static DingPopupWindowManager getInstance() {
        return INSTANCE;
    }

    public DingPopupWindowObject getPopupWindow(long dingId) {
        return popups.get(dingId);
    }

    public void addPopupWindow(DingPopupWindowObject popup) {
        popups.put(popup.dingId, popup);
    }

    /** The Ding whose popup is on screen; 0 when none is. */
    public long getCurrentDingId() {
        return currentDingId;
    }

    public void setCurrentDingId(long dingId) {
        currentDingId = dingId;
    }
}
