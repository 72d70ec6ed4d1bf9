/*
 * Drives a MicRecorder whose output reaches the given AudioRecordListener, passing pause, resume
 * and stop straight through.
 */
package unnamed;

import android.content.Context;

/** Records WAV with the page's sample rate and channel count. */
public class PcmRecordEngine {
    private final MicRecorder recorder;

    public PcmRecordEngine(AudioRecordListener listener) {
        this.recorder = new MicRecorder(new LegacyAudioRecordManager.ListenerSink(listener));
    }

    public void start(Context context, int frameSize, int sampleRate, boolean stereo) {
        // Stereo gives 2 channels and mono 1; MicRecorder takes the frame size after the channel
        // count, so the argument order differs from this method's.
        recorder.start(context, sampleRate, stereo ? 2 : 1, frameSize, true);
    }

    public void pause() {
        recorder.pause();
    }

    public void resume() {
        recorder.resume();
    }

    public void stop() {
        recorder.stop();
    }
}
