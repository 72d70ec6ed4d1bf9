/*
 * A main-process startup task, listed after DoraemonTask and HealthTask, that starts the Gaea
 * config service in pre-login mode, registers a config callback and a mock receiver, and watches
 * the long connection to trigger a pre-login config fetch. The connection callbacks share the
 * connected and firstConnect flags, lastContactCount and the volatile uploadScheduled guard.
 * Through that guard, scheduleLoginCheck posts the fetch at most once until a contact-count change
 * on a network connect clears it. When logged in, it runs the Holmes and hprof force uploaders.
 * Otherwise scheduleHolmesUpload registers HolmesUploadConfigListener, so that a config change
 * uploads a Holmes log window through doHolmesUpload and reports the resulting URL.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.rimet.alarm.AlarManager;
import com.alibaba.android.rimet.launch.LaunchMonitor;
import com.alibaba.android.rimet.startup.attach.tasks.LemonMockReceiver;
import com.alibaba.android.rimet.tools.HolmesForceUploader;
import com.alibaba.android.rimet.tools.HprofForceUploader;
import com.alibaba.dingtalk.gaea.config.GaeaServiceInterface;
import com.alibaba.dingtalk.startup.LaunchContext;
import com.alibaba.dingtalk.startup.process.Process;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.HolmesManager;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.wukong.ConnectionListener;
import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.upload.UploadListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 配置服务启动工程
 */
public class PreLoginGaeaInitTask extends StartupTask {

    /**
     * Set in execute when the running mode is 1; it is read only to gate debug blocks here and in
     * HolmesUploadConfigListener.
     */
    public boolean debugMode;
    /**
     * Stays -1 until the first network connect outside running mode 4; a stored value of 0 or less
     * never triggers a pre-login restart, because the comparison needs a positive previous count.
     */
    public int lastContactCount = -1;
    /**
     * Set by scheduleLoginCheck and cleared only on a contact-count change; volatile so that a
     * write made on one thread is seen by the connection callbacks.
     */
    public volatile boolean uploadScheduled = false;
    /**
     * A single shared instance, so onConnected can cancel the 500 ms delayed post through
     * removeCallbacks; a fresh lambda could not be matched and removed.
     */
    public Runnable preLoginRunnable = () -> scheduleLoginCheck();

    public final boolean hasPendingUpload(Context context) {
        return HolmesFileUtils.hasPendingUpload(context, getUploadFile(context));
    }

    /**
     * Consulted by retryForceUpload; the same holmesForceUpload file as the pending check is
     * passed with 7 to HolmesFileUtils.isExpired.
     */
    public final boolean isUploadExpired(Context context) {
        return HolmesFileUtils.isExpired(getUploadFile(context),7);
    }

    /**
     * Registers only while SwitchManager is enabled; the receiver's broadcasts are handled on the
     * ExecutorManager handler.
     */
    public final void registerMockReceiver(Context context) {
        if (SwitchManager.getInstance().isEnabled()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.dingtalk_lemon_mock");
            context.registerReceiver(new LemonMockReceiver(), intentFilter, null,
                    ExecutorManager.getInstance().getHandler());
        }
    }

