package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkim.base.voice.v2.VoiceTranscriberInterface;

/**
 * One dictation session: records and transcribes through the speech plugin, reporting to the
 * listener. start and stop each act once per session.
 */
public class VoiceRecorder {
    public final Activity activity;
    public final VoiceTranscriberInterface.TranscriberListener listener;
    public boolean running;

    public VoiceRecorder(Activity activity, VoiceTranscriberInterface.TranscriberListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        VoiceTranscriberInterface.getInstance().startTranscribe(activity, listener);
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        VoiceTranscriberInterface.getInstance().stopTranscribe();
    }

    public static void log(String message) {
        ImLogger.log("VoiceInput", "VoiceRecorder", message);
    }
}
