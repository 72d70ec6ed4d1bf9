// Stand-in for the recorder device SDK (com.android.dingersdk): a recording handed to export/merge.
package com.android.dingersdk.nativeInterface;

public class AudioFileParam {
    public String audioFilePath;
    public long duration;
    public boolean isEncrypted;
    public String secretMd5;

    public AudioFileParam() {
    }

    public AudioFileParam(String audioFilePath, String secretMd5, boolean isEncrypted, long duration) {
        this.audioFilePath = audioFilePath;
        this.secretMd5 = secretMd5;
        this.isEncrypted = isEncrypted;
        this.duration = duration;
    }
}
