/*
 * Plugin that drives app-update checks from the home screen lifecycle. onCreate may register a
 * foreground listener, mustDoAfterEnterHome schedules the first check, and onActivityResult with
 * request code 2 triggers another one. All delayed work is posted to one main-thread Handler, and
 * onDestroy clears that Handler and releases the UpdateManager and the listener.
 * scheduleUpdateCheck picks one of two paths: while EMAS update is enabled and no EMAS check has
 * been dispatched it calls checkEmasUpdate, and otherwise it goes through UpdateManager and
 * UpdateHelper. The updateChecked flag is the shared state that switches between the two paths.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.rimet.biz.update.UpdateHelper;
import com.alibaba.android.rimet.biz.update.UpdateManager;
import com.alibaba.android.rimet.exclusive.ExclusiveInterface;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

@RegisterPlugin(value = "home_update_lifecycle")
public class HomeUpdatePlugin extends BasePlugin {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Created on the first non-EMAS check, reused after that, and released in onDestroy.
     */
    public UpdateManager updateManager;
    /**
     * Non-null only while registered, which stops registerAppStateListener from adding a second
     * listener.
     */
    public APPStateListener appStateListener;
    /**
     * Set to true only once an EMAS check has actually been dispatched; until then every
     * scheduleUpdateCheck tries the EMAS path again.
     */
    public boolean updateChecked = false;
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread, and
     * removeCallbacksAndMessages(null) in onDestroy drops all of them, including the one posted
     * with a token.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These static accessors give the anonymous inner classes access to the plugin's members.
     */
    public static void triggerUpdateCheck(HomeUpdatePlugin homeUpdatePlugin, long delayMillis) {
        homeUpdatePlugin.scheduleUpdateCheck(delayMillis);
    }

    public static UpdateManager getUpdateManager(HomeUpdatePlugin homeUpdatePlugin) {
        return homeUpdatePlugin.updateManager;
    }

    public static Handler getMainHandler(HomeUpdatePlugin homeUpdatePlugin) {
        return homeUpdatePlugin.mainHandler;
    }

    public final void scheduleUpdateCheck(long delayMillis) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-477814293")) {
            surgeon.surgeon$dispatch("-477814293", new Object[]{this, delayMillis});
            return;
        }
        // Without a context nothing can be checked, so the call is dropped, not deferred.
        if (this.context == null) {
            return;
        }
        // The EMAS path ignores delayMillis and always waits 500 ms, so the check triggered from
        // mustDoAfterEnterHome runs 500 ms after entering home, not 1000 ms.
        if (!this.updateChecked && ExclusiveInterface.getInstance().isEmasUpdateEnabled()) {
            this.mainHandler.postDelayed(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1875144878")) {
                        surgeon.surgeon$dispatch("1875144878", new Object[]{this});
                        return;
                    }
                    if (!ToastHelper.isContextAlive(HomeUpdatePlugin.this.context)) {
                        return;
                    }
                    // If the main module is not ready, updateChecked stays false and nothing is
                    // rescheduled here; a later call, such as one from onActivityResult, tries
                    // again.
                    if (MainModuleInterface.getInstance().isReady()) {
                        HomeUpdatePlugin.this.updateChecked = true;
                        ExclusiveInterface.getInstance().checkEmasUpdate();
                        return;
                    }
                    ImLogger.log("realm", "realm", "home v2 not foreground,not check emas update");
                }
            }, 500);
            return;
        }
        if (this.updateManager == null) {
            this.updateManager = new UpdateManager(this.context, 1);
        }
        // The launch is tracked on every non-EMAS call, before the delay, including repeat calls
        // from onActivityResult.
        this.updateManager.trackDingTalkLaunched();
        this.mainHandler.postDelayed(new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void run() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "67690415")) {
                    surgeon.surgeon$dispatch("67690415", new Object[]{this});
                    return;
                }
                // The context is checked again after the delay because it may have gone away in
                // the meantime.
                if (ToastHelper.isContextAlive(HomeUpdatePlugin.this.context)) {
                    UpdateHelper updateHelper = UpdateHelper.getInstance();
                    updateHelper.checkUpdate(HomeUpdatePlugin.this.context, 1, HomeUpdatePlugin.getUpdateManager(HomeUpdatePlugin.this));
                }
            }
        }, delayMillis);
    }

    public final void scheduleAutoCheck(long delayMillis) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2096667991")) {
            surgeon.surgeon$dispatch("-2096667991", new Object[]{this, delayMillis});
            return;
        }
        // The regular check is scheduled first; the extra runnable is posted only in running modes
        // 1 and 2, tagged with a string token and timed 120000 ms ahead.
        scheduleUpdateCheck(delayMillis);
        if (Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2) {
            this.mainHandler.postAtTime(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (!InstrumentAPI.support(surgeon, "1195086508")) {
                        throw new RuntimeException(StringUtils.concat("Auto check update progress not started in ", String.valueOf(120000), " ms."));
                    }
                    surgeon.surgeon$dispatch("1195086508", new Object[]{this});
                }
            }, "TOKEN_MESSAGE_AUTO_UPDATE_DELAY_CHECK", SystemClock.uptimeMillis() + 120000L);
        }
    }

    @Override
    public void mustDoAfterEnterHome() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1638741937")) {
            surgeon.surgeon$dispatch("1638741937", new Object[]{this});
            return;
        }
        super.mustDoAfterEnterHome();
        // The 1000 ms delay is only honoured by the non-EMAS path.
        scheduleAutoCheck(1000);
    }

    @Override
    public void onCreate(Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1673851087")) {
            surgeon.surgeon$dispatch("1673851087", new Object[]{this, bundle});
            return;
        }
        // onCreate only registers the listener; the first check waits until home is entered.
        registerAppStateListener();
    }

    public final void registerAppStateListener() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "164652191")) {
            surgeon.surgeon$dispatch("164652191", new Object[]{this});
            return;
        }
        // Both the foreground-update switch and the gray flag must be on, and the null check keeps
        // repeat calls from registering a second listener.
        if (ExclusiveInterface.getInstance().isForegroundUpdateEnabled() && GrayFeatures.isForegroundCheckGrayEnabled() && this.appStateListener == null) {
            this.appStateListener = new APPStateListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onEnterForeground() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1037656767")) {
                        surgeon.surgeon$dispatch("1037656767", new Object[]{this});
                        return;
                    }
                    HomeUpdatePlugin.getMainHandler(HomeUpdatePlugin.this).postDelayed(new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "1244470525")) {
                                surgeon.surgeon$dispatch("1244470525", new Object[]{this});
                                return;
                            }
                            // A foreground check needs a live context, a ready main module and the
                            // end of the silent period. If any of these fails the skip is only
                            // logged, and nothing retries until the next time the app enters the
                            // foreground.
                            if (ToastHelper.isContextAlive(HomeUpdatePlugin.this.context) && MainModuleInterface.getInstance().isReady() && ExclusiveInterface.getInstance().isOutOfSilentTime()) {
                                ExclusiveInterface.getInstance().checkForegroundUpdate();
                                return;
                            }
                            ImLogger.log("realm", "realm", "home not foreground or still in silentTime");
                        }
                    }, 500);
                }

                @Override
                public void onEnterBackground() {
                    // Entering the background does nothing beyond the hook.
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "409496308")) {
                        surgeon.surgeon$dispatch("409496308", new Object[]{this});
                    }
                }
            };
            ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).registerAppStateListener(this.appStateListener);
        }
    }

    @Override
    public void onDestroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1227608015")) {
            surgeon.surgeon$dispatch("1227608015", new Object[]{this});
            return;
        }
        // The order is release, then unregister, then clear the handler, so no pending runnable
        // outlives the plugin.
        UpdateManager updateManager = this.updateManager;
        if (updateManager != null) {
            updateManager.release();
        }
        if (this.appStateListener != null) {
            ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).unregisterAppStateListener(this.appStateListener);
            this.appStateListener = null;
        }
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1731982670")) {
            surgeon.surgeon$dispatch("-1731982670", new Object[]{this, requestCode, resultCode, intent});
            return;
        }
        // This runs only for request code 2 and only while EMAS update is enabled. It waits 500
        // ms, then calls scheduleUpdateCheck(5000). If no EMAS check has run yet, the EMAS path
        // waits another 500 ms, about 1 s in all; otherwise the UpdateManager path runs after 5000
        // ms, about 5.5 s in all.
        if (requestCode == 2 && ExclusiveInterface.getInstance().isEmasUpdateEnabled()) {
            this.mainHandler.postDelayed(new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-612367955")) {
                        surgeon.surgeon$dispatch("-612367955", new Object[]{this});
                        return;
                    }
                    if (ToastHelper.isContextAlive(HomeUpdatePlugin.this.context)) {
                        HomeUpdatePlugin.triggerUpdateCheck(HomeUpdatePlugin.this, 5000L);
                    }
                }
            }, 500);
        }
    }

    @Override
    public String getTAG() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-468870460")) {
            return (String) surgeon.surgeon$dispatch("-468870460", new Object[]{this});
        }
        // Returns a fixed tag string unless the hook takes the call.
        return "HomeUpdatePlugin";
    }
}
