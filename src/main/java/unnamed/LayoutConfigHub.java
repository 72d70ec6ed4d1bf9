/*
 * Hands out one layout controller per activity, cached in a WeakHashMap keyed by the activity so
 * an entry can go once the activity is collected. A controller reads the configuration when it is
 * created and again only on refresh, which then passes the old and new LayoutConfig to each
 * registered listener. get, getController and getLayoutController return the same controller for
 * the same activity.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.teleconf.layout.ILayoutController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** One layout controller per activity, reading the activity's current configuration. */
public class LayoutConfigHub {

    /**
     * The WeakHashMap is not thread-safe, which is why get is synchronized.
     */
    private static final Map<Activity, Controller> CONTROLLERS = new WeakHashMap<>();

    public static synchronized ILayoutController get(Activity activity) {
        Controller controller = CONTROLLERS.get(activity);
        if (controller == null) {
            controller = new Controller(activity);
            CONTROLLERS.put(activity, controller);
        }
        return controller;
    }

    public static ILayoutController getController(Activity activity) {
        return get(activity);
    }

    public static ILayoutController getLayoutController(Activity activity) {
        return get(activity);
    }

    /** The activity heard of a configuration change: its controller reads the configuration again and tells its listeners. */
    public static void refresh(Activity activity) {
        ((Controller) get(activity)).refresh();
    }

    private static final class Controller implements ILayoutController {
        /**
         * Only a WeakReference is kept, because a strong one from the map's value back to its key
         * would keep the WeakHashMap entry alive for good.
         */
        private final WeakReference<Activity> activity;
        private final List<OnLayoutConfigChangeListener> listeners = new ArrayList<>();
        private LayoutConfig config;

        Controller(Activity activity) {
            this.activity = new WeakReference<>(activity);
            // The activity must be non-null here, since its resources are read at once.
            this.config = LayoutConfig.of(activity.getResources().getConfiguration());
        }

        @Override
        public int getLayoutOrientation() {
            return config.orientation;
        }

        @Override
        public LayoutConfig.LayoutSize getLayoutSize() {
            return config.layoutSize;
        }

        @Override
        public void registerLayoutConfigChangeListener(OnLayoutConfigChangeListener listener) {
            // Registering the same listener twice leaves a single entry, so it is told once per
            // refresh.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterLayoutConfigChangeListener(OnLayoutConfigChangeListener listener) {
            listeners.remove(listener);
        }

        void refresh() {
            Activity current = activity.get();
            // Once the activity is collected, refresh keeps the old config and calls no listener.
            if (current == null) {
                return;
            }
            LayoutConfig old = config;
            config = LayoutConfig.of(current.getResources().getConfiguration());
            // Iterating over a copy lets a listener unregister itself during its callback without
            // a ConcurrentModificationException.
            for (OnLayoutConfigChangeListener listener : new ArrayList<>(listeners)) {
                // Listeners are called even when nothing changed, e.g. portrait to portrait, so
                // they should compare old and new themselves.
                listener.onLayoutConfigChanged(old, config);
            }
        }
    }
}
