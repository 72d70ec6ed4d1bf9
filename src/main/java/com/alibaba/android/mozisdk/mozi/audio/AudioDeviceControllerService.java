package com.alibaba.android.mozisdk.mozi.audio;

import com.alibaba.android.mozisdk.conf.service.ApiService;

/** Controls the audio device the conference uses. */
public interface AudioDeviceControllerService extends ApiService {
    void setAudioEnabled(boolean enabled);
}
