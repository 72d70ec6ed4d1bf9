/*
 * Takes the same events as AudioRecordCallback, but frames carry no mixed flag and errors use the
 * RecordError type of the translate package.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.translate.record.RecordError;

import java.util.List;

/** Told what a recording does. */
public interface AudioRecordListener {
    void onStart(String tempFilePath);

    void onStop(String tempFilePath, long duration);

    void onPause(long duration);

    void onResume();

    void onFrameRecorded(int volume, byte[] audioFrameData);

    void onError(RecordError err);

    void onVolumeChange(int currentVolume);

    void notifySampleResult(long duration, List<Integer> fileSampleList);
}
