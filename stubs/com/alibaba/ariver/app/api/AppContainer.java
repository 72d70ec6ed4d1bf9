// Stands in for the mini-app container (com.alibaba.ariver) as the host of the program's mini-app parts: it creates the extensions and plugins registered with it for each app started on a page, and calls them at its points (prepare, with the prepare-failed interceptors when it fails; create, start, pause, resume, exit, destroy; a page's plugin actions). It runs no app package: an app is prepared when it has an id.
package com.alibaba.ariver.app.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.app.api.point.app.AppCreatePoint;
import com.alibaba.ariver.app.api.point.app.AppDestroyPoint;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppPausePoint;
import com.alibaba.ariver.app.api.point.app.AppResumePoint;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareException;
import com.alibaba.ariver.resource.api.prepare.PrepareFailedInterceptorPoint;
import com.alibaba.lightapp.runtime.ActionRequest;
import com.alibaba.lightapp.runtime.ActionResponse;
import com.alibaba.lightapp.runtime.Plugin;
import com.alibaba.lightapp.runtime.PluginAction;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LightAppPlugin;

public final class AppContainer {
    private static final String TAG = "AppContainer";
    private static final CopyOnWriteArrayList<String> EXTENSIONS = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<String> PAGE_PLUGINS = new CopyOnWriteArrayList<>();
    private static final Map<String, String> ACTION_PLUGINS = new ConcurrentHashMap<>();

    private AppContainer() {
    }

    /** An extension class (one of the points' implementations), created for each app. */
    public static void registerExtension(String className) {
        EXTENSIONS.addIfAbsent(className);
    }

    /** A page plugin class (a LightAppPlugin made with its page), created for each app's page. */
    public static void registerPagePlugin(String className) {
        PAGE_PLUGINS.addIfAbsent(className);
    }

    /** A plugin whose actions a page calls under space (a runtime Plugin), created for each app's page. */
    public static void registerPlugin(String space, String className) {
        ACTION_PLUGINS.put(space, className);
    }

    /**
     * Starts the app on its page: prepares it, creates its extensions and plugins, and tells create
     * and start. Null when preparing failed (the interceptors were asked first).
     */
    public static RunningApp startApp(Activity page, String appId, Plugin.Host host) {
        List<Object> extensions = new ArrayList<>();
        for (String name : EXTENSIONS) {
            Object extension = create(name);
            if (extension != null) {
                extensions.add(extension);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            PrepareException e = new PrepareException("no app id");
            for (Object extension : extensions) {
                if (extension instanceof PrepareFailedInterceptorPoint) {
                    PrepareFailedInterceptorPoint point = (PrepareFailedInterceptorPoint) extension;
                    point.onInitialized();
                    boolean intercepted = point.intercepted(new PrepareContext(appId), e);
                    point.onFinalized();
                    if (intercepted) {
                        return null;
                    }
                }
            }
            Log.w(TAG, "prepare failed: " + e.getMessage());
            return null;
        }
        RunningApp app = new RunningApp(appId, page, host, extensions);
        app.begin();
        return app;
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "cannot create " + className, e);
            return null;
        }
    }

    /** An app running on a page. */
    public static final class RunningApp implements App {
        private final String appId;
        private final Activity page;
        private final Plugin.Host host;
        private final List<Object> extensions;
        private final List<LightAppPlugin> pagePlugins = new ArrayList<>();
        private final Map<String, Plugin> plugins = new ConcurrentHashMap<>();
        private boolean exited;

        RunningApp(String appId, Activity page, Plugin.Host host, List<Object> extensions) {
            this.appId = appId;
            this.page = page;
            this.host = host;
            this.extensions = extensions;
        }

        @Override
        public String getAppId() {
            return appId;
        }

        void begin() {
            for (Object extension : extensions) {
                if (extension instanceof Extension) {
                    ((Extension) extension).onInitialized();
                }
            }
            for (Object extension : extensions) {
                if (extension instanceof AppCreatePoint) {
                    ((AppCreatePoint) extension).onAppCreate(this);
                }
            }
            for (String name : PAGE_PLUGINS) {
                try {
                    LightAppPlugin plugin = (LightAppPlugin) Class.forName(name).getConstructor(Activity.class).newInstance(page);
                    plugin.init();
                    pagePlugins.add(plugin);
                } catch (ReflectiveOperationException e) {
                    Log.w(TAG, "cannot create " + name, e);
                }
            }
            for (Map.Entry<String, String> entry : ACTION_PLUGINS.entrySet()) {
                Object plugin = create(entry.getValue());
                if (plugin instanceof Plugin) {
                    ((Plugin) plugin).attach(page, host);
                    plugins.put(entry.getKey(), (Plugin) plugin);
                }
            }
            for (Object extension : extensions) {
                if (extension instanceof AppStartPoint) {
                    ((AppStartPoint) extension).onAppStart(this);
                }
            }
        }

        public void pause() {
            for (Object extension : extensions) {
                if (extension instanceof AppPausePoint) {
                    ((AppPausePoint) extension).onAppPause(this);
                }
            }
        }

        public void resume() {
            for (Object extension : extensions) {
                if (extension instanceof AppResumePoint) {
                    ((AppResumePoint) extension).onAppResume(this);
                }
            }
        }

        /** The page's call of space.action; an unknown one is an error. */
        public ActionResponse callAction(String space, String action, JSONObject args, String callbackId) {
            Plugin plugin = plugins.get(space);
            if (plugin != null) {
                try {
                    Method method = plugin.getClass().getMethod(action, ActionRequest.class);
                    if (method.isAnnotationPresent(PluginAction.class)) {
                        return (ActionResponse) method.invoke(plugin, new ActionRequest(action, args, callbackId));
                    }
                } catch (ReflectiveOperationException e) {
                    Log.w(TAG, "action failed: " + space + "." + action, e);
                }
            }
            return new ActionResponse(ActionResponse.Status.ERROR);
        }

        /** The app leaves: exit, its page plugins torn down, destroy, its extensions finalized. */
        public void exit() {
            if (exited) {
                return;
            }
            exited = true;
            for (Object extension : extensions) {
                if (extension instanceof AppExitPoint) {
                    ((AppExitPoint) extension).onAppExit(this);
                }
            }
            for (LightAppPlugin plugin : pagePlugins) {
                plugin.onDestroy();
            }
            for (Object extension : extensions) {
                if (extension instanceof AppDestroyPoint) {
                    ((AppDestroyPoint) extension).onAppDestroy(this);
                }
            }
            for (Object extension : extensions) {
                if (extension instanceof Extension) {
                    ((Extension) extension).onFinalized();
                }
            }
        }
    }
}
