/*
 * Wraps a MicRecorder and passes each of its sink events to every callback in the list, in list
 * order. record, pause, resume and stop each forward to the recorder.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.common.multimedia.record.RecordError;

import java.util.List;

/** The newer recorder: reports to several callbacks, reading the microphone every period. */
public class CommonAudioRecordManager {
    /**
     * The sink uses the same list reference, so callbacks added to the list later also receive
     * events.
     */
    private final List<AudioRecordCallback> callbacks;
    private final MicRecorder recorder;

    public CommonAudioRecordManager(final List<AudioRecordCallback> callbacks) {
        this.callbacks = callbacks;
        this.recorder = new MicRecorder(new MicRecorder.Sink() {
            public void onStart(String path) {
                for (AudioRecordCallback c : callbacks) {
                    c.onStart(path);
                }
            }

            public void onFrame(int volume, byte[] data) {
                for (AudioRecordCallback c : callbacks) {
                    c.onVolumeChange(volume);
                    // Each frame reaches every callback twice: first as a volume change, then as
                    // the frame itself with false as the first argument.
                    c.onFrameRecorded(false, volume, data);
                }
            }

            public void onPause(long durationMs) {
                for (AudioRecordCallback c : callbacks) {
                    c.onPause(durationMs);
                }
            }

            public void onResume() {
                for (AudioRecordCallback c : callbacks) {
                    c.onResume();
                }
            }

            public void onStop(String path, long durationMs) {
                for (AudioRecordCallback c : callbacks) {
                    c.onStop(path, durationMs);
                }
            }

            public void onError(int code, String message) {
                // Error code 1 becomes a DEVICE error, and every other code, including 0, becomes
                // an IO error.
                RecordError error = new RecordError(code == 1 ? RecordError.ErrorCode.DEVICE : RecordError.ErrorCode.IO, message);
                for (AudioRecordCallback c : callbacks) {
                    c.onError(error);
                }
            }
        });
    }

    /** The frame size in bytes; periodMs sets how much is read per frame when frameSize is 0 (16 kHz mono). */
    public void record(Activity activity, int frameSize, int periodMs) {
        // When frameSize is 0 or negative, the frame size is 16000 × 2 × periodMs / 1000. For
        // example, periodMs 40 gives 1280 bytes. Integer division truncates the result, and
        // periodMs 0 gives a frame size of 0.
        recorder.start(activity, 16000, 1, frameSize > 0 ? frameSize : 16000 * 2 * periodMs / 1000, false);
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
