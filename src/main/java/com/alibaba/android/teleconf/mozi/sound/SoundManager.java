package com.alibaba.android.teleconf.mozi.sound;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSoundModel;

/**
 * The ringtones chosen for VoIP calls and for meetings; each is the default sound until the user
 * picks another, and reset brings both back to the default.
 */
public final class SoundManager {
    public static final SoundManager INSTANCE = new SoundManager();
    public static final String DEFAULT_SOUND_ID = "default";

    private MoziSoundModel voipRingtone = defaultSound();
    private MoziSoundModel meetingRingtone = defaultSound();

    private SoundManager() {
    }

    private static MoziSoundModel defaultSound() {
        MoziSoundModel sound = new MoziSoundModel();
        sound.soundId = DEFAULT_SOUND_ID;
        return sound;
    }

    /** The VoIP call ringtone (voip true) or the meeting one. */
    public MoziSoundModel getRingtone(boolean voip) {
        return voip ? voipRingtone : meetingRingtone;
    }

    public void setRingtone(boolean voip, MoziSoundModel sound) {
        if (voip) {
            voipRingtone = sound;
        } else {
            meetingRingtone = sound;
        }
    }

    public boolean isDefaultSound(MoziSoundModel sound) {
        return sound == null || DEFAULT_SOUND_ID.equals(sound.soundId);
    }

    public void reset() {
        voipRingtone = defaultSound();
        meetingRingtone = defaultSound();
    }
}
