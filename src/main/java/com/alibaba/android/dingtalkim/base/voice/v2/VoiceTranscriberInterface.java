package com.alibaba.android.dingtalkim.base.voice.v2;

import android.app.Activity;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The speech-to-text plugin: listens to the microphone and reports the recognised text. This base
 * has no speech engine: a session starts and, when stopped, ends without text.
 */
public class VoiceTranscriberInterface extends BaseIMPlugin {

    public interface TranscriberListener {
        void onStartTranscribe();

        void onTranscribe(String text);

        void onStop();

        void onError(int code, String message);

        void onVolumeChange(int volume);
    }

    public TranscriberListener listener;

    public VoiceTranscriberInterface() {
    }

    public VoiceTranscriberInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static VoiceTranscriberInterface getInstance() {
        return ModuleManager.getInstance().getInterface(VoiceTranscriberInterface.class);
    }

    public void startTranscribe(Activity activity, TranscriberListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onStartTranscribe();
        }
    }

    public void stopTranscribe() {
        TranscriberListener current = listener;
        listener = null;
        if (current != null) {
            current.onStop();
        }
    }
}
