package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

/** Marks the engine's stages in its log: config applied, and idle for a while after a conference. */
public final class EngineLifecycle {
    private EngineLifecycle() {
    }

    public static void onConfigApplied() {
        DDLog.info("EngineLifecycle", "engine config applied");
    }

    public static void onIdle() {
        DDLog.info("EngineLifecycle", "engine idle");
    }
}