    @Override
    public void execute(final LaunchContext context) {
        debugMode = Doraemon.getRunningMode() == 1;
        GaeaServiceInterface.getInterfaceImpl().setPreLoginEnable(true);
        GaeaServiceInterface.getInterfaceImpl().initService(context.getContext());
        GaeaServiceInterface.getInterfaceImpl().startPreLogin();
        // A failure while getting the config interface or registering is logged, and the rest of
        // execute (connection listener, uploads) still runs.
        try {
            if (Doraemon.getRunningMode() != 4) {
                GaeaConfigInterface.getInterfaceImpl().registerCallback(new GaeaConfigCallback());
                registerMockReceiver(context.getContext());
            }
        } catch (Throwable e) {
            ImLogger.log("GaeaConfig", "PreLoginGaeaInitTask",
                DDStringBuilderProxy.getDDStringBuilder().append("GaeaConfigInterface.getInterfaceImpl() error:")
                        .append(e.getMessage()).toString());
        }

        // Read once from default preferences, false when the key is absent; the connection
        // listener keeps this snapshot, so later preference changes are not seen.
        boolean isHasToken = PreferenceManager.getDefaultSharedPreferences(context.getContext()).getBoolean("sp_key_pre_login_has_token", false);
        if (debugMode) {
            String errMsg = "isHasToken:" + isHasToken;
        }

        // AtomicBoolean gives the anonymous listener final holders that it can still change; both
        // flags live as long as the listener.
        final AtomicBoolean connected = new AtomicBoolean(false);
        final AtomicBoolean firstConnect = new AtomicBoolean(true);
        WKManager.registerConnectionListener(new ConnectionListener() {
            @Override
            public void onStartConnect() {
                if (debugMode) {
                }
            }

            @Override
            public void onConnected() {
                if (debugMode) {
                }
                connected.set(true);
                // On the first connect, a 500 ms preLoginRunnable still waiting from
                // onNetworkConnected is cancelled, so no fetch is triggered once connected.
                if (firstConnect.get()) {
                    MainHandler.getHandler().removeCallbacks(preLoginRunnable);
                    if (debugMode) {
                    }
                    firstConnect.set(false);
                }
            }

            @Override
            public void onDisconnected(String reason) {
                if (debugMode) {
                }
                // Schedules only if no connect has happened since registration, nothing is
                // scheduled yet and launch is still in progress.
                if (!connected.get() && !uploadScheduled && LaunchMonitor.getInstance().isLaunching()) {
                    if (debugMode) {

                    }
                    scheduleLoginCheck();
                }
            }

            @Override
            public void onNetworkConnected() {
                if (debugMode) {
                }

                if (Doraemon.getRunningMode() != 4) {
                    int count = ContactInterface.getInterfaceImpl().getContactCount();
                    // the value changed since the last network connect: restart pre-login
                    if (lastContactCount > 0 && count != lastContactCount) {
                        GaeaServiceInterface.getInterfaceImpl().startPreLogin();
                        uploadScheduled = false;
                    }
                    lastContactCount = count;
                }


                if (!uploadScheduled && LaunchMonitor.getInstance().isLaunching()) {
                    // Delayed path when a token was stored or firstConnect is already false:
                    // firstConnect is set back to true so the next onConnected can cancel the
                    // post. Else branch (no token, first time): the check is scheduled at once and
                    // firstConnect is cleared, so the next network connect takes the delayed path.
                    if (isHasToken || !firstConnect.get()) {
                        firstConnect.set(true);
                        MainHandler.getHandler().postDelayed(preLoginRunnable, 500);
                    } else if (firstConnect.get()) {
                        if (debugMode) {
                        }
                        scheduleLoginCheck();
                        firstConnect.set(false);
                    }
                }
            }
        });

        // Logged-in sessions run both force uploaders with the app context; otherwise upload waits
        // on the config listener.
        if (LoginStatus.isLoggedIn()) {
            HolmesForceUploader holmesForceUploader = new HolmesForceUploader(context.getAppContext());
            holmesForceUploader.upload();
            HprofForceUploader hprofForceUploader = new HprofForceUploader(context.getAppContext());
            hprofForceUploader.upload();
        } else {
            scheduleHolmesUpload(context.getAppContext());
        }
    }

    /**
     * The fixed tag forceUploadRetry is reported as grayValue, which marks the upload as this
     * retry rather than a config change.
     */
    public final void retryForceUpload(Context context) {
        if (isUploadExpired(context)) {
            doHolmesUpload(context, "forceUploadRetry");
        }
    }

