// Stand-in for the recorder device SDK (com.android.dingersdk): a recording handed to export/merge.
package com.android.dingersdk.nativeInterface;

public class AudioFileParam {
    public String audioFilePath;
    public long duration;
    public boolean isEncrypted;
    public String secretMd5;
}
