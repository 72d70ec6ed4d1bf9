package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Usage tracking: custom events are kept in memory in the order they were sent (a stand-in for
 * the tracking upload).
 */
public class SpmTracker {
    private static final SpmTracker INSTANCE = new SpmTracker();

    public static class Event {
        public final String name;
        public final Map<String, String> params;

        public Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }
    }

    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static SpmTracker getInstance() {
        return INSTANCE;
    }

    public void customEvent(String name, Map<String, String> params) {
        events.add(new Event(name, params == null ? null : new HashMap<>(params)));
    }

    public final List<String> clicks = Collections.synchronizedList(new ArrayList<String>());

    /** The tracker as the keeper of local receivers. */
    public static SpmTracker getBroadcastManager() {
        return INSTANCE;
    }

    public static SpmTracker getTracker() {
        return INSTANCE;
    }

    public void ctrlClicked(String ctrlName) {
        clicks.add(ctrlName);
    }

    /** A click with its parameters: kept as the click and as an event of that name. */
    public void ctrlClicked(String ctrlName, Map<String, String> params) {
        clicks.add(ctrlName);
        events.add(new Event(ctrlName, params == null ? null : new HashMap<>(params)));
    }

    public void uploadClickPropsWithSpmD(String spmD) {
        clicks.add(spmD);
    }

    /** Binds callback to its page: a proxy of type that drops calls once the owner Activity is gone. */
    public static <T> T wrapCallback(Object callback, Class<T> type, Object owner) {
        return new com.alibaba.doraemon.eventbus.EventButler().newCallback(callback, type, owner);
    }
    public static <T> T createActivityProxy(Object callback, Class<T> type, Object owner) {
        return wrapCallback(callback, type, owner);
    }

    public static SpmTracker getStatistics() {
        return INSTANCE;
    }
    /** Binds callback to its page, as wrapCallback does. */
    public <T> T newCallback(Object callback, Class<T> type, Object owner) {
        return wrapCallback(callback, type, owner);
    }

    /** A click on a page's control, with its parameters. */
    public void ctrlClicked(String page, String ctrlName, Map<String, String> params) {
        ctrlClicked(ctrlName, params);
    }

    /** A control shown on a page. */
    public void exposureManual(String page, String name, Map<String, String> params) {
        events.add(new Event(name, params == null ? null : new HashMap<>(params)));
    }

    // core: the other spellings of the callback binding and of the navigator, used by several parts
    public static <T> T bindLifecycle(Object callback, Class<T> type, Object owner) {
        return wrapCallback(callback, type, owner);
    }

    public static <T> T track(Object callback, Class<T> type, Object owner) {
        return wrapCallback(callback, type, owner);
    }

    public static <T> T wrap(Object callback, Class<T> type, Object owner) {
        return wrapCallback(callback, type, owner);
    }

    /** As wrap; the lifecycle owner, when given, is the owner the calls are bound to. */
    public static <T> T wrap(Object callback, Class<T> type, Object owner, Object lifecycleOwner) {
        return wrapCallback(callback, type, lifecycleOwner != null ? lifecycleOwner : owner);
    }

    public static <T> T wrapListener(Object callback, Class<T> type, Object owner) {
        return wrapCallback(callback, type, owner);
    }

    public static SpmTracker getCallbackFactory() {
        return INSTANCE;
    }

    public static SpmTracker getCallbackWrapper() {
        return INSTANCE;
    }

    public static SpmTracker getClickTracker() {
        return INSTANCE;
    }

    /** The Navigator, started from the given context. */
    public static com.alibaba.doraemon.navigator.Navigator from(android.content.Context context) {
        return ((com.alibaba.doraemon.navigator.Navigator) com.alibaba.doraemon.Doraemon.getArtifact("NAVIGATOR")).from(context);
    }

    public static com.alibaba.doraemon.navigator.Navigator navigator(android.content.Context context) {
        return from(context);
    }

    public static com.alibaba.doraemon.navigator.Navigator navigatorFor(android.content.Context context) {
        return from(context);
    }

    public static com.alibaba.doraemon.navigator.Navigator routerFor(android.content.Context context) {
        return from(context);
    }

    public static com.alibaba.doraemon.navigator.Navigator with(android.content.Context context) {
        return from(context);
    }

    public static com.alibaba.doraemon.navigator.Navigator route(android.content.Context context) {
        return from(context);
    }

    /** An event with one parameter, kept like customEvent. */
    public static void trackEvent(String name, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        INSTANCE.customEvent(name, params);
    }

    /** A click with its parameters, kept as the click and as an event of that name. */
    public void uploadClickPropsWithSpmD(String spmD, Map<String, String> params) {
        ctrlClicked(spmD, params);
    }

    /** A click on a view, kept as the click named ctrlName. */
    public void uploadClickPropsWithSpmD(android.view.View view, String ctrlName, Map<String, String> params, String spmD) {
        ctrlClicked(ctrlName, params);
    }
    /** The properties of the page last shown (a stand-in for the tracking upload). */
    public volatile Map<String, String> pageProperties;

    public void trackUpdatePageProperties(Object page, Map<String, String> properties) {
        pageProperties = properties == null ? null : new HashMap<>(properties);
    }

    public static Map<String, String> buildPageProperties(Long taskId, Long orgId, String from, String bizType) {
        Map<String, String> props = new HashMap<>();
        props.put("taskId", String.valueOf(taskId));
        props.put("orgId", String.valueOf(orgId));
        props.put("from", from);
        props.put("bizType", bizType);
        return props;
    }

    /** An event of a page, kept like customEvent under "page.name". */
    public void customEvent(String page, String name, Map<String, String> params) {
        customEvent(page + "." + name, params);
    }

    /** A counted event (module, point, argument) with its value, kept like customEvent. */
    public void commitCountEvent(String module, String point, String arg, double value) {
        Map<String, String> params = new HashMap<>();
        params.put("arg", arg);
        params.put("value", String.valueOf(value));
        customEvent(module + "." + point, params);
    }

    /** Registers a local-broadcast receiver for the page; it is dropped when the page is destroyed. */
    public void registerLocalReceiver(final android.content.BroadcastReceiver receiver, android.app.Activity activity,
                                      android.content.IntentFilter filter) {
        if (receiver == null || activity == null) {
            return;
        }
        final androidx.localbroadcastmanager.content.LocalBroadcastManager manager =
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity);
        manager.registerReceiver(receiver, filter);
        if (activity instanceof androidx.lifecycle.LifecycleOwner) {
            ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
                @Override
                public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
                    manager.unregisterReceiver(receiver);
                }
            });
        } else {
            final android.app.Activity page = activity;
            final android.app.Application app = activity.getApplication();
            app.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(android.app.Activity a, android.os.Bundle state) {
                }

                @Override
                public void onActivityStarted(android.app.Activity a) {
                }

                @Override
                public void onActivityResumed(android.app.Activity a) {
                }

                @Override
                public void onActivityPaused(android.app.Activity a) {
                }

                @Override
                public void onActivityStopped(android.app.Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle state) {
                }

                @Override
                public void onActivityDestroyed(android.app.Activity a) {
                    if (a == page) {
                        manager.unregisterReceiver(receiver);
                        app.unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
        }
    }
}
