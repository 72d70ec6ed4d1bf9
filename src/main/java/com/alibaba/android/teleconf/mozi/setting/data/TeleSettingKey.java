package com.alibaba.android.teleconf.mozi.setting.data;

/**
 * The conference settings the user can change; each part adds the keys its callers read.
 */
public enum TeleSettingKey {
    // part 11
    ChatDanmaku,
    // part 10
    VideoMirror,
    // part 11 (conference navigation)
    MicDefaultMutePreset,
    // part 03 (settings menu)
    VideoStabilization,
    VideoAutoFocusing,
    EnhanceNoiseMusicMode,
    BadNetworkCallSelfHint,
    Theme,
    AutoHideConfControl,
    ShowApplySpeak,
    SpeakerModeVad
}
