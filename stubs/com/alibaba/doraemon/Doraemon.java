// Stands in for the app framework (com.alibaba.doraemon): the app context, the running mode and the artifacts (Navigator, event bus, ...) looked up by name.
package com.alibaba.doraemon;

import android.content.Context;

import com.alibaba.doraemon.navigator.Navigator;

import java.util.concurrent.ConcurrentHashMap;

public final class Doraemon {
    /** Running modes: 1 pre-release (debug), 2 preview, 4 release. */
    public static final int MODE_DEBUG = 1;
    public static final int MODE_PREVIEW = 2;
    public static final int MODE_RELEASE = 4;

    private static final ConcurrentHashMap<String, Object> sArtifacts = new ConcurrentHashMap<>();
    private static volatile Context sContext;
    private static volatile int sRunningMode = MODE_RELEASE;

    private Doraemon() {
    }

    public static void init(Context context, int runningMode) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sRunningMode = runningMode;
        if (sContext instanceof android.app.Application) {
            sArtifacts.put("LIFECYCLE", new com.alibaba.doraemon.lifecycle.LifecycleMonitor((android.app.Application) sContext));
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getRunningMode() {
        return sRunningMode;
    }

    public static boolean isDebugMode() {
        return sRunningMode == MODE_DEBUG;
    }

    public static boolean getDebugMode() {
        return isDebugMode();
    }

    public static void registerArtifact(String name, Object artifact) {
        sArtifacts.put(name, artifact);
    }

    /** The artifact registered under name; the framework's own ones are created on first use. */
    public static Object getArtifact(String name) {
        if ("REQUEST".equals(name) && !sArtifacts.containsKey(name)) {
            // one request object per use
            return new com.alibaba.doraemon.request.Request();
        }
        Object artifact = sArtifacts.get(name);
        if (artifact == null) {
            artifact = createDefault(name);
            if (artifact != null) {
                Object prev = sArtifacts.putIfAbsent(name, artifact);
                if (prev != null) {
                    artifact = prev;
                }
            }
        }
        return artifact;
    }

    private static Object createDefault(String name) {
        switch (name) {
            case "NAVIGATOR":
                return new Navigator();
            case "EVENTBUTLER":
                return new com.alibaba.doraemon.eventbus.EventButler();
            case "STATISTICS":
                return new com.alibaba.doraemon.statistics.Statistics();
            case "IMAGE":
                return new com.alibaba.doraemon.image.ImageMagician();
            case "AUDIO":
                return new com.alibaba.doraemon.audio.AudioMagician();
            case "AUDIOEX":
                return new com.alibaba.doraemon.audio.AudioMagicianEx();
            default:
                return null;
        }
    }
}
