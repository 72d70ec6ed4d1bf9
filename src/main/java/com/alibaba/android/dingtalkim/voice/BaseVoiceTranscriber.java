package com.alibaba.android.dingtalkim.voice;

/**
 * Shared types of the voice transcribers.
 */
public class BaseVoiceTranscriber {

    /** The answer to one call to the transcription server. */
    public interface IVoiceCallBack<T> {
        void onSuccess(T data);

        void onFail(String code, String info);
    }
}
