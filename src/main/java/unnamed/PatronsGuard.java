/*
 * Starts the Patrons native library at app startup when a remote switch allows it, and reports the
 * result to statistics. When a second switch turns on the VSS fix, it also forwards app background
 * and foreground changes to Patrons. Both switches are read through getConfigSwitch, which takes
 * the remote config in the main process and copies it into a "patrons" preferences cache.
 * initIfEnabled is the entry point.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.patronus.Patrons;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.HashMap;

public class PatronsGuard {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Lazily cached value of the VSS fix switch. Null means not read yet, and once set it is not
     * read again for the life of the process.
     */
    public static Boolean vssFixEnabled;

    /**
     * A null context is ignored. Any Throwable from initPatrons is caught here so startup goes on,
     * and it is reported with code 2001 instead of an init result.
     */
    public static void initIfEnabled(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-27651368")) {
            surgeon.surgeon$dispatch("-27651368", new Object[]{context});
        } else if (context != null) {
            if (!isPatronsOpen(context)) {
                return;
            }
            try {
                initPatrons(context);
            } catch (Throwable th) {
                th.printStackTrace();
                reportInitResult(context, 2001);
            }
        }
    }

    public static void initPatrons(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1458434408")) {
            surgeon.surgeon$dispatch("-1458434408", new Object[]{context});
            return;
        }
        // fixHuaweiBinderAbort is always on, and auto follows the VSS fix switch.
        Patrons.PatronsConfig patronsConfig = new Patrons.PatronsConfig();
        patronsConfig.fixHuaweiBinderAbort = true;
        patronsConfig.auto = isVssFixOpen(context);
        int init = Patrons.init(context, patronsConfig);
        // A non-zero init result counts as failure. The native log dump goes to logcat and
        // ImLogger, and no background listener is registered. On success, the listener is
        // registered only when the VSS fix is open. Both paths report the code.
        if (init != 0) {
            String nativeLogs = Patrons.dumpNativeLogs();
            Log.e("patrons", nativeLogs);
            ImLogger.error("general", "patrons", nativeLogs);
        } else if (isVssFixOpen(context)) {
            registerBackgroundListener();
        }
        reportInitResult(context, init);
    }

    public static void registerBackgroundListener() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1590612604")) {
            surgeon.surgeon$dispatch("1590612604", new Object[0]);
            return;
        }
        // If the LIFECYCLE artifact is missing, nothing is registered and Patrons gets no app
        // state changes.
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (lifecycleMonitor == null) {
            return;
        }
        lifecycleMonitor.registerAppStateListener(new APPStateListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onEnterBackground() {
                ISurgeon surgeon2 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon2, "-1380537616")) {
                    surgeon2.surgeon$dispatch("-1380537616", new Object[]{this});
                    return;
                }
                Patrons.inBackground();
            }

            @Override
            public void onEnterForeground() {
                ISurgeon surgeon2 = $surgeonFlag;
                if (InstrumentAPI.support(surgeon2, "-752377157")) {
                    surgeon2.surgeon$dispatch("-752377157", new Object[]{this});
                    return;
                }
                Patrons.toForeground();
            }
        });
    }

    /**
     * Reads the cached value from the "patrons" preferences. In the main process the config value
     * wins, and it is written back only when it differs from the cache. For example, cached true
     * and config false stores false and returns false. Outside the main process, the cached value
     * is returned.
     */
    public static boolean getConfigSwitch(Context context, String module, String configKey, String cacheKey, boolean defaultValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1252469818")) {
            return ((Boolean) surgeon.surgeon$dispatch("1252469818", new Object[]{context, module, configKey, cacheKey, Boolean.valueOf(defaultValue)})).booleanValue();
        }
        boolean cachedValue = GrayFlagStore.getPreferences("patrons").getBoolean(cacheKey, defaultValue);
        if (ProcessUtils.isMainProcess(context)) {
            boolean configValue = GaeaConfigInterface.getInstance().getBoolean(module, configKey, defaultValue);
            if (cachedValue != configValue) {
                GrayFlagStore.putBoolean("patrons", cacheKey, configValue);
            }
            return configValue;
        }
        return cachedValue;
    }

    public static boolean isVssFixOpen(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-917586544")) {
            return ((Boolean) surgeon.surgeon$dispatch("-917586544", new Object[]{context})).booleanValue();
        }
        // The first call decides the value. The default is false, and the cache key is
        // "isPatronsVssFixOpen".
        if (vssFixEnabled == null) {
            vssFixEnabled = Boolean.valueOf(getConfigSwitch(context, "general", "enable_patrons_vss_oom_fix_android", "isPatronsVssFixOpen", false));
        }
        return vssFixEnabled.booleanValue();
    }

    /**
     * Sends a "patrons" "crash_report" custom event carrying the process name and the result code.
     * It is skipped without notice when the STATISTICS artifact is missing.
     */
    public static void reportInitResult(Context context, int result) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "769456746")) {
            surgeon.surgeon$dispatch("769456746", new Object[]{context, Integer.valueOf(result)});
            return;
        }
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        if (statistics != null) {
            HashMap<String, String> eventArgs = new HashMap<>(10);
            eventArgs.put("processName", ProcessUtils.getProcessName(context));
            eventArgs.put("result", String.valueOf(result));
            statistics.customEvent("patrons", "crash_report", eventArgs);
        }
    }

    /**
     * The default is true, so with no config value, or no cached value outside the main process,
     * Patrons is treated as enabled.
     */
    public static boolean isPatronsOpen(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "987740113")) {
            return ((Boolean) surgeon.surgeon$dispatch("987740113", new Object[]{context})).booleanValue();
        }
        return getConfigSwitch(context, "general", "enable_patrons_android", "isPatronsOpen", true);
    }
}
