// Stand-in for the recorder device SDK (com.android.dingersdk): a recording and the range (ms) to clip from it.
package com.android.dingersdk.nativeInterface;

public class AudioClipParam {
    public final AudioFileParam audioFileParam;
    public long startTime;
    public long endTime;

    public AudioClipParam(AudioFileParam audioFileParam, long startTime, long endTime) {
        this.audioFileParam = audioFileParam;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "AudioClipParam{" + audioFileParam.audioFilePath + " " + startTime + "-" + endTime + "}";
    }
}
