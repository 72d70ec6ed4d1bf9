package com.alibaba.android.dingtalkbase.widgets.richedit.api.media;

/** An audio clip in the rich editor. */
public class RTAudio extends RTMedia {
    public RTAudio(String filePath) {
        super(filePath);
    }
}
