// Stands in for the speech engine behind VoiceTranscriberInterface: a plain in-process engine with no
// microphone or recogniser. What is said to it (hear) while a session runs is its recognised text: it
// answers the session's transcript so far after each phrase, and ends the session when stopped.
package com.alibaba.android.dingtalkim.base.voice.v2;

import android.app.Activity;

public class SpeechEngineTranscriber extends VoiceTranscriberInterface {
    private final StringBuilder transcript = new StringBuilder();

    public SpeechEngineTranscriber(boolean hasImpl) {
        super(hasImpl);
    }

    @Override
    public void startTranscribe(Activity activity, TranscriberListener listener) {
        transcript.setLength(0);
        super.startTranscribe(activity, listener);
    }

    /** A phrase reaches the microphone: during a session the listener hears the transcript so far. */
    public void hear(String phrase) {
        TranscriberListener current = listener;
        if (current == null || phrase == null || phrase.isEmpty()) {
            return;
        }
        transcript.append(transcript.length() == 0 ? "" : " ").append(phrase);
        current.onTranscribe(transcript.toString());
    }
}
