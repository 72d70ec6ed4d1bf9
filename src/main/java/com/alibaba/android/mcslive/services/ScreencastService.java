package com.alibaba.android.mcslive.services;

import android.content.Intent;

import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster;
import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Casting this device's screen (and its sound) into a live session; a conference's screen cast service is one too.
 */
public interface ScreencastService extends com.alibaba.android.mozisdk.conf.service.ScreencastService {
    void startScreenCast(ScreenCaster.ScreenCastParam parameter, DDCallback callback);

    void startScreencast(Intent projection, DDCallback callback);

    void stopScreencast();

    void startAudioShare(DDCallback<Object> callback);

    void stopAudioShare();

    void requestScreenSharing(DDCallback<Boolean> callback);

    boolean isScreencasting();

    boolean isAudioSharing();

    boolean isSupportAudioShare();

    void addScreencastObserver(ScreencastObserver l);

    void removeScreencastObserver(ScreencastObserver l);

    void addAudioShareObserver(AudioShareObserver l);

    void removeAudioShareObserver(AudioShareObserver l);

    /** Told when the screen cast starts or stops. */
    interface ScreencastObserver {
        void onScreencastChange(boolean enabled);
    }

    /** Told when the sound starts or stops going with the cast. */
    interface AudioShareObserver {
        void onAudioShareChange(boolean enabled);
    }
}
