package com.alibaba.android.mozisdk.conf.service;

import android.content.Context;

import com.alibaba.android.mcslive.services.ScreencastServiceImpl;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.aiinterpreter.AiInterpreterService;
import com.alibaba.android.mozisdk.conf.service.asr.AsrService;
import com.alibaba.android.mozisdk.conf.service.asr.AsrServiceImpl;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService;
import com.alibaba.android.mozisdk.device.PhoneStateService;
import com.alibaba.android.mozisdk.device.PhoneStateServiceImpl;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.biz.minutes.forward.ForwardMinutesService;
import com.alibaba.android.teleconf.mozi.biz.minutes.forward.ForwardMinutesServiceImpl;
import com.alibaba.android.teleconf.mozi.mirror.IVideoMirrorService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AiInterpreterManager;
import unnamed.BaseConfPlugin;
import unnamed.BaseConfService;
import unnamed.ConfAiAgentBridge;
import unnamed.ConfController;
import unnamed.ConfPublishService;
import unnamed.ControlServiceImpl;
import unnamed.VideoMirrorServiceImpl;

/**
 * A session's services, by the type they are asked for, and their life with the session: ready after
 * the app join, refreshed after each sync of the conference's info, stopped and released at the end.
 * Each service of SERVICES is made for the session by its @ServiceLoadRestrict scope: PRE with the
 * session, RUNNING once the app join is done, WHEN_USE (and one with no scope) when first asked for.
 */
public class ServiceProvider {
    /** The type the callers ask for, and the class that serves it. */
    private static final Class<?>[][] SERVICES = {
            {PermissionService.class, PermissionServiceImpl.class},
            {MicGrantService.class, MicGrantService.class},
            {IVideoMirrorService.class, VideoMirrorServiceImpl.class},
            {ForwardMinutesService.class, ForwardMinutesServiceImpl.class},
            {AiInterpreterService.class, AiInterpreterManager.class},
            {AsrService.class, AsrServiceImpl.class},
            {ControlService.class, ControlServiceImpl.class},
            {ShareService.class, ShareServiceImpl.class},
            {SnapshotService.class, SnapshotServiceImpl.class},
            {PublishService.class, ConfPublishService.class},
            {ScreencastService.class, ScreencastServiceImpl.class},
            {PhoneStateService.class, PhoneStateServiceImpl.class},
            {VirtualBackgroundService.class, VirtualBackgroundService.class},
            {MessageService.class, MessageServiceImpl.class},
            {CaptureService.class, CaptureServiceImpl.class},
            {NetworkQualityService.class, NetworkQualityServiceImpl.class},
    };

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
        // The business functions every conference has, then the services loaded before it starts.
        register(ConfBusinessService.class, new unnamed.ConfBusinessServiceImpl());
        load(ServiceLoadRestrict.LoadScope.PRE, null);
        // the session's plugins live with it: the AI agent's bridge to its web page
        aiAgentBridge.onSessionInit(session);
    }

    private final BaseConfPlugin aiAgentBridge = new ConfAiAgentBridge();

    /** Makes the services of the scope (of that type only, when one is given) that are not made yet. */
    private synchronized void load(ServiceLoadRestrict.LoadScope scope, Class<?> type) {
        for (Class<?>[] service : SERVICES) {
            if (scopeOf(service[1]) == scope && (type == null || type == service[0]) && !services.containsKey(service[0])) {
                services.put(service[0], create(service[1]));
            }
        }
    }

    private static ServiceLoadRestrict.LoadScope scopeOf(Class<?> impl) {
        ServiceLoadRestrict restrict = impl.getAnnotation(ServiceLoadRestrict.class);
        return restrict == null ? ServiceLoadRestrict.LoadScope.WHEN_USE : restrict.value();
    }

    private Object create(Class<?> impl) {
        try {
            // the screen cast works on the conference as on a live session; the virtual background reads its info
            Object service = impl == ScreencastServiceImpl.class
                    ? new ScreencastServiceImpl(new com.alibaba.android.mcslive.ConfLiveSession(session))
                    : impl == VirtualBackgroundService.class ? new VirtualBackgroundService(session)
                    : impl.getDeclaredConstructor().newInstance();
            if (service instanceof BaseConfService) {
                ((BaseConfService) service).attach(context, session);
            }
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + impl.getName(), e);
        }
    }

    public <T> void register(Class<T> type, T service) {
        if (type != null && service != null) {
            services.put(type, service);
        }
    }

    /** The service registered for the type, made now if it loads when used; null when none. */
    public Object getService(Class<?> type) {
        if (type == null) {
            return null;
        }
        Object service = services.get(type);
        if (service == null && !stopped) {
            load(ServiceLoadRestrict.LoadScope.WHEN_USE, type);
            service = services.get(type);
        }
        return service;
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
        load(ServiceLoadRestrict.LoadScope.RUNNING, null);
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
        aiAgentBridge.onDestroy();
        for (Object service : services.values()) {
            if (service instanceof BaseConfService) {
                ((BaseConfService) service).onDestroy();
            }
        }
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
