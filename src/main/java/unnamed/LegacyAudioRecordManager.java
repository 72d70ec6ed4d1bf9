/*
 * Wraps a MicRecorder and turns its sink callbacks into AudioRecordListener calls through
 * ListenerSink. record, pause, resume and stop each forward straight to the recorder.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.translate.record.RecordError;

/** The older recorder: 16 kHz mono PCM. */
public class LegacyAudioRecordManager {
    private final AudioRecordListener listener;
    private final MicRecorder recorder;

    public LegacyAudioRecordManager(final AudioRecordListener listener) {
        this.listener = listener;
        // The sink is built around the same listener, so recorder events reach it without passing
        // through this class's methods.
        this.recorder = new MicRecorder(new ListenerSink(listener));
    }

    public void record(Activity activity, int frameSize) {
        // frameSize is passed through unchanged, while the sample rate and channel count are fixed
        // here.
        recorder.start(activity, 16000, 1, frameSize, false);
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

    /** Hands the recorder's reports to a listener. */
    static final class ListenerSink implements MicRecorder.Sink {
        private final AudioRecordListener listener;

        ListenerSink(AudioRecordListener listener) {
            this.listener = listener;
        }

        public void onStart(String path) {
            listener.onStart(path);
        }

        public void onFrame(int volume, byte[] data) {
            // Each frame causes two listener calls: first the volume alone, then the volume with
            // the raw bytes.
            listener.onVolumeChange(volume);
            listener.onFrameRecorded(volume, data);
        }

        public void onPause(long durationMs) {
            listener.onPause(durationMs);
        }

        public void onResume() {
            listener.onResume();
        }

        public void onStop(String path, long durationMs) {
            listener.onStop(path, durationMs);
        }

        public void onError(int code, String message) {
            // Code 1 maps to DEVICE; any other code, for example 0 or 2, becomes IO, and the
            // message is passed on unchanged.
            listener.onError(new RecordError(code == 1 ? RecordError.ErrorCode.DEVICE : RecordError.ErrorCode.IO, message));
        }
    }
}
