package com.dingtalk.mzwa.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the annotation sessions' push handlers: annotation pushes go to each registered handler.
 */
public class MzwaAnnotationManager {

    private final List<Object> pushHandlers = new ArrayList<>();

    public synchronized void registerPushHandler(Object handler) {
        if (!pushHandlers.contains(handler)) {
            pushHandlers.add(handler);
        }
    }
}
