/*
 * Receives the events of one recording. onStart and onStop both name the temporary file, and
 * onStop adds a duration; each frame arrives with a mixed flag, a volume and its raw bytes.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.multimedia.record.RecordError;

import java.util.List;

/** Told what a recording of the common recorder does. */
public interface AudioRecordCallback {
    void onStart(String tempFilePath);

    void onStop(String tempFilePath, long duration);

    void onPause(long duration);

    void onResume();

    void onFrameRecorded(boolean isMixed, int volume, byte[] audioFrameData);

    void onError(RecordError err);

    void onVolumeChange(int currentVolume);

    void notifySampleResult(long duration, List<Integer> fileSampleList);
}
