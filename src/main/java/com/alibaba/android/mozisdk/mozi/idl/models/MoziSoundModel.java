package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A ringtone: its id and name, and where its sound file lies.
 */
public final class MoziSoundModel {
    public String soundId;
    public String soundName;
    public String soundUrl;
}