    public final void scheduleHolmesUpload(final Context context) {

        if (Doraemon.getRunningMode() != 4){
            MainHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String setValue = GaeaConfigInterface.getInterfaceImpl()
                            .getStringValue(Module.GENERAL.getValue(), "holmes_upload_without_login_enable_android", "");
                    new StringBuilder()
                        .append("holmesPreLoginUpload, curPreLoginValue = ")
                        .append(setValue)
                        .append(", utdid=")
                        .append(WKManager.getDeviceId(context));
                }
            }, 20 * 1000);
        }

        // In running mode 4 with trace-only Holmes, neither the listener nor the retry is set up.
        if (HolmesManager.isOnlyTrace() && Doraemon.getRunningMode() == 4) {
            return;
        }

        Doraemon.getRunningMode();
        Module module = Module.GENERAL;

        // The listener takes its lastValue snapshot now, so only a later change to a different
        // non-blank value triggers an upload.
        GaeaServiceInterface.getInterfaceImpl().registerConfigChangeListener(module.getValue(), "holmes_upload_without_login_enable_android",
                new HolmesUploadConfigListener(this, context));

        // Runs on the calling thread right after registration, independent of any config change.
        retryForceUpload(context);
    }

    @Override
    public List<Process> getProcesses() {
        return asList(new Process[]{Process.MAIN});
    }


    @Nullable
    @Override
    public List<String> dependencyOn() {
        return asList(new String[]{"DoraemonTask", "HealthTask"});
    }

    @Override
    public String getName() {
        return "PreLoginGaeaInitTask";
    }

    /**
     * Called from the upload success path's finally block.
     */
    public final boolean checkUploadPending(Context context) {
        return HolmesFileUtils.checkPending(getUploadFile(context));
    }

    public final void doHolmesUpload(Context context, String gValue) {
        final Context dp = context;
        final String grayValue = gValue;
        long now = System.currentTimeMillis();
        // seven days back
        long startTime = TimeUtils.getDayStart(now - 604800000L);
        long endTime = TimeUtils.getDayEnd(now);
        if (debugMode) {

        }
        // Reporting happens only in onSuccess; onException and onProgress report nothing and do
        // not reach checkUploadPending.
        HolmesUploader.upload(new HolmesUploadParams(), startTime, endTime, new UploadListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("utdid", WKManager.getDeviceId(dp));
                    params.put("holmesUrl", result);
                    params.put("grayValue", grayValue);
                    // The params carry the device id, the uploaded result as holmesUrl, and the
                    // tag passed to doHolmesUpload.
                    TaskEvent taskEvent = new TaskEvent("holmes_upload", 2021080680).setParams(params).setDescription("未登录Holmes上传");
                    String decodedValue = CipherHelper.decode("shLt1lb/gSUL7abiLLX4yFljkxXuc8+/jEbN6VxDEV8gLka4kB9qt4DxO2P0ljxiisfuk1ZAA0Xk\nqAqBYEPfEAEMI00ae1pJLJO5g8iACizDSyE4axBL9vAV+65Oe5QoXxooCkgzQ1oWDnigJG0zF/af\n3owjHf/OXLlesVzDxp49M+EJ80ip9sojfuZ4Yx9B\n");
                    // The decoded string is passed to AlarManager.report; when decoding gives an
                    // empty string, the event is not reported.
                    if (!TextUtils.isEmpty(decodedValue)) {
                        AlarManager.getInstance().report(taskEvent, decodedValue, null,
                            dp);
                        if (debugMode) {

                        }
                    } else {
                        if (debugMode) {
                        }

                    }
                } finally {
                    // In finally, so the pending check runs even if building or reporting the
                    // event throws.
                    checkUploadPending(dp);
                }
            }

            @Override
            public void onException(int code, String message) {
                if (debugMode) {

                }
            }

            @Override
            public void onProgress(long complete, long total, int percent) {
            }
        });
    }

    /**
     * Both the pending check and the expiry check resolve this same holmesForceUpload file.
     */
    public final File getUploadFile(Context context) {
        return HolmesFileUtils.getFile(context, "holmesForceUpload");
    }

    /**
     * The guard makes repeat calls no-ops until uploadScheduled is cleared; posting means the
     * fetch runs on the MainHandler thread whatever thread calls this.
     */
    public final void scheduleLoginCheck() {
        if (uploadScheduled) {
            return;
        }
        uploadScheduled = true;
        MainHandler.getHandler().post(() -> {
            PreLoginGaeaInitTask.fetchConfig();
        });
    }

    /**
     * Static, so the posted lambda calls it without touching task state.
     */
    public static void fetchConfig(){
        GaeaServiceInterface.getInterfaceImpl().fetchPreLoginConfig();
    }

}
