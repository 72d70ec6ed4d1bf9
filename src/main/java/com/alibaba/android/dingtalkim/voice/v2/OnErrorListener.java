package com.alibaba.android.dingtalkim.voice.v2;

/**
 * Hears the failures of a voice transcription: where (tag, step), a code and a message.
 */
public interface OnErrorListener {
    void onError(String tag, String step, int code, String message);
}
