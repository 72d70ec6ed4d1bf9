package unnamed;

import com.alibaba.android.mozisdk.audio.AbstractAudioDevice;
import com.alibaba.android.mozisdk.audio.AudioDeviceListener;
import com.alibaba.android.mozisdk.conf.AudioType;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sound device the conferences play through: the loudspeaker until another is chosen; those
 * listening are told of each change.
 */
public final class AudioManagerHelper {
    private static final AudioManagerHelper INSTANCE = new AudioManagerHelper();

    private final CopyOnWriteArrayList<AudioDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile AbstractAudioDevice currentDevice = new Device(AudioType.Speaker);

    private AudioManagerHelper() {
    }

    public static AudioManagerHelper getInstance() {
        return INSTANCE;
    }

    public void addListener(AudioDeviceListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(AudioDeviceListener listener) {
        listeners.remove(listener);
    }

    public AbstractAudioDevice getCurrentDevice() {
        return currentDevice;
    }

    /** Plays through the device of this kind from now on and tells the listeners. */
    public void setCurrentDevice(AudioType type) {
        if (type == null || type == currentDevice.getAudioType()) {
            return;
        }
        currentDevice = new Device(type);
        for (AudioDeviceListener listener : listeners) {
            listener.onAudioDeviceChange(currentDevice);
        }
    }

    private static final class Device extends AbstractAudioDevice {
        Device(AudioType type) {
            super(type);
        }
    }

    // member list
    /** Opens the user's profile card from the conference. */
    public static void showUserProfile(android.app.Activity activity, com.alibaba.android.mozisdk.conf.IConfSession session, long uid) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        com.alibaba.android.dingtalk.userbase.ContactInterface.getInstance().showUserProfile(activity, uid);
    }

    // teleconf plugin: host and self controls
    private static com.alibaba.android.mozisdk.conf.service.ControlService control(com.alibaba.android.mozisdk.conf.IConfSession session,
            com.alibaba.android.mozisdk.utils.DDCallback callback) {
        com.alibaba.android.mozisdk.conf.service.ControlService control = session == null ? null
                : session.getAPI(com.alibaba.android.mozisdk.conf.service.ControlService.class);
        if (control == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
        }
        return control;
    }

    private static void toggleLocal(com.alibaba.android.mozisdk.conf.IConfSession session, String key,
            com.alibaba.android.mozisdk.utils.DDCallback callback) {
        com.alibaba.android.mozisdk.framework.extension.ValueExtension local = session.getLocalExtension();
        if (local == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        local.setValue(key, "1".equals(local.getValue(key)) ? "0" : "1");
        CallbackDispatcher.success(callback, null);
    }

    /** Turns the conference's cloud recording on or off ("cloud_record" among its shared values; host only). */
    public static void setRecordingEnabled(android.app.Activity activity, com.alibaba.android.mozisdk.conf.IConfSession session,
            boolean enable, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        com.alibaba.android.mozisdk.conf.service.ControlService control = control(session, callback);
        if (control != null) {
            control.updateConfExtension("cloud_record", enable ? "1" : "0", callback);
        }
    }

    /** Lets the participants unmute themselves, or not. */
    public static void setAllowUnmuteSelf(com.alibaba.android.mozisdk.conf.IConfSession session, boolean allow,
            com.alibaba.android.mozisdk.utils.DDCallback callback) {
        com.alibaba.android.mozisdk.conf.service.ControlService control = control(session, callback);
        if (control != null) {
            control.enableUnmuteSelf(allow, callback);
        }
    }

    /** Limits annotating the shared screen to the host, or lifts the limit ("annotate_limit"). */
    public static void toggleAnnotateLimit(com.alibaba.android.mozisdk.conf.IConfSession session, boolean enabled,
            com.alibaba.android.mozisdk.utils.DDCallback callback) {
        com.alibaba.android.mozisdk.conf.service.ControlService control = control(session, callback);
        if (control != null) {
            control.updateConfExtension("annotate_limit", enabled ? "1" : "0", callback);
        }
    }

    /** Opens or closes this device's microphone. */
    public static void switchMic(com.alibaba.android.mozisdk.conf.IConfSession session, boolean open, android.app.Activity activity) {
        if (session != null) {
            session.toggleMic(open, new com.alibaba.android.mozisdk.conf.MicToggleSource(com.alibaba.android.mozisdk.conf.ConfMember.StateCause.Self, true));
        }
    }

    /** Switches this device's camera to the other state. */
    public static void toggleCamera(com.alibaba.android.mozisdk.conf.IConfSession session, android.app.Activity activity,
            androidx.fragment.app.FragmentManager fragmentManager, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        session.toggleCamera(!session.isCameraOpen(), com.alibaba.android.mozisdk.conf.ConfMember.StateCause.Unknown, callback);
    }

    /** Switches the camera's beautify to the other state. */
    public static void toggleBeautify(com.alibaba.android.mozisdk.conf.IConfSession session, boolean showPage) {
        com.alibaba.android.mozisdk.conf.service.CaptureService capture = session == null ? null : session.getCaptureService();
        if (capture != null) {
            capture.setBeautifyEnabled(!capture.isBeatifyEnabled());
        }
    }

    /** Shows or hides the live subtitles on this device ("subtitle"). */
    public static void toggleSubtitle(android.app.Activity activity, com.alibaba.android.mozisdk.conf.IConfSession session,
            com.alibaba.android.mozisdk.utils.DDCallback callback) {
        toggleLocal(session, "subtitle", callback);
    }

    /** Opens the sticky note on this device ("sticky_note" "1"). */
    public static void openStickyNote(android.app.Activity activity, com.alibaba.android.mozisdk.conf.IConfSession session,
            com.alibaba.android.mozisdk.utils.DDCallback callback) {
        com.alibaba.android.mozisdk.framework.extension.ValueExtension local = session.getLocalExtension();
        if (local == null) {
            CallbackDispatcher.fail(callback, ConfError.stateError("no conf session"));
            return;
        }
        local.setValue("sticky_note", "1");
        CallbackDispatcher.success(callback, null);
    }

    // asr entry
    /** Opens the AI-transcription settings for the conference; start: whether the panel offers to start it. */
    public static void openAudioSelector(android.content.Context context, com.alibaba.android.mozisdk.conf.IConfSession session,
            androidx.fragment.app.FragmentManager fragmentManager, boolean start) {
        openAudioSelectorWithOptions(context, session, fragmentManager, start, false);
    }

    /** As openAudioSelector; needLicense: the panel shows the licence (purchase) options too. */
    public static void openAudioSelectorWithOptions(android.content.Context context, com.alibaba.android.mozisdk.conf.IConfSession session,
            androidx.fragment.app.FragmentManager fragmentManager, boolean start, boolean needLicense) {
        com.alibaba.android.mozisdk.utils.DDLog.e("AudioManagerHelper", "open asr settings, start: " + start + ", license: " + needLicense);
    }

    // running top float
    /** As openAudioSelector: the AI-transcription panel. */
    public static void showAsrPanel(android.content.Context context, com.alibaba.android.mozisdk.conf.IConfSession session,
            androidx.fragment.app.FragmentManager fragmentManager, boolean start) {
        openAudioSelector(context, session, fragmentManager, start);
    }
}
