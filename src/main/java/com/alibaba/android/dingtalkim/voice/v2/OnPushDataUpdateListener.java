package com.alibaba.android.dingtalkim.voice.v2;

/**
 * Hears the transcription server's pushes: text so far, then the end.
 */
public interface OnPushDataUpdateListener {
    void onTextUpdate(String text);

    void onComplete();
}
