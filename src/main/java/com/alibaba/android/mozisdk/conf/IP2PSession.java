package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.mozi.client.audiocontrol.AudioOutputChannel;

/** A 1:1 call session: one remote member, and its audio can be read out. */
public interface IP2PSession extends IConfSession {
    /** The other party; null until known. */
    ConfMember getRemoteMember();

    /** The microphone audio of the call, as PCM at the given rate and channels; null when not available. */
    AudioOutputChannel createCapturedAudioOutputChannel(int sampleRate, int channels);

    /** The audio the call plays, as PCM at the given rate and channels; null when not available. */
    AudioOutputChannel createPlaybackAudioOutputChannel(int sampleRate, int channels);
}
