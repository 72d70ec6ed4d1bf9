package com.alibaba.android.dingtalkim.voice.im;

/**
 * Turning speech into text in a chat input: the view that shows the words as they come.
 */
public interface IChatVoiceTranscribeContract {
    interface IChatVoiceTranscribeView {
        /** The conversation the dictated text is for. */
        String getConversationId();

        /** The words recognised so far. */
        void onVoiceRecognize(String text);

        /** The transcription ended. */
        void onVoiceComplete();
    }
}
