package com.alibaba.android.dingtalkim.base.voice;

/**
 * Hears what a voice transcription gives: recognised text as it comes, then the end.
 */
public interface IVoiceTranscribeResultListener {

    void onVoiceRecognize(int code, String text);

    void onVoiceComplete(String text);
}
