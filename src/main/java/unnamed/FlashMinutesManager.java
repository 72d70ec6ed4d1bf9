package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * The flash-minutes recorder: which conference is being recorded. Each member is added by the
 * part whose callers need it.
 */
public final class FlashMinutesManager {
    private static final FlashMinutesManager INSTANCE = new FlashMinutesManager();

    private volatile IConfSession recordingConf;

    private volatile RecordSession currentSession;

    private FlashMinutesManager() {
    }

    public static FlashMinutesManager getInstance() {
        return INSTANCE;
    }

    // conference navigation
    /** The conference being recorded; null while nothing is. */
    public IConfSession getRecordingConf() {
        return recordingConf;
    }

    /** Records the minutes of the conference. */
    public void startRecord(IConfSession session, Context context) {
        recordingConf = session;
    }

    // flash home
    /** The holder its callers reach the manager through. */
    public static final class SessionHolder {
        private SessionHolder() {
        }

        public static FlashMinutesManager getInstance() {
            return INSTANCE;
        }
    }

    /** What the home reads of the minutes recording in progress. */
    public interface RecordSession {
        String getTaskUuid();

        // flash minutes recording
        <T extends Behavior> T getBehavior(Class<T> clazz);
    }

    /** The minutes recording in progress; null while nothing is recorded. */
    public RecordSession getCurrentSession() {
        return currentSession;
    }

    // flash minutes recording
    /**
     * Starts a minutes recording with the caller's params (recordType "0": audio only): the callback
     * gets the session as soon as it exists, then its conference is created. It stays the current
     * session until it ends. False, and the callback failed, while another recording or a conference goes on.
     */
    public boolean startRecord(java.util.Map<String, String> params, Context context,
                               com.alibaba.android.mozisdk.utils.DDCallback<FlashRecordSession> callback) {
        // While a recording goes on, no second one starts (it would end the first): the user is told to wait.
        if (isRecording()) {
            ActivityUtils.showToastRes(StringIds.dt_flash_minutes_recording_please_waiting);
            CallbackDispatcher.notifyFail(callback, ConfError.stateError("flash minutes recording"));
            return false;
        }
        // While a conference is calling, joining or running, no recording starts (the engine would refuse its
        // conference, and that failure's end would end the meeting): the user is told a meeting is ongoing.
        if (isAudioDeviceBusy(false)) {
            ActivityUtils.showToastRes(ConfResIds.dt_conference_current_conf_ongoing);
            CallbackDispatcher.notifyFail(callback, ConfError.stateError("conference ongoing"));
            return false;
        }
        String recordType = params.get("recordType");
        FlashRecordSession session = new FlashRecordSession(recordType != null ? recordType : "0", params);
        currentSession = session;
        session.addStateListener((oldState, newState) -> {
            if (newState == com.alibaba.android.flash.record.FlashRecordState.Ended && currentSession == session) {
                currentSession = null;
                hideFloatWindow();
            }
        });
        CallbackDispatcher.notifySuccess(callback, session);
        session.createFlashMinutes();
        return true;
    }

    // flash home
    /** Starts a minutes recording with the caller's params and opens its screen. */
    public void startRecord(java.util.Map<String, String> params, Context context) {
        if (startRecord(params, context, null)) {
            com.alibaba.android.flash.record.FlashRecordActivity.start(context);
        }
    }

    public boolean isRecording() {
        return currentSession != null;
    }

    // teleconf plugin
    /**
     * Whether another conference holds the microphone now (so no recording can start); with
     * checkPhoneCall a phone call in progress counts too.
     */
    public boolean isAudioDeviceBusy(boolean checkPhoneCall) {
        IConfSession conf = com.alibaba.android.mozisdk.ConfEngine.getInstance().getCurrentSession();
        if (conf != null && conf != recordingConf) {
            return true;
        }
        if (checkPhoneCall) {
            android.media.AudioManager audio = (android.media.AudioManager) AppContextHolder.getInstance().getContext()
                    .getSystemService(Context.AUDIO_SERVICE);
            return audio != null && audio.getMode() == android.media.AudioManager.MODE_IN_CALL;
        }
        return false;
    }

    // audio recording
    private android.widget.TextView floatWindow;

    /** Shows the recording's state and time in the floating window each second while it is shown. */
    private final Runnable floatWindowTick = new Runnable() {
        @Override
        public void run() {
            FlashRecordSession session = getSession();
            if (floatWindow == null || session == null) {
                return;
            }
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US);
            format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
            floatWindow.setText(floatWindow.getContext().getString(session.getRecordState() == com.alibaba.android.flash.record.FlashRecordState.Paused
                    ? StringIds.dt_flash_minutes_pause_record : StringIds.dt_flash_minutes_control_recording)
                    + " " + format.format(new java.util.Date(session.getElapsedDuration())));
            MainHandler2.getHandler().postDelayed(this, 1000);
        }
    };

    /** The recording in progress, as the recording screen drives it; null while nothing is recorded. */
    public FlashRecordSession getSession() {
        return (FlashRecordSession) currentSession;
    }

    /**
     * Keeps the recording in progress in a floating window over the program while its screen is left: its state
     * and time; a tap opens its screen again.
     */
    public void showFloatWindow() {
        if (currentSession == null || floatWindow != null) {
            return;
        }
        Context context = AppContextHolder.getInstance().getContext();
        floatWindow = new android.widget.TextView(context);
        floatWindow.setBackgroundColor(context.getColor(ColorIds.ui_common_level1_base_color));
        floatWindow.setTextColor(context.getColor(ColorIds.ui_common_white1_color));
        floatWindow.setPadding(DensityUtil.dp2px(12), DensityUtil.dp2px(8), DensityUtil.dp2px(12), DensityUtil.dp2px(8));
        floatWindow.setOnClickListener(v -> com.alibaba.android.flash.record.FlashRecordActivity.start(v.getContext()));
        android.view.WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams(
                android.view.WindowManager.LayoutParams.WRAP_CONTENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT,
                android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, android.graphics.PixelFormat.TRANSLUCENT);
        params.gravity = android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL;
        ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(floatWindow, params);
        floatWindowTick.run();
    }

    /** Takes the floating window away when the recording screen is back or the recording ends. */
    public void hideFloatWindow() {
        if (floatWindow == null) {
            return;
        }
        MainHandler2.getHandler().removeCallbacks(floatWindowTick);
        ((android.view.WindowManager) floatWindow.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(floatWindow);
        floatWindow = null;
    }
}
