package unnamed;

import android.media.AudioManager;

/**
 * Reads and sets the audio mode through an AudioManager that may be missing.
 */
public final class AudioModeUtils {
    private AudioModeUtils() {
    }

    /** The current mode; AudioManager.MODE_INVALID (-2) without an AudioManager. */
    public static int getMode(AudioManager audioManager) {
        return audioManager == null ? AudioManager.MODE_INVALID : audioManager.getMode();
    }

    public static void setMode(AudioManager audioManager, int mode) {
        if (audioManager != null) {
            audioManager.setMode(mode);
        }
    }

    /** Sets the mode; with skipIfSame, only when it differs from the current one. */
    public static void setModeForced(AudioManager audioManager, int mode, boolean skipIfSame) {
        if (audioManager == null || (skipIfSame && audioManager.getMode() == mode)) {
            return;
        }
        audioManager.setMode(mode);
    }
}
