/*
 * Builds a list dialog over the activity that ActivityTracker reports as current and hands the
 * chosen type to AudioManagerHelper. That helper changes the device and tells its listeners only
 * when the type differs from the current one.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.android.mozisdk.conf.AudioType;

/** Lets the user choose the sound device (earpiece, loudspeaker, Bluetooth) on the screen in front. */
public final class AudioSettingsHelper {
    private AudioSettingsHelper() {
    }

    public static void showAudioSettings() {
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final AudioType[] types = {AudioType.Receiver, AudioType.Speaker, AudioType.Bluetooth};
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].name();
        }
        // The row index which also indexes types, so tapping the second row picks Speaker.
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> AudioManagerHelper.getInstance().setCurrentDevice(types[which]))
                .show();
    }
}
