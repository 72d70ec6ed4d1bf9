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

    // part 11 (member list)
    /** Opens the user's profile card from the conference. */
    public static void showUserProfile(android.app.Activity activity, com.alibaba.android.mozisdk.conf.IConfSession session, long uid) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        com.alibaba.android.dingtalk.userbase.ContactInterface.getInstance().showUserProfile(activity, uid);
    }
}
