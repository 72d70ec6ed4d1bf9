package com.alibaba.android.teleconf.mozi.setting.data;

/**
 * The conference settings the user can change; each part adds the keys its callers read.
 */
public enum TeleSettingKey {
    ChatDanmaku,
    VideoMirror,
    // conference navigation
    MicDefaultMutePreset,
    // settings menu
    VideoStabilization,
    VideoAutoFocusing,
    EnhanceNoiseMusicMode,
    BadNetworkCallSelfHint,
    Theme,
    AutoHideConfControl,
    ShowApplySpeak,
    SpeakerModeVad
}
