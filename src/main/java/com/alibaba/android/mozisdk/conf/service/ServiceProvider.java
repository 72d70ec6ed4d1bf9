package com.alibaba.android.mozisdk.conf.service;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ConfController;

/**
 * A session's services, by the type they are asked for, and their life with the session: ready after
 * the app join, refreshed after each sync of the conference's info, stopped and released at the end.
 */
public class ServiceProvider {
    private final Context context;
    private final IConfSession session;
    private final ConfController controller;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean ready;
    private volatile boolean stopped;

    public ServiceProvider(Context context, IConfSession session, ConfController controller) {
        this.context = context;
        this.session = session;
        this.controller = controller;
        // The services every conference has: its business functions and its publishing.
        register(ConfBusinessService.class, new unnamed.ConfBusinessServiceImpl());
        unnamed.ConfPublishService publishService = new unnamed.ConfPublishService();
        publishService.attach(context, session);
        register(PublishService.class, publishService);
    }

    public <T> void register(Class<T> type, T service) {
        if (type != null && service != null) {
            services.put(type, service);
        }
    }

    /** The service registered for the type; null when none. */
    public Object getService(Class<?> type) {
        return type == null ? null : services.get(type);
    }

    /** Keeps who is to hear of the services (the session). */
    public void addListener(Object listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** The app join is done: the services may act. */
    public void onReady() {
        ready = true;
        DDLog.info("ServiceProvider", "services ready for " + session.getConfId() + ": " + services.keySet().size());
    }

    /** The conference's info was synced. */
    public void refresh() {
        if (!stopped) {
            DDLog.debug("ServiceProvider", "services refreshed for " + session.getConfId());
        }
    }

    public void stop() {
        stopped = true;
        ready = false;
    }

    public void release() {
        services.clear();
        listeners.clear();
    }

    /** Adds the services' counts to the session's statistics. */
    public void collectStats(Map<String, String> stats, Map<String, Double> values) {
        if (stats != null) {
            stats.put("service_count", String.valueOf(services.size()));
            stats.put("service_ready", String.valueOf(ready));
        }
    }
}
